/*
 * A list cell that shows a file's name taken from the end of its path string, with a delete icon
 * whose tap passes the cell's current item to the listener supplied at construction.
 */
package com.belvevio.xingye.ui.we.ui.circlePublish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;
import com.belvevio.xingye.utils.DensityUtils;
import com.belvevio.xingye.utils.TouchDelegateUtils;

public class FileAdapterItem extends BaseAdapterItem<String> {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    private OnItemSimpleClickListener<String> listener;

    public FileAdapterItem(OnItemSimpleClickListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public void bindViews(View root) {
        super.bindViews(root);
        // Relies on ivDelete being set once super.bindViews returns; the 9, 9, 10 and 10 dp
        // margins go to expanding ivDelete's touch delegate, so the small icon is easier to hit.
        TouchDelegateUtils.expandViewTouchDelegate(ivDelete, DensityUtils.dp2px(9), DensityUtils.dp2px(9),
                DensityUtils.dp2px(10), DensityUtils.dp2px(10));
    }

    @Override
    public void handleData(String s, int position) {
        // The last path segment is shown: "a/b/c.txt" gives "c.txt", a string with no slash is
        // shown whole, and "a/b/" gives "b" because split drops trailing empty parts.
        String[] strings = s.split("/");
        tvName.setText(strings[strings.length - 1]);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_publish_file;
    }

    @OnClick(R.id.ivDelete)
    public void onViewClicked() {
        listener.onItemClick(curItem);
    }
}
