// Stand-in server: likes of circle posts (Circle.thumbMessage, Circle.cancelThumb), which the old dynamic list shows as `thumbs`.
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.Req;
import com.belvevio.xingye.server.ApiServer.Service;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.fail;
import static com.belvevio.xingye.server.ApiServer.ok;
import static com.belvevio.xingye.server.ApiServer.users;

final class ThumbServices {
    /** msgId -> who liked the post, oldest first */
    private static final Map<String, List<String>> thumbs = new HashMap<>();

    static void register(Map<String, Service> m) {
        m.put("Circle.thumbMessage", r -> thumb(r, true));
        m.put("Circle.cancelThumb", r -> thumb(r, false));
    }

    /** The likers of a post as the old rows read them: [{userId, userName, userPhoto}]. */
    static JSONArray thumbs(String msgId) throws JSONException {
        JSONArray list = new JSONArray();
        for (String id : thumbs.getOrDefault(msgId, List.of())) {
            list.put(new JSONObject().put("userId", id).put("userName", users.get(id).getString("nickname"))
                    .put("userPhoto", users.get(id).getString("photo")));
        }
        return list;
    }

    private static JSONObject thumb(Req r, boolean add) throws Exception {
        String me = r.user().getString("userId"), msgId = r.get("msgId");
        ApiServer.services.get("Circle.getMessageComments").call(r); // the post exists and the caller may see it
        List<String> ids = thumbs.computeIfAbsent(msgId, k -> new ArrayList<>());
        if (!add) return ids.remove(me) ? ok("已取消点赞") : fail(1, "尚未点赞");
        if (ids.contains(me)) return fail(1, "已经点过赞了");
        ids.add(me);
        return ok("点赞成功");
    }
}
