/*
 * Fills one row of the circle feed with a text-and-pictures post. bindViews sets up the picture
 * grid and the file list once for each row view. handleData then refills every view for the post
 * at a given position, so each varying view is set on every bind, in both its shown and hidden
 * case. Taps on the collection area, the avatar or the row body all go to onViewClicked, which
 * acts on curItem. mCollapsedStatus comes from the owner and is keyed by position, so text
 * expansion stays with the position rather than with the recycled view.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.model.collection.CollectionResp;
import com.belvevio.xingye.ui.base.PhotoViewActivity;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import com.belvevio.xingye.ui.we.model.ItemCircle;
import com.belvevio.xingye.ui.we.ui.circleBase.CirclePicAdapter;
import com.belvevio.xingye.ui.we.ui.detail.CircleDetailActivity;
import com.belvevio.xingye.utils.DensityUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;
import com.belvevio.xingye.widget.AutoNewLineLayout;
import com.belvevio.xingye.widget.ExpandableTextView;
import com.belvevio.xingye.widget.ItemOffsetDecoration;
import com.belvevio.xingye.widget.RecyclerItemClickListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CircleNormalAdapterItem extends BaseAdapterItem<ItemCircle> {
    /**
     * Handed in by the owner and passed with the row position to etvContent.setText, so items that
     * share this array share one position-keyed record of expanded text.
     */
    private SparseBooleanArray mCollapsedStatus;

    public CircleNormalAdapterItem(SparseBooleanArray mCollapsedStatus) {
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
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.rvFile)
    RecyclerView rvFile;
    @BindView(R.id.tvSee)
    TextView tvSee;
    @BindView(R.id.tvSaid)
    TextView tvSaid;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.ivVip)
    ImageView ivVip;

    @Override
    public void bindViews(View root) {
        // Runs before the setup below, which uses rvPic and rvFile through the @BindView fields.
        super.bindViews(root);
        //图片列表
        rvPic.setLayoutManager(new GridLayoutManager(context, 3));
        // Decorations stack on each call to addItemDecoration, so they are added here once per
        // view and not in handleData.
        rvPic.addItemDecoration(new ItemOffsetDecoration(DensityUtils.dp2px(3)));
        // The listener reads curItem when the tap happens, so it opens the pictures of the post
        // bound at that moment, not the one bound when the listener was made.
        rvPic.addOnItemTouchListener(new RecyclerItemClickListener(context, rvPic, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                List<String> mData = new ArrayList<>();
                for (String item : curItem.getPics()) {
                    // Removes every "_thumb" from the address before it goes to the viewer, for
                    // example "p/1_thumb.jpg" becomes "p/1.jpg".
                    mData.add(item.replace("_thumb", ""));
                }
                // i is the tapped grid position and is used as the viewer's start index; the cast
                // holds because mData was created as an ArrayList.
                PhotoViewActivity.launchTypeView(context, i, (ArrayList<String>) mData);
            }

            @Override
            public void onItemLongClick(View view, int i) {
            }
        }));
        //文件列表
        rvFile.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Puts a 5dp gap between file rows; like the grid offset, it is added once per view.
        rvFile.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).size(DensityUtils.dp2px(5)).build());

    }

    @Override
    public void handleData(ItemCircle circle, int i) {
        Glide.with(context).load(circle.getUserPhoto()).apply(GlideUtils.AvatarOptions).into(ivAvatar);
        tvName.setText(circle.getUserName());
        tvDate.setText(circle.getPostTime_str());

        // Position i is the key into mCollapsedStatus for this row's expanded or collapsed text.
        etvContent.setText(circle.getContent(), mCollapsedStatus, i);

        // A recycled view still holds the previous post's label chips, so they are removed before
        // new ones are added.
        llLabel.removeAllViews();
        tvInfo.setText(circle.getTitle());
        // Only the exact string "0" hides the badge; any other value, null included, shows it.
        ivVip.setVisibility("0".equals(circle.getIsCertified()) ? View.GONE : View.VISIBLE);
        // A null or empty label list hides the whole label row.
        if (circle.getLabelName() != null && circle.getLabelName().size() > 0) {
            for (ItemCircle.LabelNameBean item : circle.getLabelName()) {
                TextView tv = new TextView(context);
                tv.setText(item.getCodeName());
                tv.setBackgroundResource(R.drawable.bg_label);
                tv.setTextSize(10);
                tv.setTextColor(context.getResources().getColor(R.color.J));
                // Each chip is 19dp high and as wide as its text.
                tv.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(19)));
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(10), 0);
                llLabel.addView(tv);
            }
            llLabel.setVisibility(View.VISIBLE);
        } else {
            llLabel.setVisibility(View.GONE);
        }

        //查看次数
        tvSee.setText(circle.getViewCount());
        //评论次数
        tvSaid.setText(circle.getCommentCount());

        updateCollection(circle);

        // getPics() is dereferenced, so it is expected to be non-null; an empty list hides the
        // grid. A new adapter is built on each bind.
        if (circle.getPics().size() > 0) {
            rvPic.setAdapter(new CirclePicAdapter(context, circle.getPics()));
            rvPic.setVisibility(View.VISIBLE);
        } else {
            rvPic.setVisibility(View.GONE);
        }
        //文件列表
        if (circle.getFiles().size() > 0) {
            // Every file row uses CircleFileAdapterItem, whatever the type argument.
            rvFile.setAdapter(new BaseRvAdapter<String>(circle.getFiles()) {
                @NonNull
                @Override
                public AdapterItem createItem(@NonNull Object type) {
                    return new CircleFileAdapterItem();
                }
            });
            rvFile.setVisibility(View.VISIBLE);
        } else {
            rvFile.setVisibility(View.GONE);
        }


        // flTop shows only when isTop is 1; any other value hides it.
        flTop.setVisibility(circle.getIsTop() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_circle_normal;
    }

    /**
     * An isCollection of 0 gives ic_collect and color J; any other value gives ic_collect_sel and
     * color G.
     */
    private void updateCollection(ItemCircle item) {
        ivCollection.setImageResource(item.getIsCollection() == 0 ? R.drawable.ic_collect : R.drawable.ic_collect_sel);
        tvCollection.setTextColor(context.getResources().getColor(item.getIsCollection() == 0 ? R.color.J : R.color.G));
    }

    @OnClick({R.id.flCollection, R.id.ivAvatar, R.id.llCircle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The flag sent is true only when the post is collected now. The local flag flips only
            // after the reply carries code 0, so a failed or rejected request leaves the icon as
            // it was.
            case R.id.flCollection:
                //更新收藏状态
                CollectionResp.collection(curItem.getMsgId(), curItem.getIsCollection() == 1, "2", new HttpResponseHandler() {
                    @Override
                    protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                        if (response.getInt("code") == 0) {
                            // Flips 0 to 1 and any other value to 0.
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
                PersonActivity.launch(context, curItem.getUserId());
                break;
            case R.id.llCircle:
                // The last argument is true when the post's user id equals the stored USER_ID.
                CircleDetailActivity.launch(context, curItem.getMsgId(), (curItem.getUserId()).equals(SharedPref.getString("USER_ID")));
                break;
        }
    }
}
