/*
 * Lists the user's friends from the local database in a vertical list with thin dividers. initData
 * loads the list once through DBManager.queryFriend. It then registers a change listener on the
 * default Realm, so each later write refills the same list and redraws the adapter. onDestroy
 * closes that Realm instance before the base class teardown.
 */
package com.belvevio.xingye.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.FriendAdapter;
import com.belvevio.xingye.im.db.DBManager;
import com.belvevio.xingye.im.entity.IMMember;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.List;

public class FriendActivity extends BaseActivity {
    @BindView(R.id.rvFriend) RecyclerView rvFriend;

    private FriendAdapter adapter;
    private List<IMMember> friendList;
    private Realm realm;
    LinearLayoutManager layoutManager;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FriendActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_friend);
    }

    @Override
    public void initViews() {
        initTitle(R.string.mine_classmate);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvFriend.setLayoutManager(layoutManager);
        // Dividers use the line colour and a width of 0.5 dp passed through DensityUtil.dip2px.
        rvFriend.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).
                color(getResources().getColor(R.color.line)).size(DensityUtil.dip2px(0.5f)).build());
        friendList = DBManager.queryFriend();
        adapter = new FriendAdapter(context, friendList);
        rvFriend.setAdapter(adapter);

        //好友列表根据数据库数据更新
        realm = Realm.getDefaultInstance();
        // The listener is attached to the whole Realm, so a write to any data in it, not only
        // friends, triggers a full requery.
        realm.addChangeListener(new RealmChangeListener<Realm>() {
            @Override
            public void onChange(Realm element) {
                // Clearing and refilling in place keeps friendList as the same object that was
                // given to the adapter at construction.
                friendList.clear();
                friendList.addAll(DBManager.queryFriend());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onDestroy() {
        // 关闭后不再收到数据库变化
        realm.close();
        // The Realm is closed before super.onDestroy runs.
        super.onDestroy();
    }
}
