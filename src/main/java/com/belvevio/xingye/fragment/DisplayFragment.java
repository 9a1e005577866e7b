/*
 * Shows an image banner whose pages come from picList, with a two-drawable page indicator centered
 * horizontally. Tapping any page opens a fixed web address in whatever app handles ACTION_VIEW.
 * The banner is configured in initListeners, and initData does nothing. getDisplay posts a request
 * for the App.getVideoListByClass service and takes no action on either reply.
 */
package com.belvevio.xingye.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.convenientviewholder.NetworkImageHolderView;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.ui.base.BaseFragment;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DisplayFragment extends BaseFragment{
    @BindView(R.id.cbMain)
    ConvenientBanner cbMain;
    @BindView(R.id.vpMain)
    ViewPager vpMain;

    /**
     * Page data given to the banner in initListeners; starts empty.
     */
    private List<String> picList = new ArrayList<>();

    @Override
    protected void initViews() {
        ButterKnife.bind(this,rootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_display;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Each banner page gets its own NetworkImageHolderView from this creator.
        cbMain.setPages(new CBViewHolderCreator<NetworkImageHolderView>(){
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, picList)
                .setPageIndicator(new int[]{R.drawable.home_banner_block, R.drawable.home_banner_block_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Uri uri = Uri.parse("https://www.baidu.com/");
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Sends only the service key after sorting; both response callbacks are empty.
     */
    private void getDisplay(){
        HashMap<String,String> map = new HashMap<>();
        map.put("service", "App.getVideoListByClass");
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.service.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }
}
