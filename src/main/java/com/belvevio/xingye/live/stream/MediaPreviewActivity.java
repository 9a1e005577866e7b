// 直播推流预览的替身：摄像头推流 SDK 在这里无法运行，本页只显示将要推送的直播和推流地址
package com.belvevio.xingye.live.stream;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.BaseActivity;

/**
 * Shows the push URL, video id and user id passed to launch as one formatted text.
 */
public class MediaPreviewActivity extends BaseActivity {
    private static final String PUSH_URL = "pushUrl";
    private static final String VIDEO_ID = "videoId";
    private static final String USER_ID = "userId";

    private TextView tvContent;

    /**
     * The three values travel as Intent extras under the keys above, and initData reads them back
     * by the same keys.
     */
    public static void launch(Context context, String pushUrl, String videoId, String userId) {
        context.startActivity(new Intent(context, MediaPreviewActivity.class)
                .putExtra(PUSH_URL, pushUrl).putExtra(VIDEO_ID, videoId).putExtra(USER_ID, userId));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_media_preview);
    }

    @Override
    public void initViews() {
        initTitle("直播预览");
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The format takes user id, video id and push URL in that order, which differs from
        // launch's argument order; a missing extra is passed as null and formatted as "null".
        tvContent.setText(getString(R.string.live_push_info, getIntent().getStringExtra(USER_ID),
                getIntent().getStringExtra(VIDEO_ID), getIntent().getStringExtra(PUSH_URL)));
    }
}
