/*
 * A list cell that shows the fixed add layout and, when ivAdd is tapped, passes the cell's current
 * item to the listener supplied at construction.
 */
package com.belvevio.xingye.ui.we.ui.circlePublish;

import butterknife.OnClick;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;

public class AddAdapterItem extends BaseAdapterItem<String> {
    private OnItemSimpleClickListener<String> listener;

    public AddAdapterItem(OnItemSimpleClickListener<String> listener) {
        this.listener = listener;
    }

    /**
     * Nothing in this layout depends on the row, so the string item is ignored.
     */
    @Override
    public void handleData(String s, int position) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_publish_add;
    }

    @OnClick(R.id.ivAdd)
    public void onViewClicked() {
        listener.onItemClick(curItem);
    }
}
