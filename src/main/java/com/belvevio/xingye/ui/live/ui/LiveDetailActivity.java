/*
 * Shows one live video's details. Started with a video id and title in the Intent, it posts a
 * VideoLive.getVideoLiveInfo request with that id and the saved user id. When the response code is
 * 0 it parses the info object into a LiveInfo, keeps it in a field, and then fills the view: a
 * banner of brief pictures that turns every 4000 ms, and a two-tab ViewPager whose first page is
 * built from that LiveInfo and whose second page is a comment list for the same id. The back
 * button finishes the activity.
 */
package com.belvevio.xingye.ui.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.ui.banner.ADLiveHolder;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.comment.ui.LiveCommentFragment;
import com.belvevio.xingye.ui.live.model.LiveInfo;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;

import org.json.JSONObject;

public class LiveDetailActivity extends BaseActivity {
    private static final String ID    = "id";
    private static final String TITLE = "title";
    @BindView(R.id.cbTop)
    ConvenientBanner cbTop;
    /**
     * Null until the request succeeds; MyFragmentPagerAdapter reads it when it creates the first
     * page.
     */
    private LiveInfo info;

    public static void launch(Context context, String liveId, String title) {
        context.startActivity(new Intent(context, LiveDetailActivity.class)
                .putExtra(ID, liveId)
                .putExtra(TITLE, title));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_live);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Must run after info is assigned, because the adapter set here builds its details page from
     * the field, not from this parameter.
     */
    private void setInfo(LiveInfo info) {
        cbTop.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setPages(new CBViewHolderCreator<ADLiveHolder>() {
                    @Override
                    public ADLiveHolder createHolder() {
                        return new ADLiveHolder();
                    }
                }, info.getBriefPics())
                .startTurning(4000);
        vpLive.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        tlBase.setupWithViewPager(vpLive);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @BindView(R.id.ivBack)
    ImageView   ivBack;
    @BindView(R.id.vpLive)
    ViewPager   vpLive;
    @BindView(R.id.tlBase)
    TabLayout   tlBase;

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Two fixed pages titled Details and Comments: position 0 gets the parsed LiveInfo, and any
     * other position gets the comment fragment keyed by the Intent's id.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? LiveInfoFragment.newInstance(info) : LiveCommentFragment.newInstance(getIntent().getStringExtra(ID));
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "详情" : "评论";
        }
    }

    private void getData() {
        //VideoLive.getVideoLiveInfo
        HashMap<String, String> params = new HashMap<>();
        // service names the server-side method; videoId comes from the id extra set by launch.
        params.put("service", "VideoLive.getVideoLiveInfo");
        params.put("videoId", getIntent().getStringExtra(ID));
        params.put("user_Id", SharedPref.getString("USER_ID"));

        HttpsClient httpsClient = new HttpsClient();
        httpsClient.post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // Any other code leaves the screen without banner or tabs, and the rest of the
                // body is not read.
                if (response.getInt("code") == 0) {
                    info = GsonUtils.parseJson(response.getString("info"), LiveInfo.class);
                    setInfo(info);
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception error) {
            }
        });
    }

}
