package com.belvevio.xingye.ui.live.ui;

import static com.belvevio.xingye.ui.note.ui.MineNoteActivityTest.openMine;
import static com.belvevio.xingye.ui.note.ui.MineNoteActivityTest.row;
import static com.belvevio.xingye.ui.note.ui.MineNoteActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.live.player.NEVideoPlayerActivity;
import com.belvevio.xingye.live.stream.MediaPreviewActivity;
import com.belvevio.xingye.ui.MainActivity;
import org.junit.Test;

public class MineLiveActivityTest extends AppTest {

    /** A23: the presenter opens 我的 → 直播 → his live; 开始直播 opens the push screen with the live's push address. */
    @Test
    public void presenterStartsHisLive() {
        View info = myLive(TEACHER, "时间管理答疑直播");
        waitFor(() -> "开始直播".equals(text(info, R.id.tvSubmit)));
        info.findViewById(R.id.tvSubmit).performClick();
        idle(20);
        MediaPreviewActivity push = follow(MediaPreviewActivity.class);
        assertTrue(text(push, R.id.tvContent).contains("rtmp://api.example/live/ch201?role=push"));
    }

    /** A23: a viewer opens a live that is on air; 开始播放 opens the player on the live's pull address. */
    @Test
    public void viewerWatchesALiveOnAir() {
        View info = myLive(STUDENT, "职场英语直播课");
        waitFor(() -> "开始播放".equals(text(info, R.id.tvSubmit)) && info.findViewById(R.id.flSubmit).isShown());
        info.findViewById(R.id.tvSubmit).performClick();
        idle(20);
        assertEquals("rtmp://api.example/live/ch204", follow(NEVideoPlayerActivity.class).getIntent().getStringExtra("url"));
    }

    /** Before its start a viewer may play a live only while its channel is on air (205, recording), not while idle (201). */
    @Test
    public void channelStatusDecidesWhetherAViewerCanPlay() {
        MainActivity main = login(STUDENT, PASSWORD);
        LiveDetailActivity.launch(main, "205", "读书会第二期");
        View early = infoPage(follow(LiveDetailActivity.class));
        waitFor(() -> early.findViewById(R.id.flSubmit).isShown());
        early.findViewById(R.id.tvSubmit).performClick();
        idle(20);
        assertEquals("rtmp://api.example/live/ch205", follow(NEVideoPlayerActivity.class).getIntent().getStringExtra("url"));
        LiveDetailActivity.launch(main, "201", "时间管理答疑直播");
        View idle = infoPage(follow(LiveDetailActivity.class));
        for (int i = 0; i < 20; i++) idle(50);
        assertFalse(idle.findViewById(R.id.flSubmit).isShown());
    }

    /** 我的 → 直播 → the live of that title, its 详情 page. */
    private static View myLive(String mobile, String title) {
        openMine(login(mobile, PASSWORD), "直播");
        MineLiveActivity lives = follow(MineLiveActivity.class);
        row(lives.findViewById(R.id.rvBase), R.id.tvName, title).findViewById(R.id.rlLive).performClick();
        idle(20);
        View info = infoPage(follow(LiveDetailActivity.class));
        assertEquals(title, text(info, R.id.tvTitle));
        return info;
    }

    /** The 详情 page of a live detail screen, once the live has loaded. */
    static View infoPage(LiveDetailActivity live) {
        Fragment[] page = new Fragment[1];
        waitFor(() -> (page[0] = live.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpLive + ":0")) != null
                && page[0].getView() != null);
        return page[0].getView();
    }
}
