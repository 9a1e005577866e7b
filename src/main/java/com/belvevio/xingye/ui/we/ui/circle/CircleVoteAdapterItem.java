/*
 * Fills one row of the circle feed with a poll post: header, expandable text, labels, poll
 * options, deadline, vote total, counters and collection state. handleData chooses either a voting
 * state, which shows btnVote, or a results state, which shows the vote total. Tapping btnVote
 * opens a single-choice dialog, and vote sends the chosen option. On success, refresh fetches the
 * post again, copies its poll into curItem and calls handleData again, so the row can switch to
 * results. Labels and the collection toggle work the same way as in the normal post item.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.model.collection.CollectionResp;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.we.model.ItemCircle;
import com.belvevio.xingye.ui.we.model.QuesBean;
import com.belvevio.xingye.ui.we.ui.circleBase.VoteAdapterItem;
import com.belvevio.xingye.ui.we.ui.detail.CircleDetailActivity;
import com.belvevio.xingye.ui.we.ui.detail.model.CircleDetailModel;
import com.belvevio.xingye.utils.DensityUtils;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;
import com.belvevio.xingye.widget.AutoNewLineLayout;
import com.belvevio.xingye.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CircleVoteAdapterItem extends BaseAdapterItem<ItemCircle> {
    /**
     * Shared with the owner and keyed by row position, so expanded text stays with the position
     * across view reuse.
     */
    private SparseBooleanArray mCollapsedStatus;

    public CircleVoteAdapterItem(SparseBooleanArray mCollapsedStatus) {
        this.mCollapsedStatus = mCollapsedStatus;
    }

    @BindView(R.id.flTop)
    FrameLayout flTop;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.llLabel)
    AutoNewLineLayout llLabel;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.etvContent)
    ExpandableTextView etvContent;
    @BindView(R.id.rvVote)
    RecyclerView rvVote;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvVote)
    TextView tvVote;
    @BindView(R.id.btnVote)
    Button btnVote;
    @BindView(R.id.tvSee)
    TextView tvSee;
    @BindView(R.id.tvSaid)
    TextView tvSaid;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;


    @Override
    public void bindViews(View root) {
        // Runs before rvVote is used below.
        super.bindViews(root);
        // The layout manager is set once per view; the adapter is replaced on each bind.
        rvVote.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_circle_vote;
    }

    @Override
    public void handleData(ItemCircle circle, int i) {
        Glide.with(context).load(circle.getUserPhoto()).apply(GlideUtils.AvatarOptions).into(ivAvatar);
        tvName.setText(circle.getUserName());
        tvDate.setText(circle.getPostTime_str());

        // Position i keys this row's expanded state in mCollapsedStatus.
        etvContent.setText(circle.getContent(), mCollapsedStatus, i);

        // Clears chips left over from the post the recycled view showed before.
        llLabel.removeAllViews();
        if (circle.getLabelName() != null && circle.getLabelName().size() > 0) {
            for (ItemCircle.LabelNameBean item : circle.getLabelName()) {
                TextView tv = new TextView(context);
                tv.setText(item.getCodeName());
                tv.setBackgroundResource(R.drawable.bg_label);
                tv.setTextSize(10);
                tv.setTextColor(context.getResources().getColor(R.color.J));
                tv.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(19)));
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(10), 0);
                llLabel.addView(tv);
            }
            llLabel.setVisibility(View.VISIBLE);
        } else {
            llLabel.setVisibility(View.GONE);
        }

        // Pairs options with pictures by index, and this changes the post object itself. For
        // example, with 3 options and 2 pictures, options 0 and 1 get pictures 0 and 1, and option
        // 2 keeps whatever picture it already had.
        for (int j = 0; j < circle.getQusList().size(); j++) {
            if (j < circle.getPics().size()) {
                circle.getQusList().get(j).setPic(circle.getPics().get(j));
            }
        }
        // Shows getEndTime() after the deadline label as it is.
        tvTime.setText("截止：" + circle.getEndTime());
        // Each vote count is a string parsed as an integer, so a non-numeric count throws. For
        // example, counts "3", "5" and "0" give a total of 8.
        int total = 0;
        for (QuesBean item : circle.getQusList()) {
            total += Integer.valueOf(item.getVoteCount());
        }
        // The voting state needs both a negative parsed end-time value and a qusId of 0. For
        // example, "-120" with qusId 0 shows the button, while "-120" with qusId 7 shows the
        // total.
        if (Integer.valueOf(circle.getEndTimeInt()) < 0 && circle.getQusId() == 0) {
            tvVote.setText("投票后查看结果");
            btnVote.setVisibility(View.VISIBLE);
        } else {
            tvVote.setText("共计：" + total + "票");
            btnVote.setVisibility(View.GONE);
            // Every option is flagged before the adapter below is built from this same list.
            for (QuesBean item : circle.getQusList()) {
                item.setCheck(true);
            }
        }

        //查看次数
        tvSee.setText(circle.getViewCount());
        //评论次数
        tvSaid.setText(circle.getCommentCount());

        updateCollection(circle);

        // A new adapter is built over the options list on each bind, with a VoteAdapterItem for
        // every row.
        if (circle.getQusList().size() > 0) {
            rvVote.setAdapter(new BaseRvAdapter<QuesBean>(circle.getQusList()) {
                @NonNull
                @Override
                public AdapterItem createItem(@NonNull Object type) {
                    return new VoteAdapterItem();
                }
            });
            rvVote.setVisibility(View.VISIBLE);
        } else {
            rvVote.setVisibility(View.GONE);
        }

        // flTop shows only when isTop is 1.
        flTop.setVisibility(circle.getIsTop() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * An isCollection of 0 gives the outline icon and color J; any other value gives the selected
     * icon and color G.
     */
    private void updateCollection(ItemCircle item) {
        ivCollection.setImageResource(item.getIsCollection() == 0 ? R.drawable.ic_collect : R.drawable.ic_collect_sel);
        tvCollection.setTextColor(context.getResources().getColor(item.getIsCollection() == 0 ? R.color.J : R.color.G));
    }

    @OnClick({R.id.llCircle, R.id.flCollection, R.id.ivAvatar, R.id.btnVote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llCircle:
                // The last argument is true when the post's user id equals the stored USER_ID.
                CircleDetailActivity.launch(context, curItem.getMsgId(), (curItem.getUserId()).equals(SharedPref.getString("USER_ID")));
                break;
            // The flag sent is true only when the post is collected now. The local state flips
            // only on a reply with code 0.
            case R.id.flCollection:
                //更新收藏状态
                CollectionResp.collection(curItem.getMsgId(), curItem.getIsCollection() == 1, "2", new HttpResponseHandler() {
                    @Override
                    protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                        if (response.getInt("code") == 0) {
                            curItem.setIsCollection(curItem.getIsCollection() == 0 ? 1 : 0);
                            updateCollection(curItem);
                        }
                    }

                    @Override
                    protected void onFailed(int logicFailFlag, Exception exception) {
                    }
                });
                break;
            case R.id.ivAvatar:
                // In this item, tapping the avatar only shows a toast.
                ToastUtils.showMessage("user info");
                break;
            case R.id.btnVote:
                // Dialog rows are built from the options in list order, so a chosen index maps
                // straight back to getQusList().
                List<String> items = new ArrayList<>();
                for (QuesBean item : curItem.getQusList()) {
                    items.add(item.getQuestion());
                }
                // A preselected index of -1 opens the dialog with nothing checked.
                new MaterialDialog.Builder(context)
                        .title("单选")
                        .items(items)
                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // which indexes getQusList(), because items was built from it in
                                // the same order; it is -1 when 确认 is pressed with nothing chosen.
                                if (which < 0) return true;
                                vote(curItem.getQusList().get(which).getQusId(), curItem);
                                return true;
                            }
                        })
                        .positiveText("确认")
                        .show();
                break;
        }
    }

    /**
     * Posts the chosen option together with the current user's id and the post id. item is curItem
     * as it was when the dialog was answered.
     */
    private void vote(String qusId, ItemCircle item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Circle.addMessagesQusA");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("qusId", qusId);
        map.put("msgId", item.getMsgId());
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // Only a reply with code 0 refreshes the row; other codes and failures leave it as
                // it is.
                if (response.getInt("code") == 0) {
                    //刷新数据
                    refresh(item.getMsgId(), curPosition);
                }
            }

            @Override
            protected void onFailed(int logicFailFlag, Exception exception) {

            }
        });
    }

    /**
     * This fetches the post again and rebinds this row's views by calling handleData directly with
     * the fresh poll.
     */
    private void refresh(String msgId, int curPosition) {
        // msgId is the post that was voted on; the check below compares it with curItem before
        // anything is applied.
        CircleDetailModel.getDetailInfo(msgId, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // Only while the row still shows that post.
                if (response.getInt("code") == 0 && msgId.equals(curItem.getMsgId())) {
                    // The post arrives under "info"; its poll goes into the row's post, the one the
                    // adapter's list holds, so that a later rebind shows it too.
                    ItemCircle circle = GsonUtils.parseJson(response.getString("info"), ItemCircle.class);
                    // Only the options and qusId are copied; the counters and collection state of
                    // curItem stay as they were. A non-zero fetched qusId sends the next
                    // handleData into the results branch.
                    curItem.setQusList(circle.getQusList());
                    curItem.setQusId(circle.getQusId());
                    // The call reuses curPosition as the collapse key. It pairs the pictures again
                    // and builds a fresh vote adapter from the new options.
                    handleData(curItem, curPosition);
                }
            }

            @Override
            protected void onFailed(int logicFailFlag, Exception exception) {

            }
        });
    }
}
