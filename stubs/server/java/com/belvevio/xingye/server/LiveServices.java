// Stand-in server: the lives (VideoLive.*): seed lives in each status, their presenters, stream addresses and channel state.
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.ApiError;
import com.belvevio.xingye.server.ApiServer.Service;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.find;
import static com.belvevio.xingye.server.ApiServer.ok;
import static com.belvevio.xingye.server.ApiServer.seed;

final class LiveServices {
    /** The LiveInfo keys copied from a seed live. */
    private static final String[] INFO = {"videoId", "status", "videoTitle", "videoDesc", "videoLogo", "startTime", "viedoLength", "limitNum", "enrollCount"};

    static void register(Map<String, Service> m) {
        m.put("VideoLive.getVideoLiveList", r -> {
            r.optUser();
            return ok("获取成功").put("list", ApiServer.page(r, views(null)).put("display_list", seed.getJSONArray("liveBanners")));
        });
        // the lives of the user's school, those the user presents among them
        m.put("VideoLive.getMyVideoLiveList", r -> ok("获取成功").put("list", new JSONArray(views(r.user()))));
        m.put("VideoLive.getVideoLiveInfo", r -> {
            JSONObject user = r.optUser(), live = byId(r.get("videoId"));
            if (live == null) throw new ApiError(404, "直播不存在");
            return ok("获取成功").put("info", view(live, user));
        });
        m.put("VideoLive.getChannelStats", r -> {
            String cid = r.get("cId");
            JSONObject live = byId(cid.startsWith("ch") ? cid.substring(2) : "");
            if (live == null) throw new ApiError(404, "频道不存在");
            return ok("获取成功").put("info", new JSONObject().put("ret", new JSONObject().put("cid", cid)
                    .put("name", live.getString("videoTitle")).put("status", live.getInt("channelStatus"))));
        });
    }

    static JSONObject byId(String id) throws JSONException {
        return find(seed.getJSONArray("lives"), "videoId", id);
    }

    private static List<JSONObject> views(JSONObject user) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray lives = seed.getJSONArray("lives");
        for (int i = 0; i < lives.length(); i++) list.add(view(lives.getJSONObject(i), user));
        return list;
    }

    /** LiveInfo: the presenter is the teacher's account (pushUserId, "0" for a teacher without one). */
    private static JSONObject view(JSONObject live, JSONObject user) throws JSONException {
        JSONObject info = new JSONObject(), t = find(seed.getJSONArray("teachers"), "teacherId", live.getString("teacherId"));
        for (String k : INFO) info.put(k, live.getString(k));
        String cid = "ch" + live.getString("videoId"), pushUserId = t.optString("userId", "0");
        return info.put("pushUserId", pushUserId).put("author", t.getString("name")).put("autorDes", t.getString("remark"))
                .put("authorLogo", t.getString("pic")).put("isJoin", 0)
                .put("canPush", user != null && user.getString("userId").equals(pushUserId) ? 1 : 0)
                .put("vcloud", new JSONObject().put("cid", cid).put("name", live.getString("videoTitle"))
                        .put("pushUrl", "rtmp://api.example/live/" + cid + "?role=push").put("rtmpPullUrl", "rtmp://api.example/live/" + cid)
                        .put("hlsPullUrl", ApiServer.BASE + "/live/" + cid + ".m3u8").put("httpPullUrl", ApiServer.BASE + "/live/" + cid + ".flv"))
                .put("briefPics", new JSONArray().put(new JSONObject().put("pic", live.getString("videoLogo")))
                        .put(new JSONObject().put("pic", ApiServer.BASE + "/files/banner.png")));
    }
}
