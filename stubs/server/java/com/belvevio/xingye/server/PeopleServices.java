// Stand-in server: people (directory, profiles), friends and friend requests, followed teachers, system messages.
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.ApiError;
import com.belvevio.xingye.server.ApiServer.Req;
import com.belvevio.xingye.server.ApiServer.Service;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.fail;
import static com.belvevio.xingye.server.ApiServer.find;
import static com.belvevio.xingye.server.ApiServer.ok;
import static com.belvevio.xingye.server.ApiServer.seed;
import static com.belvevio.xingye.server.ApiServer.users;

final class PeopleServices {
    /** The profile keys another user sees as they are stored. */
    private static final String[] PROFILE = {"userCode", "title", "sex", "mobile", "personalSign", "photo", "nickname",
            "label_have", "label_need", "brief", "linkTel", "email", "runingCity", "hobby", "knowledge", "industryName", "areaName"};
    /** userId -> friendId -> the remark name the user gave ("" for none); both sides hold the pair */
    private static final Map<String, Map<String, String>> friends = new HashMap<>();
    /** userId -> who asked to become their friend -> the reason given */
    private static final Map<String, Map<String, String>> requests = new HashMap<>();
    /** userId -> the teacherIds followed, oldest first */
    private static final Map<String, List<String>> follows = new HashMap<>();
    /** userId -> notices to the user {title, content, addTime}, oldest first */
    private static final Map<String, List<JSONObject>> notices = new HashMap<>();

    static void register(Map<String, Service> m) {
        m.put("Circle.getFriendList", PeopleServices::friendList);
        m.put("Circle.addFriend", PeopleServices::addFriend);
        m.put("Circle.affirmFriend", r -> {
            JSONObject u = r.user();
            String id = other(r, u);
            return pairs(requests, u).remove(id) == null ? fail(1, "对方没有向你发送好友申请") : link(u, id);
        });
        m.put("Circle.deleteFriend", r -> {
            JSONObject u = r.user();
            String id = other(r, u);
            if (pairs(friends, u).remove(id) == null) return fail(1, "对方不是你的好友");
            pairs(friends, users.get(id)).remove(u.getString("userId"));
            return ok("已删除好友");
        });
        m.put("Circle.setFriendNoteName", r -> {
            JSONObject u = r.user();
            String id = other(r, u);
            if (!pairs(friends, u).containsKey(id)) return fail(1, "对方不是你的好友");
            pairs(friends, u).put(id, r.get("nickname"));
            return ok("备注已修改");
        });
        m.put("App.getSeacherCodes", PeopleServices::searchCodes);
        m.put("Circle.getUserList", PeopleServices::userList);
        m.put("Circle.getUserInfo", PeopleServices::userInfo);
        m.put("Circle.getCommonFriendList", r -> {
            JSONObject u = r.user(), o = users.get(r.get("otherId"));
            if (o == null) throw new ApiError(404, "用户不存在");
            JSONArray list = new JSONArray();
            for (String id : pairs(friends, u).keySet()) {
                if (pairs(friends, o).containsKey(id)) list.put(person(users.get(id)));
            }
            return ok("获取成功").put("list", new JSONObject().put("total", list.length()).put("list", list));
        });
        m.put("Circle.getFollowsList", r -> {
            List<String> ids = new ArrayList<>(followed(r.user()));
            Collections.reverse(ids);
            List<JSONObject> list = new ArrayList<>();
            for (String id : ids) list.add(person(users.get(teacher(id).getString("userId"))));
            return ok("获取成功").put("list", ApiServer.page(r, list));
        });
        m.put("User.addFollows", r -> follow(r, true));
        m.put("User.deleteUserFollow", r -> follow(r, false));
        m.put("App.getMessageList", PeopleServices::messages);
    }

