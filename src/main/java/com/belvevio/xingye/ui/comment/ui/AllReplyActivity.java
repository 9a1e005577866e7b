/*
 * Screen for the replies under one comment. The "id" extra names the target the comments belong
 * to, and "cId" names the comment itself. refresh calls CommentModel.getAllReplies, which scans
 * the target's comment list for cId, and hands the matched reply list to the adapter. Clicking a
 * reply deletes it on the server and then drops its row. The ReplyBar gets both ids, and a
 * successful send triggers refresh. The screen reuses the all-comment layout.
 */
package com.belvevio.xingye.ui.comment.ui;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;
import com.belvevio.xingye.ui.comment.ReplyBar;
import com.belvevio.xingye.ui.comment.adapterItem.ReplyAdapterItem;
import com.belvevio.xingye.ui.comment.callback.ReplyListCallback;
import com.belvevio.xingye.ui.comment.callback.SendCallback;
import com.belvevio.xingye.ui.comment.model.CommentModel;
import com.belvevio.xingye.ui.comment.model.ItemReply;

import java.util.List;

public class AllReplyActivity extends BaseActivity {


    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    @BindView(R.id.rbReply)
    ReplyBar rbReply;
    @BindView(R.id.flBase)
    FrameLayout flBase;
    private static final String ID = "id";
    private static final String CID = "cId";
    private BaseRvAdapter<ItemReply> adapter;

    public static void launch(Context context, String id, String cId) {
        context.startActivity(new Intent(context, AllReplyActivity.class).putExtra(ID, id).putExtra(CID, cId));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        rvBase.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is built inline with a null initial list, and each row is a ReplyAdapterItem
        // with a single click kind.
        adapter = new BaseRvAdapter<ItemReply>(null) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                return new ReplyAdapterItem(new OnItemSimpleClickListener<ItemReply>() {
                    @Override
                    public void onItemClick(final ItemReply value) {
                        // A click deletes the reply; its row goes once the server agrees.
                        CommentModel.delete(value.getComContentId(), new Runnable() {
                            @Override
                            public void run() {
                                // Runs only after a zero server code. It removes the same
                                // ItemReply object from the adapter's data and redraws the whole
                                // list.
                                adapter.getData().remove(value);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        };
        rvBase.setAdapter(adapter);
        // Both the target id and the comment id go to the ReplyBar, and a successful send reloads
        // the replies.
        rbReply.init(getIntent().getStringExtra(ID), getIntent().getStringExtra(CID), true, new SendCallback() {
            @Override
            public void onSuccess() {
                refresh();
            }
        });
    }

    @Override
    public void initData() {
        refresh();
    }

    @Override
    public void initListeners() {

    }

    private void refresh() {
        CommentModel.getAllReplies(getIntent().getStringExtra(ID), getIntent().getStringExtra(CID), new ReplyListCallback() {
            @Override
            public void onSuccess(List<ItemReply> replies) {
                // Replaces the rows with the matched comment's reply list. onFail leaves the
                // current rows whether the comment was missing or the request failed.
                adapter.setData(replies);
            }

            @Override
            public void onFail() {

            }
        });
    }
}
