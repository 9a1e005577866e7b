/*
 * Shows the list of followed people. Each row has an avatar, name, signature, title, a certified
 * badge and the person's tag names joined into one line. Tapping a row opens PersonActivity with
 * that person's user id. Stable ids taken from the user id let RecyclerView keep track of rows
 * when the data changes.
 */
package com.belvevio.xingye.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemPerson;
import com.belvevio.xingye.entity.ItemUserTag;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

import java.util.List;

/**
 * 关注列表显示
 */
public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.ViewHolder> {

    private Context context;
    private List<ItemPerson> followList;
    private LayoutInflater inflater;

    //构造函数
    public PersonAdapter(Context context, List<ItemPerson> list) {
        // RecyclerView allows setHasStableIds only before observers are registered, so it is
        // called here in the constructor, before the adapter can be attached.
        setHasStableIds(true);
        this.context = context;
        this.followList = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        // The user id string must parse as a long, and it should be unique within the list,
        // because RecyclerView treats equal ids as the same item.
        return Long.valueOf(followList.get(position).getUserId());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_person, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemPerson item = followList.get(position);
        holder.rlPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is passed to PersonActivity as the "userId" extra, read from the
                // item captured at bind time.
                context.startActivity(new Intent(context, PersonActivity.class).putExtra("userId",item.getUserId()));
            }
        });
        //加载图片
        Glide.with(context).load(item.getPic()).apply(GlideUtils.GlideCircleOptions).into(holder.ivAvatar);
        holder.tvName.setText(item.getUserName());//设置用户名称
        holder.tvMessage.setText(item.getPersonalSign());//设置个人签名
        holder.tvTitle.setText(item.getTitle());//设置标题
        // The row may be reused, so any tag views added to llTag are cleared before the new person
        // is shown.
        if (holder.llTag.getChildCount() > 0) {
            holder.llTag.removeAllViews();
        }
        // Only an isCertified value of 1 shows the badge, and any other value hides it without
        // keeping its space.
        holder.ivBigV.setVisibility(item.getIsCertified()==1?View.VISIBLE:View.GONE);
        holder.tvTag.setText("");//复用的行先清掉上一个人的标签
        List<ItemUserTag> labelList_have = item.getLabel_have();
        if (labelList_have != null) {
            if (!labelList_have.isEmpty()) {
                // For tags "A" and "B" the loop builds "A | B | ", and the substring below cuts
                // the last 3 characters to give "A | B". An empty or null tag list leaves the text
                // cleared above.
                StringBuilder buffer = new StringBuilder("");
                for (ItemUserTag u : labelList_have) {
                    buffer.append(u.getCodeName() + " | ");
                }
                // drop the trailing " | " separator
                holder.tvTag.setText(buffer.substring(0,buffer.length()-3));
            }
        }
    }

    @Override
    public int getItemCount() {
        return followList.size();
    }

    /**
     * Holds the views of one person row, looked up once when the row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAvatar;//头像用户
        TextView tvName;//老师名称
        TextView tvMessage;//描述
        RelativeLayout rlPerson;//用户
        LinearLayout llTag;//标签
        TextView tvTitle;//擅长领域
        ImageView ivBigV;//大V认证
        TextView tvTag;//标签

        public ViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.ivAvatar);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvMessage = (TextView) itemView.findViewById(R.id.tvMessage);
            rlPerson = itemView.findViewById(R.id.rlPerson);
            llTag = itemView.findViewById(R.id.llTag);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            ivBigV = itemView.findViewById(R.id.ivBigV);
            tvTag = (TextView) itemView.findViewById(R.id.tvTag);
        }
    }
}
