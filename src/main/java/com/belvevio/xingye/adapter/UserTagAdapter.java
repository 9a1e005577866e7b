/*
 * Shows every tag from allList with a checkbox and lets the user pick any number of them into
 * tagList, which the caller owns. Picked rows also show a remark field whose text is kept in each
 * item's memo. Membership is decided by tagList.contains and indexOf, so it follows ItemUserTag's
 * equals. Each click refreshes the whole list, and each bind swaps the row's text watcher so edits
 * land on the item the row now shows.
 */
package com.belvevio.xingye.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemUserTag;

import java.util.List;

public class UserTagAdapter extends RecyclerView.Adapter<UserTagAdapter.ViewHolder> {

    private Context context;
    /**
     * The selection, changed in place by clicks; an item is in it only while its box is ticked.
     */
    private List<ItemUserTag> tagList;
    private List<ItemUserTag> allList;
    private LayoutInflater inflater;

    public UserTagAdapter(Context context, List<ItemUserTag> tagList, List<ItemUserTag> allList) {
        this.context = context;
        this.tagList = tagList;
        this.allList = allList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_user_tag, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ItemUserTag item = allList.get(position);
        // A rebound row still carries the watcher of the item it showed before; it goes before any
        // setText, so that only this item's watcher is left on the row.
        if (holder.watcher != null) holder.etRemark.removeTextChangedListener(holder.watcher);
        holder.tvTag.setText(item.getCodeName());
        // For example, with three tags of which the second is in tagList, only the second row is
        // ticked and shows its remark field.
        holder.cbTag.setChecked(tagList.contains(item));
        holder.etRemark.setVisibility(tagList.contains(item) ? View.VISIBLE : View.GONE);
        // Runs after the old watcher is removed and before the new one is added, so filling the
        // field from the saved memo writes nothing back.
        if (tagList.contains(item)) holder.etRemark.setText(tagList.get(tagList.indexOf(item)).getMeno());

        holder.cbTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.cbTag.isChecked()) {
                    tagList.add(item);
                } else {
                    tagList.remove(item);
                    // The current watcher fires here and clears the allList item's memo; the item
                    // has already left tagList, so that list is not touched.
                    holder.etRemark.setText("");
                }
                // Rebinding all rows shows or hides each remark field to match the new selection.
                notifyDataSetChanged();
            }
        });

        holder.etRemark.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every text change, including setText from code, is copied into the memo of the
                // `allList` entry and of the matching `tagList` entry, which is what the caller saves.
                item.setMeno(String.valueOf(charSequence));
                if (tagList.contains(item)) tagList.get(tagList.indexOf(item)).setMeno(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {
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
        EditText etRemark;
        /**
         * Kept so the next bind of this holder can remove it; null until the first bind.
         */
        TextWatcher watcher;

        public ViewHolder(View view) {
            super(view);
            tvTag = (TextView) view.findViewById(R.id.tvTag);
            cbTag = (CheckBox) view.findViewById(R.id.cbTag);
            etRemark = (EditText) view.findViewById(R.id.etRemark);
        }

    }

}
