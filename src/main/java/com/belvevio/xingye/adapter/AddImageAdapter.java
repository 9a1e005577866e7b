/*
 * Backs an adapter view of chosen photo paths followed by one extra cell; path cells load the file
 * through ImageLoader and the last cell loads the add drawable. The list is held by reference, so
 * the caller's changes show after notifyDataSetChanged.
 */
package com.belvevio.xingye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvevio.xingye.R;

import java.util.ArrayList;

public class AddImageAdapter extends BaseAdapter {
	private ArrayList<String> selectedPhoto;
	private Context context;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().build();

	public AddImageAdapter(Context context, ArrayList<String> selectedPhoto) {
		this.context = context;
		this.selectedPhoto = selectedPhoto;
	}

	@Override
	public int getCount() {
		// One more than the photo count: with 3 paths, positions 0 to 2 show photos and position 3
		// is the add cell.
		return selectedPhoto.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return selectedPhoto.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_image_list, null);
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.iv_is_select = (ImageView) convertView.findViewById(R.id.iv_is_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Clearing the bitmap first stops a recycled row from showing its old image while the new
		// one loads.
		holder.iv_image.setImageBitmap(null);
		if (position < selectedPhoto.size()) {
			holder.iv_image.setVisibility(View.VISIBLE);
			imageLoader.displayImage("file:///" + selectedPhoto.get(position), holder.iv_image, displayImageOptions, null);
		} else {
			// last cell shows the "add" image
			holder.iv_image.setVisibility(View.VISIBLE);
			imageLoader.displayImage("drawable://" + R.drawable.add, holder.iv_image, displayImageOptions, null);
		}
		return convertView;
	}

	static final class ViewHolder {
		ImageView iv_image;
		ImageView iv_is_select;

	}

}
