/*
 * Shows one post and its comments in a single list, hosts a comment bar, and offers deleting one's
 * own comments and, when allowed, deleting or sharing the post. The post id and the delete flag
 * travel in the launching intent and are read back whenever a request needs them. getData empties
 * the shared list, then fires two independent requests: the post is inserted at the front and
 * comments are appended, so the post heads the list whichever reply comes first. The adapter picks
 * a cell for each entry from its type, and a successful comment send reloads everything through
 * getData.
 */
package com.belvevio.xingye.ui.we.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.oldUtils.ShareUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;
import com.belvevio.xingye.ui.comment.callback.SendCallback;
import com.belvevio.xingye.ui.comment.model.ItemCircleComment;
import com.belvevio.xingye.ui.we.model.CType;
import com.belvevio.xingye.ui.we.model.ItemCircle;
import com.belvevio.xingye.ui.we.ui.circle.CircleNormalAdapterItem;
import com.belvevio.xingye.ui.we.ui.circle.CircleVoteAdapterItem;
import com.belvevio.xingye.ui.we.ui.circle.CircleWebAdapterItem;
import com.belvevio.xingye.ui.we.ui.detail.comment.CommentBar;
import com.belvevio.xingye.ui.we.ui.detail.model.CircleDetailModel;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.RxBus;
import com.belvevio.xingye.utils.SharedPref;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CircleDetailActivity extends BaseActivity {
    /**
     * Intent extra keys for the post id and for the flag that shows the delete button.
     */
    private static final String ID = "id";
    private static final String CAN_DELETE = "canDelete";
    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    @BindView(R.id.cbComment)
    CommentBar cbComment;
    /**
     * Holds the post, once loaded, at index 0, followed by its comments; each change to it is
     * followed by adapter.notifyDataSetChanged.
     */
    private List<Object> list = new ArrayList<>();
    private BaseRvAdapter<Object> adapter;
    /**
     * Shared by every normal and vote cell the adapter creates.
     */
    private SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
    /**
     * The loaded post; it stays null until the detail request succeeds, which leaves the share
     * button inert until then.
     */
    private ItemCircle info;

    public static void launch(Context from, String id, boolean canDelete) {
        // When called from inside this screen, launch does nothing, so no detail screen is stacked
        // on another.
        if (from instanceof CircleDetailActivity) {
            return;
        }
        Intent intent = new Intent(from, CircleDetailActivity.class)
                .putExtra(ID, id)
                .putExtra(CAN_DELETE, canDelete);
        from.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_circle_detail);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        initTitle("动态详情", R.color.transparent);
        // The extra defaults to false, so the delete button is hidden unless the launcher asked
        // for it.
        if (getIntent().getBooleanExtra(CAN_DELETE, false)) {
            ivTitleButton.setImageResource(R.drawable.ic_delete_black_24dp);
            ivTitleButton.setVisibility(View.VISIBLE);
        } else {
            ivTitleButton.setVisibility(View.GONE);
        }
        rvBase.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // After a comment is sent, the whole post and comment list is reloaded.
        cbComment.init(getIntent().getStringExtra(ID), new SendCallback() {
            @Override
            public void onSuccess() {
                getData();
            }
        });
    }

    @Override
    public void initData() {
        // The item type picks the cell. ctype "1", "2" and "0" give normal, vote and web cells;
        // any other value, including the comment type "88", gives a comment cell.
        adapter = new BaseRvAdapter<Object>(null) {
            String TYPE_COMMENT = "88";

            @Override
            @NonNull
            public AdapterItem createItem(@NonNull Object type) {
                switch ((String) type) {
                    case CType.CIRCLE:
                        return new CircleNormalAdapterItem(mCollapsedStatus);
                    case CType.VOTE:
                        return new CircleVoteAdapterItem(mCollapsedStatus);
                    case CType.WEB:
                        return new CircleWebAdapterItem();
                    default:
                        // Tapping a comment written by the stored USER_ID offers to delete it;
                        // tapping anyone else's comment opens the comment bar to reply to that
                        // author.
                        return new CommentAdapterItem(new OnItemSimpleClickListener<ItemCircleComment>() {
                            @Override
                            public void onItemClick(ItemCircleComment item) {
                                if (item.getUserId().equals(SharedPref.getString("USER_ID"))) {
                                    new MaterialDialog.Builder(CircleDetailActivity.this.context)
                                            .title("提示")
                                            .content("确认删除该评论？")
                                            .positiveText(R.string.ok)
                                            .negativeText(R.string.cancel)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    CircleDetailModel.deleteComment(item.getCommentId(), new HttpResponseHandler() {
                                                        @Override
                                                        protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                                                            // Only response code 0 counts as success; the
                                                            // comment is then removed with List.remove, which
                                                            // matches by equals, and the list is redrawn.
                                                            if (response.getInt("code") == 0) {
                                                                CircleDetailActivity.this.list.remove(item);
                                                                adapter.notifyDataSetChanged();
                                                            }
                                                        }

                                                        @Override
                                                        protected void onFailed(int statusCode, Exception e) {

                                                        }
                                                    });
                                                }
                                            })
                                            .show();
                                } else {
                                    // The reply target is the comment's author, passed by id and
                                    // name.
                                    cbComment.show(item.getUserId(), item.getUserName());
                                }
                            }
                        });
                }

            }

            @Override
            public Object getItemType(Object o) {
                if (o instanceof ItemCircle) {
                    return ((ItemCircle) o).getCtype();
                } else return TYPE_COMMENT;
            }
        };
        // The list object is handed over once; later changes mutate it in place rather than
        // replacing it.
        adapter.setData(list);
        rvBase.setAdapter(adapter);
        // Loading starts only after the adapter exists, since getData calls notifyDataSetChanged
        // on it.
        getData();
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.ivTitleButton, R.id.ivShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTitleButton:
                // Deleting the post needs confirmation; on response code 0 the screen closes and
                // an "updateCircle" event with value 0 is posted on RxBus.
                new MaterialDialog.Builder(context)
                        .title("提示")
                        .content("确认删除该动态？")
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                CircleDetailModel.deleteMsg(getIntent().getStringExtra(ID), new HttpResponseHandler() {
                                    @Override
                                    protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                                        if (response.getInt("code") == 0) {
                                            finish();
                                            RxBus.getDefault().post("updateCircle", 0);
                                        }
                                    }

                                    @Override
                                    protected void onFailed(int statusCode, Exception e) {

                                    }
                                });
                            }
                        })
                        .show();
                break;
            case R.id.ivShare:
                // Sharing needs the loaded post's content, so a tap before the detail request
                // succeeds is ignored.
                if (info != null) {
                    ShareUtils.showShareWe(context, info.getContent(), getIntent().getStringExtra(ID));
                }
                break;
        }
    }

    /**
     * Clearing first keeps a reload from duplicating entries; the two requests below are not
     * ordered relative to each other.
     */
    private void getData() {
        list.clear();
        adapter.notifyDataSetChanged();
        CircleDetailModel.getDetailInfo(getIntent().getStringExtra(ID), new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    info = GsonUtils.parseJson(response.getString("info"), ItemCircle.class);
                    // Inserting at index 0 keeps the post ahead of comments that may already be
                    // there: comments [c1, c2] that arrive first become [post, c1, c2].
                    list.add(0, info);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
        CircleDetailModel.getDetailComment(getIntent().getStringExtra(ID), new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    // Comments are appended after whatever is present, so they land after the post
                    // when it came first, and before it until it is inserted otherwise.
                    list.addAll(GsonUtils.parseJsonArray(response.getString("list"), ItemCircleComment.class));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }
}
