/*
 * Lists a book's full catalog from the list passed in the launching Intent, with no network
 * request. launch packs the id and the menu list as extras, initViews sets the title, and initData
 * builds a vertical RecyclerView adapter over the list.
 */
package com.belvevio.xingye.ui.microClass.details;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.microClass.adapterItem.BookMenuAdapterItem;
import com.belvevio.xingye.ui.microClass.model.BookMenu;

import java.util.ArrayList;
import java.util.List;

public class CatalogActivity extends BaseActivity{
    private static final String ID = "id";
    private static final String DATA = "data";

    /**
     * The list is cast to ArrayList for the parcelable-list extra, so callers must pass an
     * ArrayList whose BookMenu items can be parceled. The id is stored as an extra but not read by
     * this class.
     */
    public static void launch(Context context,String id,List<BookMenu> list) {
        context.startActivity(new Intent(context,CatalogActivity.class)
                .putExtra(ID,id)
                .putParcelableArrayListExtra(DATA,(ArrayList) list));
    }
    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_base_rv);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        initTitle("目录");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The adapter reads the menu list back from the Intent and uses a BookMenuAdapterItem for
        // every row, whatever type the row reports.
        rvBase.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false));
        rvBase.setAdapter(new BaseRvAdapter<BookMenu>(getIntent().getParcelableArrayListExtra(DATA)) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                return new BookMenuAdapterItem();
            }
        });
    }
}
