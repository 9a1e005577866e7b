/*
 * Shows one flat list that holds the user's channels, two title rows and all channels, and maps
 * every adapter position onto one of the three parts. Clicks and drags change menuList in place.
 * Each change is saved and then followed by a refresh. The subclass supplies setIndex, which
 * receives the chosen channel's index within menuList. Every id-based method parses cateId as a
 * long.
 */
package com.belvevio.xingye.ui.microClass.menu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.microClass.ClassTypeUtils;
import com.belvevio.xingye.ui.microClass.model.ClassType;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;

import java.util.List;

/**
 * 频道菜单：前面是我的频道（可拖动排序，编辑时点击移除），后面两行标题，再后面是全部频道（点击添加）。
 * 每次改动都保存到 MENU_LIST
 */
public abstract class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder>
        implements DraggableItemAdapter<MenuAdapter.ViewHolder> {
    /**
     * View types for the three sections, in list order.
     */
    private static final int TYPE_MENU = 0, TYPE_TITLE = 1, TYPE_ALL = 2;

    private Context context;
    /**
     * Stored by reference and edited in place, so the caller's list sees each add, remove and
     * move. allList is only read.
     */
    private List<ClassType> menuList;
    private List<ClassType> allList;
    /**
     * Read during bind and click. Changing it does not refresh any rows, so the caller must
     * trigger a rebind for delete icons to appear or disappear.
     */
    private boolean dragMode;
    /**
     * Compared with each menu channel's cateId parsed as a long to choose the highlight color.
     */
    private long selectedId;

    public MenuAdapter(Context context, List<ClassType> menuList, List<ClassType> allList) {
        this.context = context;
        this.menuList = menuList;
        this.allList = allList;
        // 拖动需要固定的ID
        setHasStableIds(true);
    }

    /**
     * 点击我的频道中的第 index 个
     */
    public abstract void setIndex(int index);

    public void setDragMode(boolean dragMode) {
        this.dragMode = dragMode;
    }

    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
        // A full rebind lets the previous and the new selection both repaint.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 user channels, positions 0 to 2 are channels, 3 and 4 are titles,
        // and 5 and up are from allList.
        if (position < menuList.size()) return TYPE_MENU;
        if (position < menuList.size() + 2) return TYPE_TITLE;
        return TYPE_ALL;
    }

    @Override
    public long getItemId(int position) {
        switch (getItemViewType(position)) {
            case TYPE_MENU:
                // cateId must parse as a long, or this throws NumberFormatException.
                return Long.valueOf(menuList.get(position).getCateId());
            case TYPE_TITLE:
                // With 3 user channels, the titles at positions 3 and 4 get Long.MIN_VALUE and
                // Long.MIN_VALUE + 1, values far below any parsed cateId.
                return Long.MIN_VALUE + position - menuList.size();
            // Adds 2^32 to the id, so cateId 7 gets 4294967303 in this section but 7 in the user's
            // section. The index skips the user's channels and the two titles.
            default:
                // 与我的频道中的同一分类区分开
                return (1L << 32) + Long.valueOf(allList.get(position - menuList.size() - 2).getCateId());
        }
    }

    @Override
    public int getItemCount() {
        // The two title rows are always counted, so with both lists empty there are still 2 rows.
        return menuList.size() + 2 + allList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only titles use item_menu_title. Both channel sections share item_menu, which has to
        // contain tvName and ivDelete.
        View view = LayoutInflater.from(context).inflate(viewType == TYPE_TITLE ? R.layout.item_menu_title : R.layout.item_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_MENU:
                bindMenu(holder, position);
                break;
            case TYPE_TITLE:
                // The row right after the user's channels gets the first label, and the next row
                // gets the second.
                holder.tvName.setText(position == menuList.size() ? "全部频道" : "点击添加到我的频道");
                break;
            default:
                bindAll(holder, allList.get(position - menuList.size() - 2));
                break;
        }
    }

    private void bindMenu(ViewHolder holder, final int position) {
        // The click looks up the channel again with indexOf at tap time, because drags and
        // removals move rows after this bind.
        final ClassType type = menuList.get(position);
        holder.tvName.setText(type.getCateName());
        holder.tvName.setTextColor(context.getResources().getColor(
                Long.valueOf(type.getCateId()) == selectedId ? R.color.app_main_color : R.color.H));
        // 编辑时显示删除标记，至少保留一个频道
        holder.ivDelete.setVisibility(dragMode && menuList.size() > 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!dragMode) {
                    // Outside drag mode a tap selects the channel by its current index in
                    // menuList.
                    setIndex(menuList.indexOf(type));
                } else if (menuList.size() > 1) {
                    // Removal is saved, and then all rows are rebound, because later positions
                    // shift and rows in allList change their added state.
                    menuList.remove(type);
                    save();
                    notifyDataSetChanged();
                }
            }
        });
    }

    private void bindAll(ViewHolder holder, final ClassType type) {
        // Worked out at bind time and captured by the click handler. The notifyDataSetChanged
        // calls that follow each change make sure rows are rebound with a fresh value.
        final boolean added = menuList.contains(type);
        holder.tvName.setText(type.getCateName());
        // 已在我的频道中的显示为灰色
        holder.tvName.setTextColor(context.getResources().getColor(added ? R.color.J : R.color.H));
        holder.ivDelete.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing channel is appended to the end of the user's list, saved and shown.
                // Tapping a channel that is already added selects it, except in drag mode, where
                // the tap does nothing.
                if (!added) {
                    menuList.add(type);
                    save();
                    notifyDataSetChanged();
                } else if (!dragMode) {
                    setIndex(menuList.indexOf(type));
                }
            }
        });
    }

    private void save() {
        // The whole list is stored as JSON, replacing the previous saved value.
        SharedPref.putString(ClassTypeUtils.MENU_LIST, GsonUtils.toJson(menuList));
    }

    @Override
    public boolean onCheckCanStartDrag(ViewHolder holder, int position, int x, int y) {
        // Only the user's channels can be picked up, never titles or rows from allList.
        return position < menuList.size();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ViewHolder holder, int position) {
        // Keeps a dragged row inside the user's section, positions 0 to size - 1.
        return new ItemDraggableRange(0, menuList.size() - 1);
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        // For example, [A,B,C] moved from 0 to 2: remove A to get [B,C], then insert at 2 to get
        // [B,C,A].
        menuList.add(toPosition, menuList.remove(fromPosition));
        save();
        // Reports just this one move instead of rebinding every row while the drag is in progress.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        // Drops that land on titles or on allList rows are refused.
        return dropPosition < menuList.size();
    }

    /**
     * No work is needed at drag start, because onMoveItem already saves each step.
     */
    @Override
    public void onItemDragStarted(int position) {
    }

    /**
     * Nothing to do at drag end, because every move was saved as it happened.
     */
    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }

    /**
     * Holds the two views that each row uses. Title rows only set tvName, so ivDelete is never
     * used for them.
     */
    public static class ViewHolder extends AbstractDraggableItemViewHolder {
        TextView tvName;
        ImageView ivDelete;

        ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
        }
    }
}
