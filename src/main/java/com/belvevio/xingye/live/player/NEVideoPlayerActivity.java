/*
 * Plays a live stream in a JCVideoPlayer. launch puts the pull URL into the Intent, and initData
 * starts playback as soon as the screen is set up. Back first leaves full screen, and onPause
 * releases every player.
 */
package com.belvevio.xingye.live.player;

import android.content.Context;
import android.content.Intent;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 观看直播：打开即播放拉流地址
 */
public class NEVideoPlayerActivity extends BaseActivity {
    private static final String URL = "url";

    private JCVideoPlayerStandard jcPlayer;

    //videoId 只标识直播，播放只需拉流地址
    public static void launch(Context context, String videoId, String url) {
        // videoId is not put into the Intent, so this screen never receives it.
        context.startActivity(new Intent(context, NEVideoPlayerActivity.class).putExtra(URL, url));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ne_video_player);
    }

    @Override
    public void initViews() {
        initTitle("直播");
        jcPlayer = (JCVideoPlayerStandard) findViewById(R.id.jcPlayer);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        jcPlayer.setUp(getIntent().getStringExtra(URL), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        jcPlayer.startVideo();
    }

    @Override
    public void onBackPressed() {
        //全屏时先退出全屏
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //离开页面即停止拉流
        JCVideoPlayer.releaseAllVideos();
    }
}
