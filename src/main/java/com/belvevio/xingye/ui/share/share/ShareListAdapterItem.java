/*
 * Renders one shared-item row for the lists in MyShareActivity and ShareListActivity: a rounded
 * cover, a type image, the name, the download count and an author line. Only a tap on the name
 * text opens the document detail screen, using that item's newsId.
 */
package com.belvevio.xingye.ui.share.share;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.share.share.model.ItemShare;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

public class ShareListAdapterItem extends BaseAdapterItem<ItemShare> {
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvDownload)
    TextView tvDownload;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;

    @Override
    public void handleData(ItemShare item, int position) {
        // GlideRoundOptions rounds only the cover; the type image on the next line is loaded
        // without it.
        Glide.with(context).load(item.getCoverPhoto()).apply(GlideUtils.GlideRoundOptions).into(ivPic);
        Glide.with(context).load(item.getFileExt()).into(ivType);
        tvContent.setText(item.getNewName());
        tvDownload.setText(item.getDownCount());
        // The author is joined after a fixed label by string concatenation, so a null author shows
        // as the text null.
        tvAuthor.setText("作者：" + item.getAuthor());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_share_list;
    }

    @OnClick(R.id.tvContent)
    public void onViewClicked() {
        // curItem is inherited from BaseAdapterItem, and its newsId picks the document to open.
        DocumentDetailActivity.launch(context, curItem.getNewsId());
    }
}
