/*
 * Shows a list of ItemTeam entries as rows with a cover image, class name, admin label and
 * start-end date, and opens AddGroupActivity for the tapped entry. The list is held by reference,
 * so the caller owns it and must notify the adapter after changing it, since getItemCount reads
 * its current size. Each bind sets a fresh click listener on the row, so a recycled holder does
 * not keep the previous entry's listener.
 */
package com.belvevio.xingye.ui.team;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.AddGroupActivity;
import com.belvevio.xingye.entity.ItemTeam;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

import java.util.List;

public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.ViewHolder> {

    private List<ItemTeam> teamList;
    private LayoutInflater inflater;
    private Context context;

    public TeamListAdapter(Context context, List<ItemTeam> teamList) {
        this.context = context;
        this.teamList = teamList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_team, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // item is final so the click listener captures this entry instead of looking up position
        // later.
        final ItemTeam item = teamList.get(position);
        holder.rlTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date extra is built the same way as the shown date, so start "8" and end
                // "10" give "8-10".
                context.startActivity(new Intent(context, AddGroupActivity.class)
                        .putExtra("classId", item.getClassId())
                        .putExtra("admin", item.getTeacherName())
                        .putExtra("title", item.getClassName())
                        .putExtra("date", item.getStartTime() + "-" + item.getEndTime())
                        .putExtra("pic", item.getLogo()));
            }
        });
        // Glide loads the logo asynchronously into ivCover with GlideUtils.GlideRoundOptions
        // applied, and the request is tied to this adapter's context.
        Glide.with(context).load(item.getLogo()).apply(GlideUtils.GlideRoundOptions).into(holder.ivCover);
        holder.tvTitle.setText(item.getClassName());
        holder.tvAdmin.setText("管理员：" + item.getTeacherName());
        holder.tvDate.setText(item.getStartTime() + "-" + item.getEndTime());
    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    /**
     * Looks up the five child views once per inflated row so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle, tvAdmin, tvDate;
        RelativeLayout rlTeam;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCover = (ImageView) itemView.findViewById(R.id.ivCover);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            tvAdmin = (TextView) itemView.findViewById(R.id.tvAdmin);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            rlTeam = (RelativeLayout) itemView.findViewById(R.id.rlTeam);
        }
    }
}
