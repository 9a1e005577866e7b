/*
 * Comment list for a live detail page, built from a Bundle that holds the target id under "id".
 * The adapter is given one ArrayList owned by the fragment, and getData clears and refills that
 * same list before notifying the adapter. The ReplyBar is set to ctype "3", the same value
 * getLiveComment queries with, and a successful send fetches the list again. Bindings made in
 * initViews are released in onDestroyView.
 */
package com.belvevio.xingye.ui.comment.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.comment.ReplyBar;
import com.belvevio.xingye.ui.comment.callback.SendCallback;
import com.belvevio.xingye.ui.comment.model.CommentModel;
import com.belvevio.xingye.ui.comment.model.ItemComment;
import com.belvevio.xingye.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LiveCommentFragment extends BaseFragment {

    @BindView(R.id.rvBase)
    RecyclerView rvBase;

    @BindView(R.id.rbComment)
    ReplyBar rbComment;
    Unbinder unbinder;
    @BindView(R.id.flBase)
    FrameLayout flBase;
    private static final String ID = "id";
    private BaseRvAdapter<ItemComment> adapter;
    private List<ItemComment> list = new ArrayList<>();

    public static LiveCommentFragment newInstance(String id) {
        LiveCommentFragment fragment = new LiveCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // The Unbinder is kept so onDestroyView can release the view fields. Binding runs against
        // rootView, which must already hold the inflated layout.
        unbinder = ButterKnife.bind(this, rootView);
        rvBase.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rbComment.init(getArguments().getString(ID), false, new SendCallback() {
            @Override
            public void onSuccess() {
                getData();
            }
        });
        // Uses the same ctype "3" that getLiveComment sends, so the bar and the list both work
        // with live comments.
        rbComment.setCtype("3");

        rvBase.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        adapter = CommentModel.getAdapter(context, getArguments().getString(ID));
        // getData later clears and refills this same list object and then calls
        // notifyDataSetChanged on the adapter.
        adapter.setData(list);
        rvBase.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. unbinder is set in initViews, so this relies on initViews
        // having run for this view.
        unbinder.unbind();
    }

    private void getData() {
        CommentModel.getLiveComment(getArguments().getString(ID), new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // On a zero code the old rows are dropped before the parsed ones are added, so a
                // refetch after a send does not duplicate comments. Other codes and failed
                // requests leave the list unchanged.
                if (response.getInt("code") == 0) {
                    list.clear();
                    list.addAll(GsonUtils.parseJsonArray(response.getString("list"), ItemComment.class));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment;
    }
}
