/*
 * Screen listing every comment on one target, whose id arrives in the "ID" intent extra, with a
 * ReplyBar for writing a new comment. The list comes from CommentModel.getAllComment and is
 * replaced as a whole on each refresh. refresh runs from initData and again each time the ReplyBar
 * reports a successful send. launchByWrite adds the "isWrite" flag, which makes the ReplyBar show
 * as soon as the views are set up.
 */
package com.belvevio.xingye.ui.comment.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.comment.ReplyBar;
import com.belvevio.xingye.ui.comment.callback.SendCallback;
import com.belvevio.xingye.ui.comment.model.CommentModel;
import com.belvevio.xingye.ui.comment.model.ItemComment;
import com.belvevio.xingye.utils.GsonUtils;

import org.json.JSONObject;

/**
 * Description:本类负责展示所有评论
 */

public class AllCommentActivity extends BaseActivity {


    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    @BindView(R.id.rbReply)
    ReplyBar rbReply;
    @BindView(R.id.flBase)
    FrameLayout flBase;
    private BaseRvAdapter<ItemComment> adapter;
    private static final String ID = "ID";
    private static final String IS_WRITE = "isWrite";

    public static void launch(Context context, String id) {
        context.startActivity(new Intent(context, AllCommentActivity.class).putExtra(ID, id));
    }

    public static void launchByWrite(Context context, String id) {
        context.startActivity(new Intent(context, AllCommentActivity.class).putExtra(ID, id).putExtra(IS_WRITE, true));
    }


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // After a send succeeds, the whole list is fetched again rather than the new comment being
        // inserted locally.
        rbReply.init(getIntent().getStringExtra(ID), true, new SendCallback() {
            @Override
            public void onSuccess() {
                refresh();
            }
        });
        if (getIntent().getBooleanExtra(IS_WRITE, false)) {
            rbReply.show();
        }
        rvBase.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter must be assigned before any refresh response arrives, because the response
        // handler calls setData on this field.
        adapter = CommentModel.getAdapter(context, getIntent().getStringExtra(ID));
        rvBase.setAdapter(adapter);
        if (getIntent().getBooleanExtra(IS_WRITE, false)) {
            rbReply.show();
        }
    }


    @Override
    public void initData() {
        refresh();
    }

    @Override
    public void initListeners() {

    }

    /**
     * Only a zero code updates the list. Other codes and failed requests leave the current rows in
     * place.
     */
    private void refresh() {
        CommentModel.getAllComment(getIntent().getStringExtra(ID), new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    // setData replaces the rows with the parsed "list" array. Comments deleted
                    // elsewhere therefore also disappear on the next refresh.
                    adapter.setData(GsonUtils.parseJsonArray(response.getString("list"), ItemComment.class));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }
}
