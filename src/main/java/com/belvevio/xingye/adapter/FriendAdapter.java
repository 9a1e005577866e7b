/*
 * Shows a list of IMMember entries as rows with a round-cornered avatar, name, title, signature
 * and a certification badge. Tapping a row opens PersonActivity with that member's user id. Each
 * holder is created with its tag text hidden and its views bound through ButterKnife. Each bind
 * then fills the views from the item at that position and replaces the row's click listener.
 */
package com.belvevio.xingye.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.belvevio.xingye.R;
import com.belvevio.xingye.im.entity.IMMember;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.ui.contracts.PersonActivity;

import java.util.List;

/**
 * 好友适配器
 */

public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> {
    private List<IMMember> followList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared by every instance: RGB_565 stores two bytes per pixel instead of four, images are
     * cached in memory and on disk, and corners are rounded with a 40 dp radius converted to
     * pixels.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
            .cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(40)))
            .build();


    public FriendAdapter(Context context, List<IMMember> followList) {
        this.context = context;
        // The caller's list is kept, not copied, so changes to it show once the caller notifies
        // the adapter.
        this.followList = followList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public FriendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_person, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Hidden once per holder; no bind step shows it again, so it stays hidden when the holder
        // is recycled.
        viewHolder.tvTag.setVisibility(View.GONE);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FriendAdapter.ViewHolder holder, int position) {
        final IMMember item = followList.get(position);
        // A new listener on each bind captures the current item, so a recycled row opens the
        // member it now shows.
        holder.rlPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PersonActivity.class)
                        .putExtra("userId", item.getUserId()));
            }
        });
        ImageLoader.getInstance().displayImage(item.getAvatar(), holder.ivAvatar, options);
        holder.tvTitle.setText(item.getTitle());
        holder.tvName.setText(item.getUserName());
        holder.tvMessage.setText(item.getSign());
        //获取是否大V
        holder.ivBigV.setVisibility(item.getIsCertified() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // The count is the list's size; an empty list gives no rows.
        return followList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivBigV)
        ImageView ivBigV;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivSex)
        ImageView ivSex;
        @BindView(R.id.llTag)
        LinearLayout llTag;
        @BindView(R.id.tvTag)
        TextView tvTag;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.rlPerson)
        RelativeLayout rlPerson;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
