/*
 * Shows one vote option in a read-only list: its picture, its question text, and a result line
 * only for checked options. Tapping the picture opens it in the photo viewer.
 */
package com.belvevio.xingye.ui.we.ui.circleBase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.PhotoViewActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.we.model.QuesBean;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

import java.util.ArrayList;

public class VoteAdapterItem extends BaseAdapterItem<QuesBean> {
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvVote)
    TextView tvVote;
    @BindView(R.id.tvLv)
    TextView tvLv;

    @Override
    public void handleData(QuesBean item, int position) {
        Glide.with(context).load(item.getPic()).apply(GlideUtils.VoteOptions).into(ivPic);
        tvVote.setText(item.getQuestion());
        // The else branch clears the text as well as hiding the view, so the row keeps nothing
        // from an earlier handleData call with a checked item.
        if (item.isCheck()) {
            tvLv.setText(item.getVoteLI());
            tvLv.setVisibility(View.VISIBLE);
        } else {
            tvLv.setText("");
            tvLv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivPic)
    public void onViewClicked() {
        // Passes 0 and a one-element list, built by an anonymous ArrayList subclass, that holds
        // curItem's picture.
        PhotoViewActivity.launchTypeView(context, 0, new ArrayList<String>() {
            {
                add(curItem.getPic());
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_vote;
    }
}
