/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the launching Intent, with a
 * "current of total" indicator. The URL array is copied into a list that is shared with the
 * adapter, so removals made by the adapter shrink the same list the indicator counts. The adapter
 * subclass supplies delete, which moves the pager, removes the page, refreshes the indicator and
 * closes the screen once no pages remain.
 */
package com.belvevio.xingye.view.ImageGallery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belvevio.xingye.R;
import com.belvevio.xingye.oldUtils.MyLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageGalleryUrlActivity extends Activity {
	public static final String EXTRA_IMAGE_INDEX = "image_index";
	public static final String EXTRA_IMAGE_URLS = "image_urls";
	private static final String STATE_POSITION = "STATE_POSITION";
	private GalleryViewPager gvp_viewer;
	private int pagerPosition;
	private TextView indicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_gallery_activity);

		pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
		String[] imageUrls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);

		final List<String> photos = new ArrayList<String>();
		// Collections.addAll throws NullPointerException on a null array, so the Intent must
		// always carry EXTRA_IMAGE_URLS.
		Collections.addAll(photos, imageUrls);
		indicator = (TextView) findViewById(R.id.tv_indicator);
		CharSequence text = getString(R.string.viewpager_indicator, 1, photos.size());
		indicator.setText(text);
		MyUrlPagerAdapter adapter = new MyUrlPagerAdapter(this, photos) {
			@Override
			public void delete() {
				int index = gvp_viewer.getCurrentItem();
				// Deleting the last page steps back one first so the pager lands on a page that
				// still exists; e.g. with 3 pages at index 2 it moves to 1, then page 2 is
				// removed.
				if (index == getCount() - 1) {
					gvp_viewer.setCurrentItem(index - 1);
				} else {
					gvp_viewer.setCurrentItem(index);
				}
				remove(index);
				indicator.setText(getString(R.string.viewpager_indicator,gvp_viewer.getCurrentItem() + 1,photos.size()));
				notifyDataSetChanged();
				if (this.getCount() == 0) {
					ImageGalleryUrlActivity.this.finish();
				}
			}

			// Gives a page's new index by finding its view in photoViews; a removed view is no
			// longer found and gets POSITION_NONE, so the pager drops it after
			// notifyDataSetChanged.
			@Override
			public int getItemPosition(Object object) {
				for (int i = 0; i < photoViews.size(); i++) {
					View temp = photoViews.get(i);
					if (temp.equals(object)) {
						MyLog.e("return" + i + ", object"
								+ gvp_viewer.indexOfChild((View) object));
						return i;
					}
				}
				MyLog.e("returnnone, object"
						+ gvp_viewer.indexOfChild((View) object));
				return POSITION_NONE;
			}
		};
		adapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener()
		{
			@Override
			public void onItemChange(int currentPosition) {
				indicator.setText(getString(R.string.viewpager_indicator,currentPosition + 1,photos.size()));
			}
		});

		gvp_viewer = (GalleryViewPager) findViewById(R.id.gvp_viewer);
		gvp_viewer.setOffscreenPageLimit(3);
		gvp_viewer.setAdapter(adapter);
		// A restored state takes precedence over the Intent's starting index.
		if (savedInstanceState != null) {
			pagerPosition = savedInstanceState.getInt(STATE_POSITION);
		}
		gvp_viewer.setCurrentItem(pagerPosition);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(STATE_POSITION, gvp_viewer.getCurrentItem());
	}
}
