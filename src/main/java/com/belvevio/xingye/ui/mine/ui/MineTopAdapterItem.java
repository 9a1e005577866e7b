/*
 * Renders one entry of the top menu as an icon and a name, and routes taps on llMenu by keyword.
 * Only TEAM, MINE_CLASS, WALLET, ORDER and MISSION open activities here. Every other keyword,
 * including ones MineAdapterItem handles such as COLLECTION or SETTING, goes to the item's web URL
 * if it has one.
 */
package com.belvevio.xingye.ui.mine.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.mine.MineMissionActivity;
import com.belvevio.xingye.ui.mine.MineOrderActivity;
import com.belvevio.xingye.ui.mine.model.ItemMineMenu;
import com.belvevio.xingye.ui.mine.model.MineMenuType;
import com.belvevio.xingye.ui.team.MineTeamActivity;
import com.belvevio.xingye.ui.wallet.MineWalletActivity;

public class MineTopAdapterItem extends BaseAdapterItem<ItemMineMenu> {

    @BindView(R.id.ivPic)
    ImageView ivPic;

    @BindView(R.id.tvName)
    TextView tvName;

    @Override
    public int getLayoutResId() {
        return R.layout.item_top_menu;
    }

    @Override
    public void handleData(ItemMineMenu data, int position) {
        tvName.setText(data.getName());
        // A positive picRes is loaded as a drawable resource, otherwise pic is loaded; unlike
        // MineAdapterItem, this row has no message label.
        Glide.with(context).load(data.getPicRes() > 0 ? data.getPicRes() : data.getPic()).into(ivPic);
    }

    @OnClick(R.id.llMenu)
    public void onViewClicked() {
        // A null keyword throws NullPointerException, since a String switch calls hashCode.
        switch (curItem.getKeyWord()) {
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
            case MineMenuType.MISSION:
                context.startActivity(new Intent(context, MineMissionActivity.class));
                break;
            default:
                // With an empty or null web URL, the tap does nothing.
                if (!TextUtils.isEmpty(curItem.getWebUrl()))
                    WebActivity.launch(context, curItem.getWebUrl(), curItem.getName());
                break;
        }
    }
}
