/*
 * Lists live sessions in a RecyclerView, and when a row is tapped it returns that session's id and
 * title to the calling screen as its result, then closes that screen. onCreateViewHolder inflates
 * an item_live row and its ViewHolder looks up the child views once. onBindViewHolder fills the
 * row from the ItemLive at that position and attaches the click handler. The adapter keeps a
 * reference to the caller's list, so changes to that list show only after the caller notifies the
 * adapter. The constructor's context must be an Activity, because the click handler casts it to
 * one.
 */
package com.belvevio.xingye.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemLive;
import com.belvevio.xingye.oldUtils.TimeUtils;

import java.util.List;

/**
 * 直播选择
 */
public class LiveSelectAdapter extends RecyclerView.Adapter<LiveSelectAdapter.ViewHolder> {
    /**
     * Shared by every instance because it is static. RGB_565 uses 2 bytes per pixel instead of 4,
     * which halves bitmap memory but drops transparency. Images are cached both in memory and on
     * disk, so rows that scroll back into view reload quickly.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    private Context context;
    private LayoutInflater inflater;
    private List<ItemLive> liveList;

    /**
     * The context is kept both for inflating rows and for the Activity cast in the click handler,
     * so passing an application context would fail on the first tap.
     */
    public LiveSelectAdapter(Context context, List<ItemLive> list) {
        this.context = context;
        this.liveList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_live, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is final so the anonymous listener can capture it. The listener is replaced on
        // every bind, so a recycled row always reports its current session and not the one it
        // showed before.
        final ItemLive item = liveList.get(position);
        holder.llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtra("id",item.getWebinarId()).putExtra("name",item.getVideoTitle()));
                ((Activity) context).finish();
            }
        });
        ImageLoader.getInstance().displayImage(item.getVideoLogo(), holder.ivPic, options);//加载视频图片
        holder.tvName.setText(item.getVideoTitle());
        holder.tvTeacher.setText(item.getTeacherName());
        // Long.valueOf needs the video length as a decimal number string. A null or non-numeric
        // value throws NumberFormatException while the row is being bound.
        holder.tvTime.setText(TimeUtils.formatSecond(Long.valueOf(item.getVideoLength())));
        holder.tvStatus.setText(item.getVideoLaud());
    }

    @Override
    public int getItemCount() {
        return liveList.size();
    }

    /**
     * Holds the views of one inflated row so that binding does not call findViewById each time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llVideo;//视频
        ImageView ivPic;//视频预览

        TextView tvName;//视频名称

        TextView tvTime;//视频时间

        TextView tvTeacher;//老师

        TextView tvStatus;//直播开始与预约参与直播

        public ViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.ivPic);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvTeacher = (TextView) itemView.findViewById(R.id.tvTeacher);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            llVideo = (LinearLayout) itemView.findViewById(R.id.llVideo);
        }
    }
}
