/*
 * Shows each city as a button, highlighting the one whose id equals selectedId in red with white
 * text and drawing the rest in gray. Tapping a button ends the hosting activity with RESULT_OK and
 * the tapped ItemCity under "city", so the context passed in must be an Activity.
 */
package com.belvevio.xingye.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemCity;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    private Context context;
    private List<ItemCity> cityList;
    /**
     * Compared on every bind with equals, so it must not be null; a value matching no city leaves
     * every button gray.
     */
    private String selectedId;
    private LayoutInflater inflater;

    public CityAdapter(Context context, List<ItemCity> cityList, String selectedId) {
        this.context = context;
        this.cityList = cityList;
        this.selectedId = selectedId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_city, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemCity item = cityList.get(position);

        // Both branches set background and text color, because a recycled holder keeps the style
        // of the row it last showed.
        if (selectedId.equals(item.getCityId())) {
            holder.btnCity.setBackgroundResource(R.drawable.btn_red);
            holder.btnCity.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.btnCity.setBackgroundResource(R.drawable.box_little_gray);
            holder.btnCity.setTextColor(context.getResources().getColor(R.color.C));
        }
        holder.btnCity.setText(item.getCityName());

        // The listener is replaced on each bind, so it returns the city this holder currently
        // shows.
        holder.btnCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).setResult(Activity.RESULT_OK, new Intent().putExtra("city", item));
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        Button btnCity;

        public ViewHolder(View view) {
            super(view);
            btnCity = (Button) view.findViewById(R.id.btnCity);
        }
    }
}
