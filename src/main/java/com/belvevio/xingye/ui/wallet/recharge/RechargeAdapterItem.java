/*
 * Draws one top-up amount in the recharge grid and reports taps to the listener that
 * RechargeActivity supplies. handleData shows the cell as selected or unselected from the item's
 * check flag and displays the amount twice. onViewClicked is wired by
 * RechargeAdapterItem_ViewBinding and passes curItem, which is held by the base class, to the
 * listener.
 */
package com.belvevio.xingye.ui.wallet.recharge;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;

public class RechargeAdapterItem extends BaseAdapterItem<ItemRecharge> {
    @BindView(R.id.flRecharge)
    FrameLayout flRecharge;
    @BindView(R.id.tvCash)
    TextView tvCash;
    @BindView(R.id.tvRMB)
    TextView tvRMB;
    private OnItemSimpleClickListener<ItemRecharge> listener;

    public RechargeAdapterItem(OnItemSimpleClickListener<ItemRecharge> listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_recharge;
    }

    @Override
    public void handleData(ItemRecharge data, int position) {
        // Both branches set the background and both text colours, so a reused cell never keeps the
        // previous item's selection look.
        if (data.isCheck()) {
            flRecharge.setBackgroundResource(R.drawable.btn_red);
            tvCash.setTextColor(context.getResources().getColor(R.color.A));
            tvRMB.setTextColor(context.getResources().getColor(R.color.A));
        } else {
            flRecharge.setBackgroundResource(R.drawable.box_red);
            tvCash.setTextColor(context.getResources().getColor(R.color.F));
            tvRMB.setTextColor(context.getResources().getColor(R.color.F));
        }
        // For example, "98" shows as "98学币" here and "¥98" below.
        tvCash.setText(data.getCash() + "学币");
        tvRMB.setText("¥" + data.getCash());
    }

    @OnClick(R.id.flRecharge)
    public void onViewClicked() {
        listener.onItemClick(curItem);
    }
}
