/*
 * Lists the comments of a video, each with a rounded avatar, nick, time, text and its replies
 * built as extra rows underneath. Tapping a comment or a reply opens nothing here; it posts an
 * RxItemReplay with a parent id, user id and nick to the shared RxBus under the "comment" tag for
 * whoever listens. Item ids come from the comment id, so the list keeps stable ids across
 * refreshes.
 */
package com.belvevio.xingye.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemComment;
import com.belvevio.xingye.entity.ItemReplay;
import com.belvevio.xingye.entity.RxItemReplay;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.utils.RxBus;

import java.util.List;

public class VideoCommentAdapter extends RecyclerView.Adapter<VideoCommentAdapter.ViewHolder> {

    /**
     * Shared by every instance: RGB_565 uses two bytes per pixel, avatars are cached in memory and
     * on disk, the login head drawable is shown when the URL is empty or loading fails, and
     * corners are rounded with a 40 dp radius converted to pixels.
     */
    public static DisplayImageOptions options;

    static {
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnFail(R.drawable.login_head)
                .showImageForEmptyUri(R.drawable.login_head)
                .displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(40.0F)))
                .build();
    }

    private Context context;
    private List<ItemComment> list;
    private LayoutInflater inflater;

    public VideoCommentAdapter(Context context, List<ItemComment> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        // With stable ids on, getItemId must give each comment a distinct id that does not change
        // between refreshes.
        this.setHasStableIds(true);
    }

    protected void setToInfo(String pId, String userId, String nickName) {
        RxItemReplay replay = new RxItemReplay(pId, userId, nickName);
        RxBus.getDefault().post("comment", replay);
    }

    @Override
    public long getItemId(int position) {
        // The comment id string is parsed as a long; a non-numeric id throws
        // NumberFormatException.
        return Long.valueOf(list.get(position).getComContentId());
    }

    @Override
    public VideoCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_video_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoCommentAdapter.ViewHolder holder, int position) {
        final ItemComment item = list.get(position);

        holder.rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the comment itself sends the comment's own id as the parent.
                setToInfo(item.getComContentId(), item.getUserId(), item.getNickName());
            }
        });

        ImageLoader.getInstance().displayImage(item.getPhoto(), holder.ivAvatar, options);
        holder.tvNick.setText(item.getNickName());
        holder.tvTime.setText(item.getComTime());
        holder.tvComment.setText(item.getComcontent());

        // Holders are reused, so the reply rows of the comment shown before must be removed first
        // or they would pile up.
        holder.llReplay.removeAllViews();
        // The reply list must not be null, since the for-each would throw.
        for (final ItemReplay replay : item.getReplay_commnets()) {
            View view = inflater.inflate(R.layout.item_video_replay, holder.llReplay, false);
            TextView tvReplay = (TextView) view.findViewById(R.id.tvReplay);
            // The prefix is the replier's nick, the class_replay string, the addressee's nick and
            // a colon; for nicks A and B with content ok, the text reads "A <class_replay> B:ok".
            String replayInfo = replay.getNickName() + " "
                    + context.getString(R.string.class_replay) + " "
                    + replay.getToNickName() + ":";
            String replayContent = replay.getComcontent();
            SpannableStringBuilder builder = new SpannableStringBuilder(replayInfo + replayContent);
            // Only the prefix, from 0 up to its length, gets the colour, so the reply content
            // keeps the text view's default colour.
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c)), 0, replayInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReplay.setText(builder);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reply tap sends the reply's pId together with the replier's user id and
                    // nick.
                    setToInfo(replay.getpId(), replay.getUserId(), replay.getNickName());
                }
            });

            holder.llReplay.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlComment;
        ImageView ivAvatar;
        TextView tvTime;
        TextView tvComment;
        LinearLayout llReplay;
        TextView tvNick;

        public ViewHolder(View view) {
            super(view);
            rlComment = (RelativeLayout) view.findViewById(R.id.rlComment);
            ivAvatar = (ImageView) view.findViewById(R.id.ivAvatar);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvComment = (TextView) view.findViewById(R.id.tvComment);
            llReplay = (LinearLayout) view.findViewById(R.id.llReplay);
            tvNick = (TextView) view.findViewById(R.id.tvNick);
        }

    }

}
