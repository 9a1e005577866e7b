/*
 * Backs a grid of ItemLabel chips whose checked flags live on the items themselves, so every view
 * that shares the list sees the same selection. getView paints each chip from its check flag. One
 * of two click listeners changes that flag: getClickListener keeps at most one chip checked and
 * remembers its code in curCode, while getMultiListener toggles chips independently and switches
 * getCurCode into multi mode. Every listener change ends with notifyDataSetChanged, so the grid
 * redraws from the updated flags.
 */
package com.belvevio.xingye.ui.label;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;

import java.util.List;

public class LabelAdapter extends BaseAdapter {

    private Context context;
    private List<ItemLabel> data;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.flLabel)
    FrameLayout flLabel;

    /**
     * Code id of the single selected label in single-select mode, or null when nothing is
     * selected.
     */
    private String curCode;

    /**
     * Set only by getMultiListener and never cleared, so once that listener is requested
     * getCurCode always reads the check flags.
     */
    private boolean multi;

    /**
     * In multi mode, joins the code ids of checked items with commas and drops the trailing comma,
     * so checked items "3" and "7" give "3,7". With none checked it gives "". In single mode it
     * returns curCode, or "" when that is null.
     */
    public String getCurCode() {
        if (multi){
            StringBuilder sb = new StringBuilder();
            for (ItemLabel temp : data) {
                if (temp.isCheck()) {
                    sb.append(temp.getCodeId()+",");
                }
            }
            return sb.length() > 0 ? sb.substring(0,sb.length()-1) : "";
        }
        return curCode == null ? "" : curCode;
    }

    public void setCurCode(String curCode) {
        this.curCode = curCode;
    }

    public LabelAdapter(Context context, List<ItemLabel> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Single-select toggle: every flag is cleared first, then the tapped item is checked unless it
     * was already the current code. For example, with curCode "5", tapping the item with code "5"
     * leaves nothing checked and curCode null.
     */
    public AdapterView.OnItemClickListener getClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemLabel temp = (ItemLabel) parent.getItemAtPosition(position);
                if (temp != null) {
                    resetLabel();
                    if (curCode != null && temp.getCodeId().equals(curCode)) {
                        curCode = null;
                        temp.setCheck(false);
                    } else {
                        curCode = temp.getCodeId();
                        temp.setCheck(true);
                    }
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Calling this turns on multi mode as a side effect, which changes what getCurCode returns.
     */
    public AdapterView.OnItemClickListener getMultiListener() {
        multi = true;
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ItemLabel temp = (ItemLabel) parent.getItemAtPosition(position);
                if (temp != null) {
                    // Flips only the tapped item and leaves the others as they are.
                    temp.setCheck(!temp.isCheck());
                    notifyDataSetChanged();
                }
            }
        };
    }

    private void resetLabel() {
        for (ItemLabel temp : data) {
            temp.setCheck(false);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for out-of-range positions, and the listeners check for that null after
        // getItemAtPosition.
        if (data == null || position >= data.size() || position < 0) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ItemLabel temp = data.get(position);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the lookup by id runs only
        // once per inflated row.
        if (view == null) {
            // With a null parent, the layout params on the item layout's root are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_label, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }
        if (temp != null) {
            holder.tvName.setText(temp.getCodeName());
            // Checked chips get white text and the check background; unchecked chips get grey text
            // and the other background.
            if (temp.isCheck()) {
                holder.tvName.setTextColor(Color.WHITE);
                holder.flLabel.setBackgroundResource(R.drawable.selector_pop_ask_screen_check);
            }
            else {
                holder.tvName.setTextColor(0xff8f8f8f);
                holder.flLabel.setBackgroundResource(R.drawable.selector_pop_ask_screen_no_check);
            }
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.flLabel)
        FrameLayout flLabel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
