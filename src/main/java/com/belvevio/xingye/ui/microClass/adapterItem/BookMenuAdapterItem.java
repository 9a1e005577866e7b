/*
 * Shows one book menu entry as a title row and, when its frame is tapped, opens that entry's
 * content detail URL in a web page. The page carries the same title that handleData puts in the
 * text view.
 */
package com.belvevio.xingye.ui.microClass.adapterItem;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.microClass.model.BookMenu;

public class BookMenuAdapterItem extends BaseAdapterItem<BookMenu> {
    @BindView(R.id.tvMenu)
    TextView tvMenu;

    @Override
    public void handleData(BookMenu bookMenu, int position) {
        tvMenu.setText(bookMenu.getTitel());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_book_menu;
    }


    @OnClick(R.id.flMenu)
    public void onViewClicked() {
        WebActivity.launch(context,curItem.getContentDetailUrl(),curItem.getTitel());
    }
}
