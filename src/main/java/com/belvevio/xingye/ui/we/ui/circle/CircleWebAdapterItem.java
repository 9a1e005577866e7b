/*
 * Shows one circle post that links to a web page or document in a list row, and handles taps on
 * it. handleData fills the avatar, name, date, labels, title, certification badge, counters,
 * collection state, picture and content from an ItemCircle, using context and curItem from the
 * BaseAdapterItem base. onViewClicked, wired by the matching view binding, reads curItem to toggle
 * collection over HTTP, open the post detail, open the link or open the author's page.
 * updateCollection is shared by both paths so the icon and text color follow isCollection.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.model.collection.CollectionResp;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import com.belvevio.xingye.ui.share.share.DocumentDetailActivity;
import com.belvevio.xingye.ui.we.model.ItemCircle;
import com.belvevio.xingye.ui.we.ui.detail.CircleDetailActivity;
import com.belvevio.xingye.ui.we.ui.detail.model.CircleDetailModel;
import com.belvevio.xingye.utils.DensityUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;
import com.belvevio.xingye.widget.AutoNewLineLayout;

import org.json.JSONObject;

public class CircleWebAdapterItem extends BaseAdapterItem<ItemCircle> {
    /**
     * Fields are package-private because CircleWebAdapterItem_ViewBinding assigns them directly.
     */
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.ivVip)
    ImageView ivVip;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.llLabel)
    AutoNewLineLayout llLabel;
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSee)
    TextView tvSee;
    @BindView(R.id.tvSaid)
    TextView tvSaid;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    public int getLayoutResId() {
        return R.layout.item_circle_web;
    }

    @Override
    public void handleData(ItemCircle item, int position) {
        // The avatar is loaded asynchronously with the shared avatar options.
        Glide.with(context)
                .load(item.getUserPhoto())
                .apply(GlideUtils.AvatarOptions)
                .into(ivAvatar);
        tvName.setText(item.getUserName());
        tvDate.setText(item.getPostTime_str());
        // Labels are rebuilt from scratch on every call, so clearing first keeps earlier labels
        // from piling up when the same row shows another item.
        llLabel.removeAllViews();
        // A null or empty label list hides the whole label row instead of leaving an empty gap;
        // otherwise one TextView per label is added in list order.
        if(item.getLabelName()!=null&&item.getLabelName().size()>0) {
            for (ItemCircle.LabelNameBean ln : item.getLabelName()) {
                TextView textView = new TextView(context);
                textView.setText(ln.getCodeName());
                textView.setBackgroundResource(R.drawable.bg_label);
                textView.setTextSize(10);
                textView.setTextColor(context.getResources().getColor(R.color.J));
                // The width wraps the text. The height is fixed at 19dp.
                textView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(19)));
                textView.setGravity(Gravity.CENTER_VERTICAL);
                // Padding is asymmetric, 12dp before the text and 10dp after, with none vertically
                // because the 19dp height and vertical centering place the text.
                textView.setPadding(DensityUtils.dp2px(12), 0, DensityUtils.dp2px(10), 0);
                llLabel.addView(textView);
            }
            llLabel.setVisibility(View.VISIBLE);
        }else{
            llLabel.setVisibility(View.GONE);
        }
        tvInfo.setText(item.getTitle());
        // Only the exact string "0" hides the badge; null or any other value shows it.
        ivVip.setVisibility("0".equals(item.getIsCertified()) ? View.GONE : View.VISIBLE);
        tvSee.setText(item.getViewCount());
        tvSaid.setText(item.getCommentCount());
        updateCollection(item);
        // The first picture is used as the thumbnail; with no pictures the launcher icon fills the
        // slot, so a previous row's image is replaced either way.
        if (item.getPics().size() > 0) {
            Glide.with(context)
                    .load(item.getPics().get(0))
                    .apply(GlideUtils.GlideRoundOptions)
                    .into(ivPic);
        } else {
            Glide.with(context)
                    .load(R.mipmap.ic_launcher)
                    .apply(GlideUtils.GlideRoundOptions)
                    .into(ivPic);
        }
        tvContent.setText(curItem.getContent());
    }

    /**
     * isCollection 0 means not collected and shows ic_collect in color J; any other value shows
     * ic_collect_sel in color G.
     */
    private void updateCollection(ItemCircle item) {
        ivCollection.setImageResource(item.getIsCollection() == 0 ? R.drawable.ic_collect : R.drawable.ic_collect_sel);
        tvCollection.setTextColor(context.getResources().getColor(item.getIsCollection() == 0 ? R.color.J : R.color.G));
    }

    @OnClick({R.id.flCollection, R.id.llCircle, R.id.flLink,R.id.ivAvatar})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.flCollection:
                // The boolean passed is true only when isCollection is 1, so a value of 0 sends
                // false.
                CollectionResp.collection(curItem.getMsgId(), curItem.getIsCollection() == 1, "2", new HttpResponseHandler() {
                    @Override
                    protected void onSuccess(int i, JSONObject response) throws Exception {
                        // Local state changes only when the server reports code 0, so a rejected
                        // or failed request leaves the icon as it was. For example, isCollection 1
                        // with code 0 becomes 0 and the icon switches to ic_collect.
                        if (response.getInt("code") == 0) {
                            curItem.setIsCollection(curItem.getIsCollection() == 0 ? 1 : 0);
                            updateCollection(curItem);
                        }
                    }

                    @Override
                    protected void onFailed(int i, Exception e) {

                    }
                });
                break;
            case R.id.llCircle:
                // The last argument is true when the post's author id equals the USER_ID stored in
                // SharedPref.
                CircleDetailActivity.launch(context,curItem.getMsgId(),curItem.getUserId().equals(SharedPref.getString("USER_ID")));
                break;
            case R.id.flLink:
                // Any link starting with "http", including https, opens in WebActivity; everything
                // else is passed unchanged to DocumentDetailActivity.
                if (curItem.getLink().startsWith("http")) {
                    WebActivity.launch(context, curItem.getLink());
                } else {
                    DocumentDetailActivity.launch(context, curItem.getLink());
                }
                CircleDetailModel.getDetailInfo(curItem.getMsgId(), new HttpResponseHandler() {
                    @Override
                    protected void onSuccess(int i, JSONObject response) throws Exception {

                    }

                    @Override
                    protected void onFailed(int i, Exception e) {

                    }
                });
                break;
            case R.id.ivAvatar:
                PersonActivity.launch(context, curItem.getUserId());
                break;
        }
    }
}
