/*
 * Shows each image address in pics as one cell loaded through Glide. The item count and bound
 * images read the list object passed to the constructor, so callers that change that list must
 * notify the adapter. No click handling is attached to the cells here.
 */
package com.belvevio.xingye.ui.we.ui.circleBase;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;

import java.util.List;

/**
 * 动态中的图片九宫格，点击由列表的触摸监听处理
 */
public class CirclePicAdapter extends RecyclerView.Adapter<CirclePicAdapter.ViewHolder> {
    private Context context;
    private List<String> pics;

    public CirclePicAdapter(Context context, List<String> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_circle_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide ties the load to context's lifecycle and replaces any earlier request on the
        // recycled ImageView, so a reused cell does not keep loading the previous picture.
        Glide.with(context).load(pics.get(position)).into(holder.ivPic);
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        ViewHolder(View view) {
            super(view);
            ivPic = (ImageView) view.findViewById(R.id.ivPic);
        }
    }
}
