/*
 * Shows a list of tags with one checkbox each and lets the user pick a single one. The pick is
 * recorded by writing its code id and name into the ItemUserTag passed to the constructor. Binding
 * ticks only the row whose code id equals that tag's, and every click rebinds all rows so the
 * previous pick loses its tick.
 */
package com.belvevio.xingye.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemUserTag;

import java.util.List;

public class TagSelectAdapter extends RecyclerView.Adapter<TagSelectAdapter.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller and changed in place; it is the only place the selection is kept.
     */
    private ItemUserTag tag;
    private List<ItemUserTag> allList;
    private LayoutInflater inflater;

    public TagSelectAdapter(Context context, ItemUserTag tag, List<ItemUserTag> allList) {
        this.context = context;
        this.tag = tag;
        this.allList = allList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public TagSelectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ItemUserTag item = allList.get(position);
        holder.tvTag.setText(item.getCodeName());
        // Each item needs a non-null code id, since equals is called on it.
        holder.cbTag.setChecked(item.getCodeId().equals(tag.getCodeId()));
        holder.cbTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unticking the chosen row leaves the tag unchanged, so the refresh below ticks it
                // again; a pick can be moved to another row but not cleared here.
                if (holder.cbTag.isChecked()) {
                    tag.setCodeId(item.getCodeId());
                    tag.setCodeName(item.getCodeName());
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTag;
        CheckBox cbTag;

        public ViewHolder(View view) {
            super(view);
            tvTag = (TextView) view.findViewById(R.id.tvTag);
            cbTag = (CheckBox) view.findViewById(R.id.cbTag);
        }

    }

}
