/*
 * Shows a list of people passed in as JSON. The caller puts a JSON array of ItemPerson under the
 * AUTH_NODE_LIST_JSON_STR extra. initData parses it with Gson and hands the result to a
 * PersonAdapter in a vertical RecyclerView with thin line-colored dividers. When the list is
 * missing or empty, the RecyclerView gets no adapter and shows nothing. initListeners has nothing
 * to set up.
 */
package com.belvevio.xingye.ui.contracts.node;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.PersonAdapter;
import com.belvevio.xingye.entity.ItemPerson;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class AuthNodeActivity extends BaseActivity {

    public static final String AUTH_NODE_LIST_JSON_STR = "AUTH_NODE_LIST_JSON_STR";

    @BindView(R.id.rvAuthNode)
    RecyclerView rvAuthNode;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_auth_node);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        initTitle(R.string.mine_more_auth_node);
    }

    @Override
    public void initData() {
        String json = getIntent().getStringExtra(AUTH_NODE_LIST_JSON_STR);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<ItemPerson> type at runtime, which Gson
        // needs to build ItemPerson elements. A null or empty string yields null, which the check
        // below treats like an empty list.
        List<ItemPerson> authList = gson.fromJson(json, new TypeToken<List<ItemPerson>>() {
        }.getType());
        if (authList != null && !authList.isEmpty()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvAuthNode.setLayoutManager(layoutManager);
            rvAuthNode.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .color(getResources().getColor(R.color.line))
                    .size(DensityUtil.dip2px(0.5f))
                    .build());
            PersonAdapter adapter = new PersonAdapter(context, authList);
            rvAuthNode.setAdapter(adapter);
        }
    }

    @Override
    public void initListeners() {

    }

}
