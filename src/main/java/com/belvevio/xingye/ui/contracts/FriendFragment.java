/*
 * Lists the user's friends from the local IM database, with a search box that narrows the list by
 * the typed text. friendList is the list the adapter shows; search, cancel and every Realm change
 * clear it, refill it from DBManager.queryFriend and redraw. The Realm instance opened in initData
 * holds the change listener and is closed in onDestroyView.
 */
package com.belvevio.xingye.ui.contracts;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.FriendAdapter;
import com.belvevio.xingye.im.db.DBManager;
import com.belvevio.xingye.im.entity.IMMember;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.realm.Realm;

import java.util.List;

/**
 * 好友
 */
public class FriendFragment extends BaseFragment {
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.etSearch)
    EditText etSearch;
    LinearLayoutManager layoutManager;
    @BindView(R.id.rvFriend)
    RecyclerView rvFriend;
    /**
     * Taken from the first query in initData and afterwards changed only in place, because the
     * adapter holds this same list.
     */
    private List<IMMember> friendList;
    private FriendAdapter adapter;
    private Realm realm;

    public static FriendFragment newInstance() {
        return new FriendFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initListeners() {
        // Search replaces the rows with the friends matching the typed text.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                friendList.clear();
                friendList.addAll(DBManager.queryFriend(etSearch.getText().toString()));
                adapter.notifyDataSetChanged();
            }
            return true;
        });

        // Cancel hides the search bar, clears the text and brings back the full list.
        tvCancel.setOnClickListener(view -> {
            etSearch.setText("");
            etSearch.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            ivSearch.setVisibility(View.VISIBLE);
            friendList.clear();
            friendList.addAll(DBManager.queryFriend());
            adapter.notifyDataSetChanged();
        });

        ivSearch.setOnClickListener(view -> {
            etSearch.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        });
    }

    @Override
    protected void initData() {
        realm = Realm.getDefaultInstance();

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFriend.setLayoutManager(layoutManager);
        rvFriend.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context).color(getResources().getColor(R.color.line))
                        .size(DensityUtil.dip2px(0.5f)).build());
        friendList = DBManager.queryFriend();
        adapter = new FriendAdapter(context, friendList);
        rvFriend.setAdapter(adapter);

        // Any change in this Realm reloads the unfiltered list, even while search results are
        // shown.
        realm.addChangeListener((Realm element) -> {
            friendList.clear();
            friendList.addAll(DBManager.queryFriend());
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onDestroyView() {
        // initData opens it with each view; closing it also drops the change listener.
        realm.close();
        super.onDestroyView();
    }
}
