/*
 * Renders one class entry as a list row showing cover image, keyword, author, duration, like count
 * and title, and routes a tap to a screen chosen by the entry's isMp3 value. handleData fills the
 * views from the passed item, while onViewClicked reads curItem. Both compare isMp3, turned into a
 * string, against ClassTypes constants. Web entries hide the llSee section and open in
 * WebActivity. Before opening, a stored grade of 0 combined with isVip 1 diverts the tap to a
 * dialog.
 */
package com.belvevio.xingye.ui.microClass.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.microClass.details.AudioClassActivity;
import com.belvevio.xingye.ui.microClass.details.BookDetailsActivity;
import com.belvevio.xingye.ui.microClass.details.VideoClassActivity;
import com.belvevio.xingye.ui.microClass.model.ClassTypes;
import com.belvevio.xingye.ui.microClass.model.ItemClass;
import com.belvevio.xingye.utils.JumpDialog;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

public class MicroAdapterItem extends BaseAdapterItem<ItemClass> {
    @BindView(R.id.ivPic)
    ImageView ivPic;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvKey)
    TextView tvKey;

    @BindView(R.id.tvTeacher)
    TextView tvTeacher;

    @BindView(R.id.tvLaud)
    TextView tvLaud;

    @BindView(R.id.llSee)
    LinearLayout llSee;


    @Override
    public int getLayoutResId() {
        return R.layout.item_video;
    }

    @Override
    public void handleData(ItemClass itemClass, int position) {
        Glide.with(context).load(itemClass.getVideoLogo()).apply(GlideUtils.GlassRoundOptions).into(ivPic);
        tvKey.setText(itemClass.getVideoKeyword());
        tvTeacher.setText(itemClass.getAuthor());

        // An empty length or a zero duration means there is no duration to show. The label is
        // hidden and its text cleared, so no earlier value stays in the view.
        if ("".equals(itemClass.getVideoLength()) || "00:00:00".equals(itemClass.getVideoLength())){
            tvTime.setVisibility(View.GONE);
            tvTime.setText("");

        }else{
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(itemClass.getVideoLength());
        }

        tvLaud.setText(itemClass.getVideoLaud());
        tvName.setText(itemClass.getVideoTitle());
        // The visibility check reads curItem, not the itemClass parameter. isMp3 goes through
        // String.valueOf because the ClassTypes case labels below must be String constants.
        if(ClassTypes.WEB.equals(String.valueOf(curItem.getIsMp3()))){
            llSee.setVisibility(View.GONE);
        }else{
            llSee.setVisibility(View.VISIBLE);
        }
    }



    @OnClick(R.id.llVideo)
    public void onViewClicked() {
        // Video, audio and book entries each open their own detail screen, passing the entry id
        // and whether isVip equals 1. Any other value, the web type included, falls through to
        // default.
        switch (String.valueOf(curItem.getIsMp3())) {
            case ClassTypes.VIDEO:
                VideoClassActivity.launch(context, curItem.getVideoId(), curItem.getIsVip() == 1);
                break;
            case ClassTypes.AUDIO:
                AudioClassActivity.launch(context, curItem.getVideoId(), curItem.getIsVip() == 1);
                break;
            case ClassTypes.BOOK:
                BookDetailsActivity.launch(context, curItem.getVideoId(), curItem.getIsVip() == 1);
                break;
            default:
                // The stored grade string is parsed as an integer. For example, grade "0" with
                // isVip 1 shows the jump dialog and returns without launching, while grade "2"
                // with isVip 1 opens the web URL.
                if (Integer.valueOf(SharedPref.getString("grade")).intValue()==0 && curItem.getIsVip() == 1){
                    JumpDialog.getInstance().showJumpDialog("需要升级vip",context);
                    return;
                }
                WebActivity.launch(context,curItem.getWebUrl());
                break;
        }
    }
}
