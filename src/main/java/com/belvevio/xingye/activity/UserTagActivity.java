/*
 * Edits a user's tags in one of two modes chosen by the boolean "select" extra. In select mode a
 * single tag and the full list go to TagSelectAdapter; otherwise the current tag list and the full
 * list go to UserTagAdapter. The save button returns whichever object was given to the adapter,
 * "tag" or "tagList", with RESULT_OK.
 */
package com.belvevio.xingye.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.TagSelectAdapter;
import com.belvevio.xingye.adapter.UserTagAdapter;
import com.belvevio.xingye.entity.ItemUserTag;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.List;

public class UserTagActivity extends BaseActivity {
	@BindView(R.id.rvMain)
	RecyclerView rvMain;

	private List<ItemUserTag> tagList;
	private ItemUserTag tag;
	/**
	 * Set in initData and read again on save, so loading and saving take the same branch.
	 */
	private boolean select;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_user_tag);
	}

	@Override
	public void initViews() {
		// The title is the "type" extra followed by the edit string; ButterKnife.bind fills
		// rvMain, so it must have run before initData uses it.
		initTitle(getIntent().getStringExtra("type") + getString(R.string.edit), getString(R.string.save));
		ButterKnife.bind(this);
	}

	@Override
	public void initListeners() {
		tvTitleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (select)
					setResult(RESULT_OK, new Intent().putExtra("tag", tag));
				else
					setResult(RESULT_OK, new Intent().putExtra("tagList", (Serializable) tagList));
				finish();
			}
		});
	}

	@Override
	public void initData() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvMain.setLayoutManager(layoutManager);
		rvMain.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).
				color(getResources().getColor(R.color.line)).size(DensityUtil.dip2px(0.5f)).build());
		select = getIntent().getBooleanExtra("select", false);
		if (select) {
			tag = (ItemUserTag) getIntent().getSerializableExtra("tag");
			TagSelectAdapter adapter = new TagSelectAdapter(context, tag,
					(List) getIntent().getSerializableExtra("allList"));
			rvMain.setAdapter(adapter);
		} else {
			// The extra is cast without checking, so the caller must send a Serializable list of
			// ItemUserTag under this key; save returns this same instance.
			tagList = (List<ItemUserTag>) getIntent().getSerializableExtra("tagList");
			UserTagAdapter adapter = new UserTagAdapter(context, tagList,
					(List) getIntent().getSerializableExtra("allList"));
			rvMain.setAdapter(adapter);
		}
	}
}
