/*
 * Shows a full-width popup with a four-column grid of class types that can be reordered by drag
 * and drop. Construction inflates and binds the layout, then reads a saved menu list and a saved
 * full list from SharedPref as JSON and swaps each full-list entry for the menu entry with the
 * same cateId. The adapter is wrapped by the drag-drop manager before the RecyclerView gets it,
 * and the Edit and Finish labels switch the adapter's drag mode.
 */
package com.belvevio.xingye.ui.microClass.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.microClass.ClassTypeUtils;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.ui.microClass.model.ClassType;
import com.belvevio.xingye.utils.SharedPref;

import java.util.List;

public class MenuPopWindows extends PopupWindow {
	private MenuListener listener;
	private RecyclerView.Adapter mWrappedAdapter;//装饰器
	private GridLayoutManager layoutManager;
	private RecyclerViewDragDropManager dragDropManager;
	private MenuAdapter adapter;
	private List<ClassType> newsList;

	@BindView(R.id.tvNotice)TextView tvNotice;
	@BindView(R.id.tvEdit)TextView tvEdit;
	@BindView(R.id.tvFinish)TextView tvFinish;
	@BindView(R.id.rvMain)RecyclerView rvMain;

	public MenuPopWindows(Context context, MenuListener listener) {
		super();
		this.listener = listener;
		init(context);
	}

	private void init(Context context) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.pop_menu, null);
		// Binding must come before initData, which uses tvEdit, tvFinish and rvMain.
		ButterKnife.bind(this, contentView);
		setContentView(contentView);
		setFocusable(true);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		update();
		// 0x000000 has a zero alpha byte, so this background is fully transparent.
		this.setBackgroundDrawable(new ColorDrawable(0x000000));
		initData(context);
	}

	public void showAsDown(long id, View anchor){
		// The selected id is handed to the adapter before the popup is shown below the anchor.
		adapter.setSelectedId(id);
		this.showAsDropDown(anchor);
	}

	private void initData(final Context context) {
		// 4 columns, vertical, not reversed.
		layoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
		dragDropManager = new RecyclerViewDragDropManager();
		// Outside drag mode a drag starts only after a 750 ms long press; setDragMode later
		// switches this to starting on move.
		dragDropManager.setInitiateOnMove(false);
		dragDropManager.setLongPressTimeout(750);
		dragDropManager.setCheckCanDropEnabled(true);
		// An empty stored string becomes "[]" so parsing yields an empty list.
		String menuList = SharedPref.getString(ClassTypeUtils.MENU_LIST).isEmpty() ? "[]" : SharedPref.getString(ClassTypeUtils.MENU_LIST);
		newsList = GsonUtils.parseJsonArray(menuList, ClassType.class);
		List<ClassType> allList = GsonUtils.parseJsonArray(SharedPref.getString(ClassTypeUtils.ALL_LIST).isEmpty() ? "[]" : SharedPref.getString(ClassTypeUtils.ALL_LIST), ClassType.class);
		// Walks allList from the end and replaces any entry whose cateId matches a newsList entry
		// with that newsList object at the same index, keeping size and order; for example allList
		// [A, B, C] with newsList [C2] sharing C's cateId gives [A, B, C2].
		for (int i = allList.size()-1; i >= 0; i--) {
			for (ClassType frequently : newsList) {
				if(allList.get(i).getCateId().equals(frequently.getCateId())){
					allList.remove(i);
					allList.add(i, frequently);
					break;
				}
			}
		}
		adapter = new MenuAdapter(context,newsList,allList){
			@Override
			public void setDragMode(boolean dragMode) {
				super.setDragMode(dragMode);
				if(dragMode){
					tvFinish.setVisibility(View.VISIBLE);
					tvEdit.setVisibility(View.GONE);
				}else{
					tvFinish.setVisibility(View.GONE);
					tvEdit.setVisibility(View.VISIBLE);
				}
				// While editing, a drag can start on move with no long press.
				dragDropManager.setInitiateOnMove(dragMode);
				// Every item is redrawn so it reflects the new mode.
				notifyDataSetChanged();
			}

			@Override
			public void setIndex(int index) {
				listener.onClick(index);
			}
		};
		// The RecyclerView gets the wrapped adapter, while adapter remains the reference used for
		// mode changes.
		mWrappedAdapter = dragDropManager.createWrappedAdapter(adapter);      // wrap for dragging
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Positions newsList.size() and newsList.size()+1 each take a whole row; with 5
				// menu entries, positions 5 and 6 span all 4 columns and every other position
				// takes one cell.
				if(position == newsList.size()){
					return 4;
				}
				if(position == newsList.size()+1){
					return 4;
				}
				return 1;
			}
		});
		rvMain.setLayoutManager(layoutManager);
		rvMain.setAdapter(mWrappedAdapter);
		rvMain.setItemAnimator(new RefactoredDefaultItemAnimator());
		dragDropManager.attachRecyclerView(rvMain);
		// Finish and Edit only call adapter.setDragMode; the override above swaps which label is
		// visible.
		tvFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				adapter.setDragMode(false);
			}
		});

		tvEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				adapter.setDragMode(true);
			}
		});
	}
}
