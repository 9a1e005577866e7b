/*
 * Builds a ClassDetailFragment's arguments from live server data: video 1's info and its teacher's
 * profile, repacked into the JSON "info" string the fragment reads. It hosts the fragment in a
 * bare FragmentActivity and drives follow, collect and tip. Follow and collect are checked both on
 * screen and by reading the server back. The test loads ConfigInfo and waits for the stored "pay"
 * setting before building the screen; a one-unit tip must then fail with the insufficient-balance
 * toast and leave the pay button shown.
 */
package com.belvevio.xingye.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.oldUtils.ConfigInfo;
import com.belvevio.xingye.utils.SharedPref;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ClassDetailFragmentTest extends AppTest {

    /** B46: on a class's detail a user follows the teacher and collects the class; a tip stays unpaid. */
    @Test
    public void followCollectAndTipStaysUnpaid() throws Exception {
        login(newAccount(), PASSWORD);
        String me = SharedPref.getString("USER_ID");
        ConfigInfo.getConfigInfo();
        // Config loads asynchronously; an empty "pay" value means it has not arrived yet.
        waitFor(() -> !SharedPref.getSysString("pay").isEmpty());
        JSONObject video = post("Videos.getVideoInfo", "videoId", "1", "userId", me).getJSONObject("data").getJSONObject("info");
        JSONObject teacher = post("User.getTeachersById", "teacherId", video.getString("teacherId")).getJSONObject("data").getJSONObject("info");
        Bundle args = new Bundle();
        // The teacher's fields are renamed to the fragment's keys (name to teacherName, remark to
        // position, content to remark, pic to photo); isFollow "0" makes the teacher start out
        // unfollowed.
        args.putString("info", new JSONObject().put("teacherId", teacher.getString("teacherId")).put("userId", "9001")
                .put("teacherName", teacher.getString("name")).put("position", teacher.getString("remark"))
                .put("remark", teacher.getString("content")).put("photo", teacher.getString("pic")).put("isFollow", "0").toString());
        // These video fields are copied under their server names.
        for (String key : new String[]{"videoId", "videoTitle", "videoDesc", "addTime", "videoLaud", "isCollection"}) {
            args.putString(key, video.getString(key));
        }
        ClassDetailFragment detail = new ClassDetailFragment();
        detail.setArguments(args);
        FragmentActivity host = host(detail);
        assertEquals("时间管理的五个习惯", text(host, R.id.tvInfo));

        click(host, R.id.btnFollow);
        waitFor(() -> "已关注".equals(text(host, R.id.btnFollow)));
        // Total 1: the new account follows only this teacher.
        assertEquals(1, post("Circle.getFollowsList", "userId", me, "pageIndex", "1", "pageSize", "10")
                .getJSONObject("data").getJSONObject("list").getInt("total"));
        click(host, R.id.ivCollect);
        waitFor(() -> "已收藏".equals(text(host, R.id.tvCollect)));
        // The first collected video is video 1.
        assertEquals("1", post("Collections.get", "userId", me, "ctype", "1").getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("videoId"));

        // Opens the tip choices, picks the first amount and confirms.
        click(host, R.id.ivPay);
        click(host, R.id.rbOne);
        click(host, R.id.btnPay);
        waitFor(() -> "学币余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        // The pay button stays shown after the refusal.
        assertTrue(host.findViewById(R.id.btnPay).isShown());
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // `android.R.id.content` is the activity's root container; `commitNow` attaches the
        // fragment at once, so its views can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }
}
