/*
 * Edits one vote option in a row. The text field writes each change straight into the bound item,
 * and the picture and delete icons call the host through VoteCallback. handleData fills the row
 * from an item.
 */
package com.belvevio.xingye.ui.we.ui.circleBase;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.we.ui.circleBase.model.ItemVote;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

public class VotePickAdapterItem extends BaseAdapterItem<ItemVote> {
    @BindView(R.id.etVote)
    EditText etVote;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.ivPic)
    ImageView ivPic;

    private VoteCallback callback;

    public VotePickAdapterItem(VoteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        // Adding the watcher here rather than in handleData keeps repeated handleData calls from
        // stacking extra watchers.
        etVote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke updates curItem's content, so the model holds the typed text
                // without a separate save step.
                curItem.setContent(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void handleData(ItemVote item, int position) {
        // Positions 0 and 1 get no delete icon, so the first two options cannot be removed. With
        // three options, only the third shows it. INVISIBLE, unlike GONE, keeps those rows laid
        // out like the deletable ones.
        if (position > 1) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.INVISIBLE);
        }
        Glide.with(context).load(item.getPic()).apply(GlideUtils.VoteOptions).into(ivPic);
        // setText also fires the watcher, which writes this text back into curItem.
        etVote.setText(item.getContent());
    }

    @OnClick({R.id.ivDelete, R.id.ivPic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDelete:
                callback.delete(curItem);
                break;
            case R.id.ivPic:
                callback.addPic(curItem);
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_vote_pick;
    }
}
