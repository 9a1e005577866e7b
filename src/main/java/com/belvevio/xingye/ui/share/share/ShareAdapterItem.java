/*
 * Renders one category tile with its name and its cover picture, loaded through Glide, and opens
 * that category's ShareListActivity when the llBase view is tapped.
 */
package com.belvevio.xingye.ui.share.share;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.share.bean.ItemCate;

public class ShareAdapterItem extends BaseAdapterItem<ItemCate> {

    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvName)
    TextView tvName;

    @Override
    public void handleData(ItemCate cate, int position) {
        tvName.setText(cate.getCateName());
        Glide.with(context).load(cate.getCoverPhoto()).into(ivPic);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_share;
    }


    @OnClick(R.id.llBase)
    public void onViewClicked() {
        // curItem is inherited from the base class. The id is sent as cateId in each
        // ShareListActivity request, and the name becomes that screen's title.
        ShareListActivity.launch(context, curItem.getCateId(), curItem.getCateName());
    }
}
