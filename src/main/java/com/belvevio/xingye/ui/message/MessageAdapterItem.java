/*
 * Shows one system message row in item_message, with the title, time text and body each copied
 * straight into its text view.
 */
package com.belvevio.xingye.ui.message;

import android.widget.TextView;

import butterknife.BindView;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;

/**
 * 系统消息的一行：标题、时间、内容
 */
public class MessageAdapterItem extends BaseAdapterItem<ItemMessage> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    public void handleData(ItemMessage message, int position) {
        tvTitle.setText(message.getTitle());
        // The time string is shown exactly as received and is not reformatted.
        tvTime.setText(message.getAddTime());
        tvContent.setText(message.getContent());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_message;
    }
}
