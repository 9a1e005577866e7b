// Stand-in server: a user's collections by ctype (1 class, 2 circle post, 3 share, 4 book being read).
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.ApiError;
import com.belvevio.xingye.server.ApiServer.Req;
import com.belvevio.xingye.server.ApiServer.Service;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.fail;
import static com.belvevio.xingye.server.ApiServer.ok;

final class CollectionServices {
    interface Kind { JSONObject item(String id, JSONObject viewer) throws Exception; }

    /** ctype -> the list row a collected id stands for, as the viewer sees it (null: no such item); the areas of posts and shares put theirs. */
    static final Map<String, Kind> kinds = new HashMap<>();
    /** userId/ctype -> the collected ids, oldest first */
    private static final Map<String, List<String>> collected = new HashMap<>();

    static void register(Map<String, Service> m) {
        kinds.put("1", (id, viewer) -> VideoServices.item(id));
        kinds.putIfAbsent("2", (id, viewer) -> null);
        kinds.putIfAbsent("3", (id, viewer) -> null);
        kinds.put("4", (id, viewer) -> {
            JSONObject c = VideoServices.byId(id);
            return c != null && c.getInt("isMp3") == 2 ? VideoServices.item(c) : null;
        });
        m.put("Collections.get", r -> ok("获取成功").put("list", new JSONArray(items(r.user(), r.get("ctype")))));
        m.put("User.addCollectoins", r -> toggle(r, true));
        m.put("User.deleteUserCollection", r -> toggle(r, false));
    }

    /** The rows of a user's collection of one kind, newest first. */
    static List<JSONObject> items(JSONObject user, String ctype) throws Exception {
        Kind kind = kind(ctype);
        List<JSONObject> items = new ArrayList<>();
        List<String> ids = new ArrayList<>(ids(user, ctype));
        Collections.reverse(ids);
        for (String id : ids) {
            JSONObject item = kind.item(id, user);
            if (item != null) items.add(item);
        }
        return items;
    }

    static boolean has(JSONObject user, String ctype, String id) throws Exception {
        return ids(user, ctype).contains(id);
    }

    private static JSONObject toggle(Req r, boolean add) throws Exception {
        JSONObject user = r.user();
        String ctype = r.get("ctype"), id = r.get("pId");
        if (kind(ctype).item(id, user) == null) throw new ApiError(404, "收藏的内容不存在");
        List<String> ids = ids(user, ctype);
        if (add) {
            if (ids.contains(id)) return fail(1, "已经收藏过了");
            ids.add(id);
            return ok("收藏成功");
        }
        return ids.remove(id) ? ok("已取消收藏") : fail(1, "尚未收藏");
    }

    private static Kind kind(String ctype) throws ApiError {
        Kind kind = kinds.get(ctype);
        if (kind == null) throw new ApiError(400, "未知的收藏类型: " + ctype);
        return kind;
    }

    private static List<String> ids(JSONObject user, String ctype) throws Exception {
        return collected.computeIfAbsent(user.getString("userId") + "/" + ctype, k -> new ArrayList<>());
    }
}
