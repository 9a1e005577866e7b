/*
 * Grid adapter for images picked for a post, with drag reordering from the advrecyclerview
 * library. Positions below list.size() are pictures; when the list holds fewer than maxNum
 * entries, one extra add cell follows them. Clicks go to PublishNormalListener as addPic, or as
 * view or delete with the cell's current position. Reordering calls the subclass's onMoveItems to
 * move the data before the adapter announces the move, which keeps the list and the views in step.
 */
package com.belvevio.xingye.ui.we.ui.circlePublish;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.belvevio.xingye.R;

import java.util.List;

/**
 * 发布时选中的图片，可拖动排序；未达到最大数量时最后一格为添加
 */
public abstract class SharePicAdapter extends RecyclerView.Adapter<SharePicAdapter.ViewHolder>
        implements DraggableItemAdapter<SharePicAdapter.ViewHolder> {
    private static final int TYPE_PIC = 0, TYPE_ADD = 1;

    private Context context;
    private List<String> list;
    private PublishNormalListener listener;
    /**
     * Stays 0 until setMaxNum is called, so getItemCount shows no add cell before then.
     */
    private int maxNum;

    public SharePicAdapter(Context context, List<String> list, PublishNormalListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
        // 拖动需要固定的ID
        setHasStableIds(true);
    }

    /**
     * 拖动结束后由调用方移动数据，initialPosition 移到 finalPosition
     */
    protected abstract void onMoveItems(int initialPosition, int finalPosition);

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    @Override
    public int getItemViewType(int position) {
        return position < list.size() ? TYPE_PIC : TYPE_ADD;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the path's hash, so an id follows its image while it is dragged. A
        // hashCode is an int and can never equal Long.MIN_VALUE, so the add cell's id never
        // matches a picture's.
        return position < list.size() ? list.get(position).hashCode() : Long.MIN_VALUE;
    }

    @Override
    public int getItemCount() {
        // With 3 pictures and maxNum 9 there are 4 cells, the last being the add cell; with 9
        // pictures there are 9 cells and no add cell.
        return list.size() < maxNum ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType == TYPE_PIC ? R.layout.item_share_pic : R.layout.item_publish_add, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The add cell only needs its click listener; the picture views belong to the other layout
        // and are not touched for it.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.addPic();
                }
            });
            return;
        }
        Glide.with(context).load(list.get(position)).into(holder.ivPic);
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of using the bound position, because
                // drags and deletions shift items after binding.
                listener.view(holder.getAdapterPosition());
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public boolean onCheckCanStartDrag(ViewHolder holder, int position, int x, int y) {
        // Only picture cells can start a drag; the add cell stays fixed at the end.
        return position < list.size();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ViewHolder holder, int position) {
        // Limits dragging to picture positions 0 to size-1, so a picture cannot pass the add cell;
        // with 4 pictures the range is 0 to 3.
        return new ItemDraggableRange(0, list.size() - 1);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // A move to the same place changes nothing, so neither the data nor the adapter is told.
        if (fromPosition == toPosition) {
            return;
        }
        // The data moves first, so any rebinding after notifyItemMoved reads the reordered list.
        onMoveItems(fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Works with the draggable range: a drop target at or past list.size() would be the add
        // cell.
        return dropPosition < list.size();
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    /**
     * One holder type serves both layouts. findViewById leaves a field null when the inflated
     * layout lacks that view, so picture cells use ivPic and ivDelete and the add cell uses ivAdd.
     */
    public static class ViewHolder extends AbstractDraggableItemViewHolder {
        ImageView ivPic;
        ImageView ivDelete;
        ImageView ivAdd;

        ViewHolder(View view) {
            super(view);
            ivPic = (ImageView) view.findViewById(R.id.ivPic);
            ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
        }
    }
}
