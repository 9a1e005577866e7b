/*
 * Renders one note row: the cover image, video title, note title, time and content of an ItemNote.
 * A tap on the flNote container is forwarded to the listener given at construction. The views are
 * filled in by NoteAdapterItem_ViewBinding before handleData runs.
 */
package com.belvevio.xingye.ui.note.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;
import com.belvevio.xingye.ui.note.model.ItemNote;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

public class NoteAdapterItem extends BaseAdapterItem<ItemNote> {
    //属性
    private OnItemSimpleClickListener<ItemNote> listener;

    //构造函数
    public NoteAdapterItem(OnItemSimpleClickListener<ItemNote> listener) {
        // Used without a null check in onViewClicked, so callers must pass a listener.
        this.listener = listener;
    }

    @BindView(R.id.ivBook)
    ImageView ivBook;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    public void handleData(ItemNote note, int position) {
        // Glide loads the cover asynchronously, using the shared rounded-corner options, into
        // ivBook.
        Glide.with(context).load(note.getVideoLogo()).apply(GlideUtils.GlideRoundOptions).into(ivBook);
        tvBookName.setText(note.getVideoTitle());
        tvNote.setText(note.getTitel());
        tvTime.setText(note.getAddTime());
        tvContent.setText(note.getContent());
    }

    @OnClick(R.id.flNote)
    public void onViewClicked() {
        //点击事件
        listener.onItemClick(curItem);
    }

    @Override
    public int getLayoutResId() {
        //注入布局
        return R.layout.item_note;
    }
}