    /** Friends (status "1", with the remark name) and requests to the user (status "2"). */
    static JSONObject friendList(Req r) throws Exception {
        JSONObject u = r.user();
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> f : pairs(friends, u).entrySet()) list.put(member(f.getKey(), "1", f.getValue()));
        for (String id : pairs(requests, u).keySet()) list.put(member(id, "2", ""));
        return ok("获取成功").put("list", list);
    }

    /** A request with a reason; when the other side has already asked, the two become friends. */
    static JSONObject addFriend(Req r) throws Exception {
        JSONObject u = r.user();
        String me = u.getString("userId"), id = other(r, u), reason = r.opt("reason").trim();
        if (pairs(friends, u).containsKey(id)) return fail(1, "你们已经是好友了");
        if (pairs(requests, u).remove(id) != null) return link(u, id);
        if (pairs(requests, users.get(id)).containsKey(me)) return fail(1, "已发送过好友申请，请等待对方同意");
        pairs(requests, users.get(id)).put(me, reason);
        notice(id, "好友申请", u.getString("nickname") + " 申请加你为好友" + (reason.isEmpty() ? "" : "：" + reason));
        return ok("好友申请已发送，等待对方同意");
    }

    private static JSONObject link(JSONObject u, String id) throws Exception {
        String me = u.getString("userId");
        pairs(requests, users.get(id)).remove(me);
        pairs(friends, u).put(id, "");
        pairs(friends, users.get(id)).put(me, "");
        notice(id, "好友申请", u.getString("nickname") + " 已同意你的好友申请");
        return ok("已添加好友");
    }

    /** The filter groups of the people directory: their pareName is the parameter Circle.getUserList takes. */
    static JSONObject searchCodes(Req r) throws Exception {
        r.user();
        if (!"2".equals(r.get("ctype"))) throw new ApiError(400, "参数错误: ctype");
        JSONArray groups = new JSONArray()
                .put(new JSONObject().put("pareName", "industryId").put("pareLable", "行业").put("list", MineServices.codes("8", "")))
                .put(new JSONObject().put("pareName", "labelHave").put("pareLable", "资源").put("list", MineServices.codes("10", "")))
                .put(new JSONObject().put("pareName", "labelNeed").put("pareLable", "需求").put("list", MineServices.codes("11", "")));
        return ok("获取成功").put("list", new JSONObject().put("seacher_list", groups));
    }

    /** Everyone but the caller, by keyWord (name, title, signature), industryId and any of the labelHave/labelNeed codeIds. */
    static JSONObject userList(Req r) throws Exception {
        JSONObject u = r.user();
        String key = r.opt("keyWord").trim(), industry = r.opt("industryId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : users.values()) {
            if (o == u || !(o.getString("nickname") + " " + o.optString("title") + " " + o.optString("personalSign")).contains(key)
                    || !industry.isEmpty() && !industry.equals(o.optString("industryId"))
                    || !hasAny(o, "label_have", r.opt("labelHave")) || !hasAny(o, "label_need", r.opt("labelNeed"))) continue;
            found.add(person(o));
        }
        return ok("获取成功").put("list", ApiServer.page(r, found));
    }

    /** status: "-1" oneself, "1" friend, "2" asked the caller to be friends, "0" otherwise. */
    static JSONObject userInfo(Req r) throws Exception {
        JSONObject u = r.user(), o = users.get(r.get("otherId"));
        if (o == null) throw new ApiError(404, "用户不存在");
        String id = o.getString("userId");
        JSONObject info = new JSONObject(), p = seed.getJSONObject("people").optJSONObject(id);
        for (String k : PROFILE) info.put(k, o.optString(k));
        JSONArray certifiers = new JSONArray(), ids = p == null ? new JSONArray() : p.getJSONArray("cheakUsers");
        for (int i = 0; i < ids.length(); i++) certifiers.put(person(users.get(ids.getString(i))));
        String status = o == u ? "-1" : pairs(friends, u).containsKey(id) ? "1" : pairs(requests, u).containsKey(id) ? "2" : "0";
        return ok("获取成功").put("info", info.put("status", status).put("isCertified", certified(o))
                .put("hxAccount", UserServices.info(o).getJSONObject("hxAccount")).put("cheakUserList", certifiers)
                .put("wxUserAppId", "").put("comment", p == null ? "" : p.getString("comment")));
    }

    /** Follows a teacher (ctype 1, pId = teacherId); the follows list shows the teacher's own account. */
    static JSONObject follow(Req r, boolean add) throws Exception {
        List<String> ids = followed(r.user());
        if (!"1".equals(r.get("ctype"))) throw new ApiError(400, "未知的关注类型: " + r.get("ctype"));
        String id = teacher(r.get("pId")).getString("teacherId");
        if (!add) return ids.remove(id) ? ok("已取消关注") : fail(1, "尚未关注");
        if (ids.contains(id)) return fail(1, "已经关注过了");
        if (!users.containsKey(teacher(id).optString("userId"))) return fail(1, "该讲师暂无个人主页，无法关注");
        ids.add(id);
        return ok("关注成功");
    }

    /** The caller's notices, newest first, then the operator's messages. */
    static JSONObject messages(Req r) throws Exception {
        JSONObject u = r.optUser();
        List<JSONObject> all = new ArrayList<>(u == null ? List.of() : notices.getOrDefault(u.getString("userId"), List.of()));
        Collections.reverse(all);
        JSONArray seeded = seed.getJSONArray("messages");
        for (int i = 0; i < seeded.length(); i++) all.add(seeded.getJSONObject(i));
        return ok("获取成功").put("list", ApiServer.page(r, all));
    }

    /** A list row of a user (ItemPerson). */
    static JSONObject person(JSONObject u) throws JSONException {
        return new JSONObject().put("userId", u.getString("userId")).put("userName", u.getString("nickname"))
                .put("sex", u.optString("sex")).put("personalSign", u.optString("personalSign")).put("mobile", u.optString("mobile"))
                .put("pic", u.optString("photo")).put("isCertified", certified(u)).put("title", u.optString("title"))
                .put("label_have", labels(u, "label_have"));
    }

    private static JSONObject member(String id, String status, String note) throws JSONException {
        JSONObject u = users.get(id);
        return person(u).put("status", status).put("noteName", note).put("hxAccount", UserServices.info(u).getJSONObject("hxAccount"));
    }

    private static int certified(JSONObject u) {
        return "1".equals(u.optString("isCertified")) ? 1 : 0;
    }

    /** A profile's labels {codeId, codeName, meno}, kept as JSON text. */
    private static JSONArray labels(JSONObject u, String key) throws JSONException {
        String s = u.optString(key);
        return new JSONArray(s.isEmpty() ? "[]" : s);
    }

    private static boolean hasAny(JSONObject u, String key, String codeIds) throws JSONException {
        if (codeIds.isEmpty()) return true;
        List<String> wanted = Arrays.asList(codeIds.split(","));
        JSONArray have = labels(u, key);
        for (int i = 0; i < have.length(); i++) {
            if (wanted.contains(have.getJSONObject(i).getString("codeId"))) return true;
        }
        return false;
    }

    /** The other user of a friend call (friendId): an existing account other than the caller's. */
    private static String other(Req r, JSONObject u) throws ApiError, JSONException {
        String id = r.get("friendId");
        if (!users.containsKey(id)) throw new ApiError(404, "用户不存在");
        if (id.equals(u.getString("userId"))) throw new ApiError(400, "不能添加自己为好友");
        return id;
    }

    private static Map<String, String> pairs(Map<String, Map<String, String>> m, JSONObject u) throws JSONException {
        return m.computeIfAbsent(u.getString("userId"), k -> new LinkedHashMap<>());
    }

    private static List<String> followed(JSONObject u) throws JSONException {
        return follows.computeIfAbsent(u.getString("userId"), k -> new ArrayList<>());
    }

    private static JSONObject teacher(String id) throws Exception {
        JSONObject t = find(seed.getJSONArray("teachers"), "teacherId", id);
        if (t == null) throw new ApiError(404, "讲师不存在");
        return t;
    }

    private static void notice(String userId, String title, String content) throws JSONException {
        notices.computeIfAbsent(userId, k -> new ArrayList<>()).add(new JSONObject().put("title", title).put("content", content)
                .put("addTime", ApiServer.now()));
    }
}
