/*
 * Lists the users who liked an item, with each user's name and a round avatar. initData reads the
 * BreakItem passed under "BreakItem", takes its Thumbs list and hands it to a CommonAdapter whose
 * convert method fills one row per thumb. The title bar is set up here with its own back handler
 * instead of the base class initTitle.
 */
package com.belvevio.xingye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.CommonAdapter;
import com.belvevio.xingye.adapter.CommonViewHolder;
import com.belvevio.xingye.entity.BreakItem;
import com.belvevio.xingye.entity.Thumbs;
import com.belvevio.xingye.ui.base.BaseActivity;

import java.util.ArrayList;

public class CommentDetailsActivity extends BaseActivity {

	private CommonAdapter commonAdapter;
	private ListView lv_help;
	private ArrayList<Thumbs> thumbs;

	/**
	 * login_head is shown while loading, for an empty URI and on failure. Images are cached in
	 * memory and on disk, and each view is reset before loading so a reused row does not keep the
	 * previous avatar.
	 */
	private DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.login_head)
			.showImageForEmptyUri(R.drawable.login_head)
			.showImageOnFail(R.drawable.login_head).cacheInMemory(true)
			.cacheOnDisc(true).resetViewBeforeLoading(true)
			.displayer(new RoundedBitmapDisplayer(118)).build();
	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_help_me);
	}

	@Override
	public void initViews() {
		lv_help = (ListView) findViewById(R.id.lv_help);
	}

	@Override
	public void initData() {
		initTitle();
		// A missing "BreakItem" extra gives null here, and getThumbs then throws.
		thumbs = ((BreakItem)getIntent().getSerializableExtra("BreakItem")).getThumbs();
		commonAdapter = new CommonAdapter<Thumbs>(getBaseContext(),
				R.layout.item_help_me) {
			@Override
			public void convert(CommonViewHolder holder, Thumbs thumb,
								int position) {
				holder.setText(R.id.tv_name, thumb.getUserName());
				imageLoader.displayImage(thumb.getUserPhoto(), (ImageView) holder
						.getView(R.id.iv_user_photo), displayImageOptions, null);
			}
		};
		lv_help.setAdapter(commonAdapter);
		// Rows appear once addAll gives the thumbs to the adapter that was just attached to the
		// list.
		commonAdapter.addAll(thumbs);
	}

	private void initTitle() {
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("点赞详情");
		// Back only finishes the activity.
		findViewById(R.id.rlBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	@Override
	public void initListeners() {

	}
}
