/*
 * Lists classmates in a RecyclerView, each row showing a rounded avatar, the trimmed name and
 * personal sign, and the codes of the person's tags joined by " | ". Tapping a row opens
 * PersonActivity for that person's userId. Avatars share one static set of display options cached
 * in memory and on disk.
 */
package com.belvevio.xingye.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemClassmate;
import com.belvevio.xingye.entity.ItemUserTag;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.ui.contracts.PersonActivity;

import java.util.List;

public class ClassmateAdapter extends RecyclerView.Adapter<ClassmateAdapter.ViewHolder> {
	private Context context;
	private List<ItemClassmate> followList;
	private LayoutInflater inflater;
	/**
	 * RGB_565 uses two bytes per pixel instead of four, and the rounded displayer uses a corner
	 * radius of 40 dp converted to pixels.
	 */
	public static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(40f)))
			.build();

	public ClassmateAdapter(Context context, List<ItemClassmate> followList) {
		this.context = context;
		this.followList = followList;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_person, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final ItemClassmate item = followList.get(position);

		// The listener is set again on every bind, so a reused row opens the person it currently
		// shows.
		holder.rlPerson.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, PersonActivity.class)
						.putExtra("userId", item.getUserId()));
			}
		});

		ImageLoader.getInstance().displayImage(item.getPhoto(), holder.ivAvatar, options);
		// trim() is called without a check, so getUserName and getPersonalSign must not return
		// null.
		holder.tvName.setText(item.getUserName().trim());
		holder.tvMessage.setText(item.getPersonalSign().trim());

		// label_have must not be null. When it is empty, tvTag is cleared, as the row may be reused.
		List<ItemUserTag> tagList = item.getLabel_have();
		if (!tagList.isEmpty()) {
			StringBuilder sb = new StringBuilder("");
			for (ItemUserTag tag : tagList)
				sb.append(tag.getCodeName() + " | ");
			// Each code is followed by " | "; with codes A and B the builder holds "A | B | ", and
			// removing the last two characters shows "A | B ".
			holder.tvTag.setText(sb.substring(0, sb.length() - 2));
		} else
			holder.tvTag.setText("");
	}

	@Override
	public int getItemCount() {
		return followList.size();
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout rlPerson;
		ImageView ivAvatar;
		TextView tvName, tvMessage, tvTitle, tvTag;
		LinearLayout llTag;

		/**
		 * Views are looked up once per holder, so binding only sets their content.
		 */
		public ViewHolder(View view) {
			super(view);
			ivAvatar = (ImageView) view.findViewById(R.id.ivAvatar);
			tvName = (TextView) view.findViewById(R.id.tvName);
			tvMessage = (TextView) view.findViewById(R.id.tvMessage);
			rlPerson = (RelativeLayout) view.findViewById(R.id.rlPerson);
			llTag = (LinearLayout) view.findViewById(R.id.llTag);
			tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			tvTag = (TextView) view.findViewById(R.id.tvTag);
		}
	}
}
