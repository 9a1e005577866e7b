/*
 * A ListView adapter for a series picker. Position 0 is a title row, and each later position shows
 * one string from the list. getCount adds one for the title, getItem returns null for it, and the
 * other positions shift down by one. Declaring two view types makes ListView recycle title views
 * and item views separately. Because of that, a reused convertView always has the layout its
 * position expects.
 */
package com.belvevio.xingye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvevio.xingye.R;

import java.util.List;

/**
 * 选择智囊系列adapter
 */
public class SelectAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    private LayoutInflater layoutInflater;

    /**
     * The raw List is stored as List<String>, so a non-String element only fails when getView
     * reads it.
     */
    public SelectAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // An empty list still gives one row, which is the title.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position > 0 ? list.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The values returned must stay within 0 to getViewTypeCount()-1, or ListView recycling
        // breaks.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (position == 0) {
                // The row is inflated with a null parent, so layout params on the XML root are not
                // applied.
                convertView = layoutInflater.inflate(R.layout.item_select_title, null);//循环布局
            } else {
                convertView = layoutInflater.inflate(R.layout.item_pay_type, null);//循环布局
            }
        }
        // The title row binds no data. Item rows read list index position-1, so position 1 shows
        // the first string.
        if (position > 0) {
            TextView textView = convertView.findViewById(R.id.tvSelect);//标题
            textView.setText(list.get(position - 1));
        }
        return convertView;
    }

}
