/*
 * Shows the user's orders with cover, title, dates, order number, price and status, and lets an
 * unpaid order be paid from its row. onBindViewHolder uses the order status code to choose between
 * showing the pay button or a status label. For free orders it then hides the price and replaces
 * the label. Tapping pay calls pay(), which posts the order id and the stored user id to the
 * server. pay() then shows the server's message as a toast when the result code is 0, and in a
 * JumpDialog pay dialog otherwise.
 */
package com.belvevio.xingye.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemOrder;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.utils.JumpDialog;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的订单列表
 */
public class MineOrderAdapter extends RecyclerView.Adapter<MineOrderAdapter.ViewHolder> {
    /**
     * These are the values getOrderStatus returns. Any other value matches no case, so the row
     * keeps the button and label visibility left over from its previous use.
     */
    private static final int UNPAY = -1;//未支付
    private static final int CANCEL = 0;//已取消
    private static final int FINISH = 1;//已完成
    private Context context;
    private LayoutInflater inflater;
    private List<ItemOrder> orderList;

    public MineOrderAdapter(Context context, List<ItemOrder> list) {
        this.context = context;
        this.orderList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_mine_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemOrder item = orderList.get(position);
        //设置视频图片
        Glide.with(context).load(item.getPic()).apply(GlideUtils.GlideRoundOptions).into(holder.ivCover);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDate.setText(item.getTime());
        // The order number is shown after a localized label string.
        holder.tvId.setText(context.getString(R.string.mine_order_id)+item.getOrderId());
        holder.tvPrice.setText(item.getTotalFee());
        holder.tvOrderDate.setText(item.getOrderTime());
        //订单状态
        switch (item.getOrderStatus()) {
            case UNPAY:
                holder.btnPay.setVisibility(View.VISIBLE);
                holder.tvStatus.setVisibility(View.GONE);
                break;
            case CANCEL:
                holder.btnPay.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(R.string.mine_order_cancel);
                break;
            case FINISH:
                holder.btnPay.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(R.string.mine_order_finish);
                break;
        }
        // Float.valueOf parses the fee string, so "0.00" gives 0.0f and the row is treated as
        // free. The price is then made INVISIBLE, which keeps its space in the layout, and the
        // label text is replaced. For an unpaid free order the label stays GONE, so the new text
        // is not seen. A non-numeric fee throws NumberFormatException.
        if(Float.valueOf(item.getTotalFee())==0) {
            holder.tvPrice.setVisibility(View.INVISIBLE);
            holder.tvStatus.setText("预约成功");
        }else {
            holder.tvPrice.setVisibility(View.VISIBLE);
        }
        // The listener is set on every bind so it captures the current order id, but the button is
        // visible only for unpaid orders.
        holder.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(item.getOrderId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * Builds the request parameters: the service name, the user id read from SharedPref, and the
     * order id. HttpSort.sort turns them into the posted parameters. Only a body with "ret" 200
     * leads to user feedback, and then data.code picks the toast or the dialog. Other "ret"
     * values, and JSON that is malformed or missing keys, only print a stack trace.
     */
    private void pay(String orderId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        AsyncHttpClient client = new AsyncHttpClient();
        paramsMap.put("service", "Pinnc.payForProducts");
        paramsMap.put("userId", SharedPref.getString("USER_ID"));
        paramsMap.put("orderId", orderId);
        client.post("https://api.example/v1_1/", HttpSort.sort(context, paramsMap), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // The body is decoded as UTF-8 before the JSON is parsed.
                    String str = new String(bytes, "UTF-8");
                    JSONObject obj = new JSONObject(str);
                    int ret = obj.getInt("ret");
                    if (ret == 200) {
                        JSONObject data = obj.getJSONObject("data");
                        int code = data.getInt("code");
                        if (code == 0) {
                            ToastUtils.showMessage(data.getString("message"));
                        } else {
                            JumpDialog.getInstance().showPayDialog(data.getString("message"), context);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Transport errors and error status codes land here, and they leave the screen
            // unchanged.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Holds the views of one order row, looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;//图片
        TextView tvTitle;//标题
        TextView tvDate;//时间
        TextView tvId;//订单序号
        TextView tvPrice;//价格
        TextView tvOrderDate;//下单时间
        TextView tvStatus;//已取消、已完成
        Button btnPay;//去支付

        public ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.ivCover);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvId = itemView.findViewById(R.id.tvId);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvOrderDate = itemView.findViewById(R.id.tvOrderDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            btnPay = itemView.findViewById(R.id.btnPay);
        }
    }
}
