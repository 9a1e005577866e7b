/*
 * Shows the add-option row of a vote editor and reports taps on it to the listener given to the
 * constructor.
 */
package com.belvevio.xingye.ui.we.ui.circleBase;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;
import com.belvevio.xingye.ui.we.ui.circleBase.model.ItemVote;

public class VoteAddAdapterItem extends BaseAdapterItem<ItemVote> {
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    private OnItemSimpleClickListener<ItemVote> listener;

    public VoteAddAdapterItem(OnItemSimpleClickListener<ItemVote> listener) {
        this.listener = listener;
    }

    @Override
    public void handleData(ItemVote item, int position) {
        // The item's content is shown as a count out of five, so content 3 reads (3/5).
        tvAdd.setText("(" + item.getContent() + "/5)");
    }

    @OnClick(R.id.flAdd)
    public void onViewClicked() {
        // The whole flAdd area takes the tap, and curItem is passed so the listener knows which
        // row was tapped.
        listener.onItemClick(curItem);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_vote_add;
    }
}
