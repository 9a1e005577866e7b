/*
 * Pager adapter that shows one pre-inflated page per image URL, each with a zoomable image, a
 * loading spinner and a delete button. The constructor builds photoViews and fills listImageView,
 * listProgressbar and bitmapList with empty slots, all indexed by page position. instantiateItem
 * fills those slots and starts the download, and setPrimaryItem passes the current page's image
 * and spinner to the GalleryViewPager. remove keeps the lists in step and reports the remaining
 * URLs to the hosting Activity.
 */
package com.belvevio.xingye.view.ImageGallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belvevio.xingye.R;

import java.util.ArrayList;
import java.util.List;

public class MyUrlPagerAdapter extends BasePagerAdapter {
	/**
	 * Public so a subclass can map page views back to positions in getItemPosition.
	 */
	public List<View> photoViews = new ArrayList<View>();
	private List<String> resources;
	private Context context;
	private List<TouchImageView> listImageView = new ArrayList<TouchImageView>();
	private List<ProgressBar> listProgressbar = new ArrayList<ProgressBar>();
	private Bitmap[] bitmapList = null;
	private boolean needFinish = true;
	private LayoutInflater inflater;

	public MyUrlPagerAdapter(Context context, List<String> resources) {
		super(context, resources);
		this.context = context;
		// The caller's list is stored without copying, so remove also shrinks the list the caller
		// holds.
		this.resources = resources;
		this.inflater = LayoutInflater.from(context);
		for (int i = 0; i < resources.size(); i++) {
			listImageView.add(null);
			listProgressbar.add(null);

			View photoView = inflater.inflate(R.layout.image_detail_fragment,null);
			photoViews.add(photoView);
		}

		bitmapList = new Bitmap[resources.size()];
	}

	/**
	 * The context must be an Activity, because after each removal the remaining URLs are set as
	 * its result under the "photo" key.
	 */
	public void remove(int position) {
		listImageView.remove(position);
		listProgressbar.remove(position);
		resources.remove(position);
		photoViews.remove(position);
		((Activity) context).setResult(Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("photo",
						(ArrayList) resources));
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		GalleryViewPager pager = (GalleryViewPager) container;
		pager.mCurrentView = listImageView.get(position);
		pager.mCurrentPb = this.listProgressbar.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup view, final int position) {
		this.needFinish = true;
		View photoView = photoViews.get(position);
		final TouchImageView imageView = (TouchImageView) photoView.findViewById(R.id.tiv_image);
		listImageView.set(position, imageView);
		final ProgressBar progressBar = (ProgressBar) photoView.findViewById(R.id.pb_loading);
		listProgressbar.set(position, progressBar);
		// Clears any bitmap from an earlier load of this page before downloading again.
		bitmapList[position] = null;

		// The spinner is shown when loading starts and hidden once the bitmap arrives, and the
		// bitmap is then stored at this position.
		ImageLoaderUtil.loadImage(this.mContext, this.mResources.get(position),imageView, new ImageLoadingListener() {
					@Override
					public void onLoadingComplete(String arg0, View arg1,Bitmap arg2) {
						bitmapList[position] = arg2;
						progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {
					}

					@Override
					public void onLoadingFailed(String arg0, View arg1,FailReason arg2) {
					}

					@Override
					public void onLoadingStarted(String arg0, View arg1) {
						progressBar.setVisibility(View.VISIBLE);
					}
				});
		
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (needFinish) {
					((Activity) context).finish();
				}
			}
		});

		ImageView delete = (ImageView) photoView.findViewById(R.id.ivDelete);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delete();
			}
		});
		view.addView(photoView, 0);
		return photoView;
	}

	/**
	 * Runs when a page's delete button is tapped; it does nothing here, so a subclass has to
	 * override it for deletion to happen.
	 */
	public void delete() {
	}

}
