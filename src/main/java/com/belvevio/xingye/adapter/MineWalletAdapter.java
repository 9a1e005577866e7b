/*
 * Shows a wallet screen. Row 0 is a header with the balance and a recharge button, and every row
 * after it is one transaction. getItemViewType marks position 0 as HEAD, getItemCount adds one for
 * that header, and onBindViewHolder shifts positions by one to index the transaction list.
 * updateCash stores the balance that both the header text and the recharge launch read. The caller
 * must refresh the adapter itself after calling it.
 */
package com.belvevio.xingye.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemWallet;
import com.belvevio.xingye.ui.wallet.recharge.RechargeActivity;

import java.util.List;

/**
 * 我的钱包
 */
public class MineWalletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int HEAD = 0;
    private static final int ITEM = 1;
    private Context context;
    private LayoutInflater inflater;
    private List<ItemWallet> walletList;
    /**
     * Stays null until updateCash is called. Until then the header shows the yuan prefix followed
     * by the text "null", because string concatenation turns null into "null".
     */
    private String totalCash;

    public MineWalletAdapter(Context context, List<ItemWallet> list) {
        this.context = context;
        this.walletList = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * This only stores the value and does not notify the adapter. The header text changes only
     * after the caller refreshes position 0 or the whole list.
     */
    public void updateCash(String totalCash) {
        this.totalCash = totalCash;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            View headView = inflater.inflate(R.layout.item_mine_wallet_head, parent, false);
            final HeadViewHolder headViewHolder = new HeadViewHolder(headView);
            // The listener is attached once, when the header holder is created. It reads the
            // totalCash field at click time, so it passes the latest balance without needing a
            // rebind.
            headViewHolder.btnRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RechargeActivity.launch(context, totalCash);
                }
            });
            return headViewHolder;
        } else {
            View itemView = inflater.inflate(R.layout.item_mine_wallet, parent, false);
            return new ItemViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEAD:
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                headViewHolder.tvCash.setText(context.getString(R.string.yuan) + totalCash);
                break;
            case ITEM:
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // The index is reduced by one because the header takes position 0, so position 1
                // maps to walletList.get(0).
                final ItemWallet item = walletList.get(position - 1);
                itemViewHolder.tvCash.setText(item.getCash());
                itemViewHolder.tvType.setText(item.getType());
                itemViewHolder.tvTime.setText(item.getTime());
                itemViewHolder.tvLog.setText(item.getAmountLog());
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty transaction list still gives one row, which is the header alone.
        return walletList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEAD : ITEM;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvCash;//价格
        TextView tvType;//类型
        TextView tvTime;//时间
        TextView tvLog;//日志

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvType = itemView.findViewById(R.id.tvType);
            tvCash = itemView.findViewById(R.id.tvCash);
            tvLog = itemView.findViewById(R.id.tvLog);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView tvCash;
        Button btnRecharge;

        public HeadViewHolder(View itemView) {
            super(itemView);
            tvCash = itemView.findViewById(R.id.tvCash);
            btnRecharge = itemView.findViewById(R.id.btnRecharge);
        }
    }
}
