/*
 * Renders one menu row and routes taps on it. handleData fills the name, the icon and an optional
 * message label. onViewClicked is wired to flMenu by MineAdapterItem_ViewBinding; it switches on
 * the item's keyword to open the matching activity. Keywords it does not list fall back to a web
 * page.
 */
package com.belvevio.xingye.ui.mine.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.FeedbackActivity;
import com.belvevio.xingye.activity.FriendActivity;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.collect.MineCollectionActivity;
import com.belvevio.xingye.ui.live.ui.MineLiveActivity;
import com.belvevio.xingye.ui.medal.MedalActivity;
import com.belvevio.xingye.ui.mine.MineMessageActivity;
import com.belvevio.xingye.ui.microClass.MineBookActivity;
import com.belvevio.xingye.ui.mine.MineFollowActivity;
import com.belvevio.xingye.ui.mine.MineMissionActivity;
import com.belvevio.xingye.ui.mine.MineOrderActivity;
import com.belvevio.xingye.ui.mine.model.ItemMineMenu;
import com.belvevio.xingye.ui.mine.model.MineMenuType;
import com.belvevio.xingye.ui.note.ui.MineNoteActivity;
import com.belvevio.xingye.ui.point.PointActivity;
import com.belvevio.xingye.ui.share.share.MyShareActivity;
import com.belvevio.xingye.ui.team.MineTeamActivity;
import com.belvevio.xingye.ui.wallet.MineWalletActivity;
import com.belvevio.xingye.ui.we.ui.circle.MineCircleActivity;
import com.belvevio.xingye.utils.RxBus;

public class MineAdapterItem extends BaseAdapterItem<ItemMineMenu> {

    @BindView(R.id.ivPic)
    ImageView ivPic;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    @Override
    public void handleData(ItemMineMenu data, int position) {
        tvName.setText(data.getName());
        // A positive picRes is used as a drawable resource id; zero or less means none, and the
        // pic value is loaded instead.
        Glide.with(context).load(data.getPicRes() > 0 ? data.getPicRes() : data.getPic()).into(ivPic);
        // The label reads curItem rather than data. A null message hides it, while an empty string
        // leaves it visible with no text.
        if (curItem.getMessage() != null) {
            tvMessage.setText(curItem.getMessage());
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_mine_menu;
    }

    /**
     * Runs for taps on flMenu through the debouncing listener set in MineAdapterItem_ViewBinding.
     * MineTopAdapterItem routes a subset of these keywords the same way.
     */
    @OnClick(R.id.flMenu)
    public void onViewClicked() {
        // Switching on a String calls hashCode on it, so a null keyword throws
        // NullPointerException here.
        switch (curItem.getKeyWord()) {
            case MineMenuType.COLLECTION:
                MineCollectionActivity.launch(context);
                break;
            case MineMenuType.FOLLOW:
                MineFollowActivity.launch(context);
                break;
            case MineMenuType.LIVE:
                MineLiveActivity.launch(context);
                break;
            case MineMenuType.FRIEND:
                FriendActivity.launch(context);
                break;
            case MineMenuType.MESSAGE:
                // Conversations are marked read, and RxBus is posted with "Unread" and true,
                // before the message screen opens.
                EMClient.getInstance().chatManager().markAllConversationsAsRead();
                RxBus.getDefault().post("Unread", true);
                MineMessageActivity.launch(context);
                break;
            case MineMenuType.CIRCLE:
                MineCircleActivity.launch(context);
                break;
            case MineMenuType.SETTING:
                MoreActivity.launch(context);
                break;
            case MineMenuType.SHARE:
                MyShareActivity.launch(context);
                break;
            case MineMenuType.MEDAL:
                MedalActivity.launch(context);
                break;
            case MineMenuType.BOOK:
                MineBookActivity.launch(context);
                break;
            case MineMenuType.NOTE:
                MineNoteActivity.launch(context);
                break;
            case MineMenuType.FEED_BACK:
                FeedbackActivity.launch(context);
                break;
            case MineMenuType.MISSION:
                // These entries start their activity with a plain Intent, while the cases above
                // call each activity's static launch method.
                context.startActivity(new Intent(context, MineMissionActivity.class));
                break;
            // TEAM and MINE_CLASS share one case, and both open MineTeamActivity.
            case MineMenuType.TEAM:
            case MineMenuType.MINE_CLASS:
                context.startActivity(new Intent(context, MineTeamActivity.class));
                break;
            case MineMenuType.WALLET:
                context.startActivity(new Intent(context, MineWalletActivity.class));
                break;
            case MineMenuType.ORDER:
                context.startActivity(new Intent(context, MineOrderActivity.class));
                break;
            case MineMenuType.JIFEN:
                PointActivity.launch(context);
                break;
            // Any other keyword opens WebActivity with the item's web URL and name. With an empty
            // or null URL, the tap does nothing.
            default:
                if (!TextUtils.isEmpty(curItem.getWebUrl()))
                    WebActivity.launch(context, curItem.getWebUrl(), curItem.getName());
                break;
        }
    }
}
