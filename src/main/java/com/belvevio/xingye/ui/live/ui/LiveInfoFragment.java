/*
 * Shows the details of one LiveInfo passed in as a fragment argument and decides from its status
 * whether an action button is shown and what it does. newInstance stores the item, initViews reads
 * it back, and initData fills the text, the author image and the button state. For a live item the
 * pushing user, matched against the stored USER_ID, gets a start-stream button at once. For other
 * viewers, and for LIVING items, getLiveStatus asks the server about the channel and shows a play
 * button only for some channel states. Clicks go to onViewClicked, which launches the push preview
 * or the player.
 */
package com.belvevio.xingye.ui.live.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.live.model.LiveRet;
import com.belvevio.xingye.live.player.NEVideoPlayerActivity;
import com.belvevio.xingye.live.stream.MediaPreviewActivity;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.ui.live.model.LiveInfo;
import com.belvevio.xingye.ui.live.model.LiveStatus;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 详情界面
 */
public class LiveInfoFragment extends BaseFragment {

    private static final String INFO = "info";
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvLength)
    TextView tvLength;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.ivAuthor)
    ImageView ivAuthor;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvAuthorDesc)
    TextView tvAuthorDesc;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.flSubmit)
    FrameLayout flSubmit;
    Unbinder unbinder;
    private LiveInfo info;

    public static LiveInfoFragment newInstance(LiveInfo info) {
        LiveInfoFragment fragment = new LiveInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(INFO, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_info;
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this, rootView);

        // Arguments exist only when the fragment was made through newInstance; otherwise this line
        // fails.
        info = getArguments().getParcelable(INFO);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        // Uses the field set in initViews, so initViews must run first.
        setInfo(info);
    }

    private void setInfo(LiveInfo info) {
        tvTitle.setText(info.getVideoTitle());
        tvDescription.setText(info.getVideoDesc());
        tvTime.setText("开播时间：" + info.getStartTime());
        tvLength.setText("预计时长：" + info.getViedoLength());

        Glide.with(context)
                .load(info.getAuthorLogo())
                .apply(GlideUtils.AvatarOptions)
                .into(ivAuthor);
        tvAuthor.setText(info.getAuthor());
        tvAuthorDesc.setText(info.getAutorDes());

        // Any status outside these four cases leaves the button in whatever state the layout gives
        // it.
        switch (info.getStatus()) {
            case LiveStatus.LIVE:
                // Only the user whose stored USER_ID equals the item's push user id sees the
                // start-stream button without a server check.
                if (SharedPref.getString("USER_ID").equals(info.getPushUserId())) {
                    tvSubmit.setText("开始直播");
                    flSubmit.setVisibility(View.VISIBLE);
                } else {
                    getLiveStatus(info.getVcloud().getCid());
                }
                break;
            case LiveStatus.APPOINT:
                // A booking shows only tvSubmit, not flSubmit; isJoin 1 marks the item as already
                // booked and changes its background.
                tvSubmit.setVisibility(View.VISIBLE);
                if (info.getIsJoin() == 1) {
                    tvSubmit.setText("已预约");
                    tvSubmit.setBackgroundResource(R.drawable.btn_a);
                } else {
                    tvSubmit.setText("预约");
                }
                break;
            case LiveStatus.END:
                break;
            case LiveStatus.LIVING:
                // flSubmit stays as it was until the channel-stats reply shows a playable state.
                getLiveStatus(info.getVcloud().getCid());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Follows the same status codes as setInfo. "1" opens the push preview with the push URL for
     * the pushing user and plays the RTMP pull URL for anyone else, and "4" plays the RTMP pull URL.
     * "2" and "3" do nothing on a click.
     */
    @OnClick(R.id.tvSubmit)
    public void onViewClicked() {
        // Guards clicks that arrive before initViews has read the argument.
        if (info == null) return;

        switch (info.getStatus()) {
            case LiveStatus.LIVE:
                if (!SharedPref.getString("USER_ID").equals(info.getPushUserId())) {
                    // Viewers other than the pushing user play the pull URL; the break keeps them
                    // from reaching the push preview below.
                    NEVideoPlayerActivity.launch(context, info.getVideoId(), info.getVcloud().getRtmpPullUrl());
                    break;
                }
                MediaPreviewActivity.launch(context, info.getVcloud()
                        .getPushUrl(), info.getVideoId(), SharedPref.getString("USER_ID"));
                break;
            case LiveStatus.APPOINT:
                break;
            case LiveStatus.END:
                break;
            case LiveStatus.LIVING:
                NEVideoPlayerActivity.launch(context, info.getVideoId(), info.getVcloud()
                        .getRtmpPullUrl());
                break;
        }
    }

    /**
     * Posts the channel id to "VideoLive.getChannelStats". On code 0 it parses info.ret into a
     * LiveRet, and a status of 1 or 3 shows the play button. Any other status, a non-zero code or
     * a failure leaves the button hidden.
     */
    private void getLiveStatus(String cId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "VideoLive.getChannelStats");
        params.put("cId", cId);
        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    LiveRet ret = GsonUtils.parseJson(response.getJSONObject("info")
                            .getString("ret"), LiveRet.class);
                    if (ret.getStatus() == 3 || ret.getStatus() == 1) {
                        tvSubmit.setText("开始播放");
                        flSubmit.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }
}
