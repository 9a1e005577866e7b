// Stand-in server: comments on classes (ctype 1) and lives (ctype 3), their replies and thumbs.
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.ApiError;
import com.belvevio.xingye.server.ApiServer.Req;
import com.belvevio.xingye.server.ApiServer.Service;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.fail;
import static com.belvevio.xingye.server.ApiServer.ok;
import static com.belvevio.xingye.server.ApiServer.seed;
import static com.belvevio.xingye.server.ApiServer.users;

final class CommentServices {
    /** Comments and replies, oldest first: {comContentId, ctype, toId, pId ("0": a comment), userId, toUserId, comcontent, comTime} */
    private static final List<JSONObject> comments = new ArrayList<>();
    /** comContentId -> the users who thumbed it */
    private static final Map<String, Set<String>> thumbs = new HashMap<>();

    static void register(Map<String, Service> m) throws Exception {
        JSONArray seeded = seed.getJSONArray("comments");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject s = seeded.getJSONObject(i);
            String id = add(s.getString("ctype"), s.getString("toId"), "0", s.getString("userId"), "0", s.getString("comcontent"), s.getString("comTime"));
            JSONArray replies = s.getJSONArray("replies");
            for (int j = 0; j < replies.length(); j++) {
                JSONObject p = replies.getJSONObject(j);
                add(s.getString("ctype"), s.getString("toId"), id, p.getString("userId"), "0", p.getString("comcontent"), p.getString("comTime"));
            }
        }
        m.put("Videos.getComments", r -> {
            JSONObject u = r.optUser();
            return ok("获取成功").put("list", new JSONArray(list(target(r), r.get("toId"), u == null ? null : u.getString("userId"))));
        });
        m.put("Videos.addComment", CommentServices::addComment);
        m.put("Videos.delComment", CommentServices::delComment);
        m.put("Videos.thumbMessage", r -> thumb(r, true));
        m.put("Videos.cancelThumb", r -> thumb(r, false));
    }

    /** The comments on one class or live, newest first, each with its replies (replay_commnets) oldest first and its thumbs (isThumb: by `me`). */
    static List<JSONObject> list(String ctype, String toId, String me) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JSONObject c = comments.get(i);
            if (!c.getString("ctype").equals(ctype) || !c.getString("toId").equals(toId) || !"0".equals(c.getString("pId"))) continue;
            JSONArray replies = new JSONArray();
            for (JSONObject p : comments) {
                if (p.getString("pId").equals(c.getString("comContentId"))) {
                    JSONObject to = users.get(p.getString("toUserId"));
                    replies.put(view(p).put("toUserId", p.getString("toUserId")).put("toNickName", to == null ? "" : to.getString("nickname"))
                            .put("toPhoto", to == null ? "" : to.getString("photo")));
                }
            }
            Set<String> by = thumbs.getOrDefault(c.getString("comContentId"), Set.of());
            list.add(view(c).put("replay_commnets", replies).put("thumbCount", by.size()).put("isThumb", me != null && by.contains(me) ? 1 : 0));
        }
        return list;
    }

    private static JSONObject addComment(Req r) throws Exception {
        String userId = r.user().getString("userId"), ctype = target(r), toId = r.get("toId"), content = r.get("content").trim();
        String pId = r.opt("pId").isEmpty() ? "0" : r.opt("pId"), toUserId = r.opt("toUserId").isEmpty() ? "0" : r.opt("toUserId");
        if (!"0".equals(pId)) {
            JSONObject parent = byId(pId);
            if (parent == null || !"0".equals(parent.getString("pId")) || !parent.getString("ctype").equals(ctype)
                    || !parent.getString("toId").equals(toId)) throw new ApiError(404, "回复的评论不存在");
        }
        if (!"0".equals(toUserId) && !users.containsKey(toUserId)) throw new ApiError(404, "回复的用户不存在");
        if (content.isEmpty()) throw new ApiError(400, "缺少参数: content");
        return ok("评论成功").put("comContentId", add(ctype, toId, pId, userId, toUserId, content, ApiServer.now()));
    }

    private static JSONObject delComment(Req r) throws Exception {
        String userId = r.user().getString("userId");
        JSONObject c = byId(r.get("comContentId"));
        if (c == null) throw new ApiError(404, "评论不存在");
        if (!c.getString("userId").equals(userId)) return fail(1, "只能删除自己的评论");
        comments.removeIf(p -> p == c || p.optString("pId").equals(c.optString("comContentId")));
        return ok("删除成功");
    }

    private static JSONObject thumb(Req r, boolean add) throws Exception {
        String userId = r.user().getString("userId");
        JSONObject c = byId(r.get("commentId"));
        if (c == null) throw new ApiError(404, "评论不存在");
        Set<String> by = thumbs.computeIfAbsent(c.getString("comContentId"), k -> new HashSet<>());
        if (add) return by.add(userId) ? ok("点赞成功") : fail(1, "已经点过赞了");
        return by.remove(userId) ? ok("已取消点赞") : fail(1, "尚未点赞");
    }

    /** The ctype of a request, checked with its toId: a class (1) or a live (3) that exists. */
    private static String target(Req r) throws Exception {
        String ctype = r.get("ctype"), toId = r.get("toId");
        if (!"1".equals(ctype) && !"3".equals(ctype)) throw new ApiError(400, "未知的评论类型: " + ctype);
        if (("1".equals(ctype) ? VideoServices.byId(toId) : LiveServices.byId(toId)) == null) {
            throw new ApiError(404, ("1".equals(ctype) ? "微课" : "直播") + "不存在");
        }
        return ctype;
    }

    private static String add(String ctype, String toId, String pId, String userId, String toUserId, String content, String time) throws JSONException {
        String id = ApiServer.nextId();
        comments.add(new JSONObject().put("comContentId", id).put("ctype", ctype).put("toId", toId).put("pId", pId)
                .put("userId", userId).put("toUserId", toUserId).put("comcontent", content).put("comTime", time));
        return id;
    }

    private static JSONObject byId(String id) throws JSONException {
        for (JSONObject c : comments) {
            if (c.getString("comContentId").equals(id)) return c;
        }
        return null;
    }

    private static JSONObject view(JSONObject c) throws JSONException {
        JSONObject u = users.get(c.getString("userId"));
        return new JSONObject().put("comContentId", c.getString("comContentId")).put("pId", c.getString("pId"))
                .put("comcontent", c.getString("comcontent")).put("comTime", c.getString("comTime")).put("userId", c.getString("userId"))
                .put("nickName", u.getString("nickname")).put("photo", u.getString("photo"));
    }
}
