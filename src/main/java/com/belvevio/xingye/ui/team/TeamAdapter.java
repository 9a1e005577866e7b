/*
 * Binds a list of ItemTeam objects to rows of the item_team layout. Each row shows the team's
 * logo, name, administrator and date range, and tapping it opens TeamDetailActivity. The adapter
 * keeps the list reference it was given, so getItemCount follows that list's current size.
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
import com.belvevio.xingye.entity.ItemTeam;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.ViewHolder> {

    private Context context;
    private List<ItemTeam> teamList;
    private LayoutInflater inflater;

    public TeamAdapter(Context context, List<ItemTeam> teamList) {
        this.context = context;
        this.teamList = teamList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_team, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is final so the click listener below can read it. Each bind replaces the row's
        // listener, so a recycled row opens the team it currently shows.
        final ItemTeam item = teamList.get(position);

        holder.rlTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry everything TeamDetailActivity shows in its header, plus the ids
                // it needs for the member lookup and the chat. date is the start and end times
                // joined by a hyphen: start A and end B become "A-B".
                context.startActivity(new Intent(context, TeamDetailActivity.class)
                        .putExtra("classId", item.getClassId())
                        .putExtra("date", item.getStartTime() + "-" + item.getEndTime())
                        .putExtra("admin", item.getTeacherName())
                        .putExtra("pic", item.getLogo())
                        .putExtra("groupId", item.getGroupId())
                        .putExtra("className", item.getClassName())
                );
            }
        });

        // Glide loads the logo asynchronously into ivCover with the shared rounded-image options;
        // the load is tied to the adapter's context.
        Glide.with(context).load(item.getLogo()).apply(GlideUtils.GlideRoundOptions).into(holder.ivCover);
        holder.tvTitle.setText(item.getClassName());
        // Puts a fixed label in front of the teacher name.
        holder.tvAdmin.setText("管理员：" + item.getTeacherName());
        holder.tvDate.setText(item.getStartTime() + "-" + item.getEndTime());

    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    /**
     * Finds the row's views once when the holder is created, so onBindViewHolder only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCover;
        TextView tvTitle;
        TextView tvAdmin;
        TextView tvDate;
        RelativeLayout rlTeam;

        public ViewHolder(View view) {
            super(view);
            ivCover = (ImageView) view.findViewById(R.id.ivCover);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvAdmin = (TextView) view.findViewById(R.id.tvAdmin);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            rlTeam = (RelativeLayout) view.findViewById(R.id.rlTeam);
        }
    }
}
