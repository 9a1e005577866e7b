/*
 * Onboarding screen that shows six drawable pages in a banner that does not loop. Tapping the last
 * page records that the guide has been seen, opens LoginActivity and closes this screen.
 * SplashActivity routes here when there is no user id and the "first" flag is 0.
 */
package com.belvevio.xingye.ui.main;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.banner.GuideImageHolder;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.login.LoginActivity;
import com.belvevio.xingye.utils.SharedPref;

import java.util.Arrays;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.cbPic)
    ConvenientBanner cbPic;
    /**
     * Boxed Integer ids are used so that Arrays.asList yields the List<Integer> that setPages
     * expects.
     */
    private Integer[] images = new Integer[]{
            R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4, R.drawable.guide_5, R.drawable.guide_6
    };

    public static void launch(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        List<Integer> entities = Arrays.asList(images);
        // With looping off, the sixth image is a true end page and swiping can't wrap back to the
        // first.
        cbPic.setCanLoop(false);
        cbPic.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only a tap on the last page (position 5 of 6) acts. Taps on earlier pages do
                // nothing.
                if (position == images.length - 1) {
                    // Setting "first" to 1 makes SplashActivity open login instead of this guide
                    // on later starts.
                    SharedPref.putSysInt("first", 1);
                    LoginActivity.launch(context);
                    finish();
                }
            }
        }).setPages(new CBViewHolderCreator<GuideImageHolder>() {
            @Override
            public GuideImageHolder createHolder() {
                return new GuideImageHolder();
            }
        }, entities);
    }

    @Override
    public void initListeners() {

    }
}
