// Stand-in server: the micro classes (categories, lists and search, class info, my books), teachers and points.
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.ApiError;
import com.belvevio.xingye.server.ApiServer.Req;
import com.belvevio.xingye.server.ApiServer.Service;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.BASE;
import static com.belvevio.xingye.server.ApiServer.fail;
import static com.belvevio.xingye.server.ApiServer.find;
import static com.belvevio.xingye.server.ApiServer.ok;
import static com.belvevio.xingye.server.ApiServer.seed;
import static com.belvevio.xingye.server.ApiServer.users;
import static java.nio.charset.StandardCharsets.ISO_8859_1;

final class VideoServices {
    /** The ItemClass keys copied from a seed class (author is worked out). */
    private static final String[] ITEM = {"videoId", "videoTitle", "videoLogo", "videoKeyword", "videoLength", "videoLaud", "isMp3", "isVip"};
    private static final int POINT = 10;
    /** The media of the video and audio classes: a small served sound file. */
    private static final String MEDIA = BASE + "/files/lesson.wav";
    /** Classes opened by a user: {userId, videoId, workTime yyyy-MM-dd}, one a day (the study calendar's records). */
    static final List<JSONObject> studies = new ArrayList<>();
    /** Points given for a class watched or heard to the end: {userId, videoId, point, note, addTime}. */
    static final List<JSONObject> points = new ArrayList<>();

    static void register(Map<String, Service> m) throws Exception {
        ApiServer.files.put("lesson.wav", wav(2));
        m.put("Videos.getVideoClass", r -> {
            r.optUser();
            return ok("获取成功").put("list", new JSONObject().put("video_class", seed.getJSONArray("videoClass")));
        });
        m.put("Videos.getVideoListByClass", VideoServices::listByClass);
        m.put("App.getVideoListByClass", VideoServices::listByClass);
        m.put("Videos.getVideoInfo", VideoServices::info);
        m.put("Videos.getMyReadVideoList", r -> ok("获取成功").put("list", new JSONArray(CollectionServices.items(r.user(), "4"))));
        m.put("User.getTeachersById", VideoServices::teacher);
        m.put("User.addPoint", VideoServices::addPoint);
    }

    /** The classes of a category (-2: all) matching keyWord if sent, one page, with the category's banner items. */
    static JSONObject listByClass(Req r) throws Exception {
        r.optUser();
        String cateId = r.get("cateId"), key = r.opt("keyWord").trim();
        if (find(seed.getJSONArray("videoClass"), "cateId", cateId) == null) throw new ApiError(404, "分类不存在");
        List<JSONObject> found = new ArrayList<>();
        JSONArray classes = seed.getJSONArray("classes");
        for (int i = 0; i < classes.length(); i++) {
            JSONObject c = classes.getJSONObject(i), item = item(c);
            if (("-2".equals(cateId) || has(c.getJSONArray("cates"), cateId)) && (key.isEmpty()
                    || (item.getString("videoTitle") + " " + item.getString("videoKeyword") + " " + item.getString("author")).contains(key))) {
                found.add(item);
            }
        }
        JSONArray display = new JSONArray(), banners = seed.getJSONArray("banners");
        for (int i = 0; i < banners.length(); i++) {
            JSONObject b = banners.getJSONObject(i);
            if (has(b.getJSONArray("cates"), cateId)) {
                display.put(new JSONObject().put("itemType", b.getString("itemType")).put("outLinkOrId", b.getString("outLinkOrId"))
                        .put("name", b.getString("name")).put("pic", b.getString("pic")).put("position_id", String.valueOf(i + 1))
                        .put("photosWidth", "750").put("photoHeight", "300"));
            }
        }
        return ok("获取成功").put("list", ApiServer.page(r, found).put("display_list", display));
    }

    static JSONObject info(Req r) throws Exception {
        JSONObject u = r.optUser(), c = byId(r.get("videoId"));
        if (c == null) throw new ApiError(404, "微课不存在");
        String id = c.getString("videoId");
        int kind = c.getInt("isMp3");
        JSONObject info = item(c), author = author(c);
        info.put("authorDes", author.getString("authorDes")).put("authorLogo", author.getString("authorLogo"))
                .put("videoUrl", kind == 0 || kind == 1 ? MEDIA : c.optString("webUrl"))
                .put("videoDesc", c.getString("videoDesc")).put("addTime", c.getString("addTime"))
                .put("ctype", c.getString("ctype")).put("teacherId", c.getString("teacherId"))
                .put("detailUrl", c.optString("detailUrl")).put("showAll", c.optString("detailUrl").isEmpty() ? 0 : 1)
                .put("publishHouse", c.optString("publishHouse")).put("publishDate", c.optString("publishDate"))
                .put("isCollection", u != null && CollectionServices.has(u, "1", id) ? 1 : 0)
                .put("isReed", u != null && CollectionServices.has(u, "4", id) ? 1 : 0);
        JSONArray menus = new JSONArray(), pages = c.optJSONArray("menus");
        for (int i = 0; pages != null && i < pages.length(); i++) {
            menus.put(new JSONObject().put("menusId", id + "-" + (i + 1))
                    .put("titel", seed.getJSONObject("pages").getJSONObject(pages.getString(i)).getString("title"))
                    .put("contentDetailUrl", BASE + "/" + pages.getString(i)));
        }
        // related: other classes sharing a category of their own (not the menu's negative ones), at most 3
        JSONArray links = new JSONArray(), classes = seed.getJSONArray("classes"), cates = c.getJSONArray("cates");
        for (int i = 0; i < classes.length() && links.length() < 3; i++) {
            JSONObject o = classes.getJSONObject(i);
            if (o.getString("videoId").equals(id)) continue;
            for (int j = 0; j < cates.length(); j++) {
                if (!cates.getString(j).startsWith("-") && has(o.getJSONArray("cates"), cates.getString(j))) {
                    links.put(item(o));
                    break;
                }
            }
        }
        List<JSONObject> comments = CommentServices.list("1", id, u == null ? null : u.getString("userId"));
        info.put("videoMenus", menus).put("linkVideos", links).put("Comments", new JSONArray(comments.subList(0, Math.min(3, comments.size()))));
        if (u != null) study(u.getString("userId"), id);
        return ok("获取成功").put("info", info);
    }

    static JSONObject teacher(Req r) throws Exception {
        JSONObject t = find(seed.getJSONArray("teachers"), "teacherId", r.get("teacherId"));
        if (t == null) throw new ApiError(404, "讲师不存在");
        return ok("获取成功").put("info", new JSONObject().put("teacherId", t.getString("teacherId")).put("name", t.getString("name"))
                .put("remark", t.getString("remark")).put("content", t.getString("content")).put("pic", t.getString("pic")));
    }

    /** Points for a class seen to the end, once a class. */
    static JSONObject addPoint(Req r) throws Exception {
        String userId = r.user().getString("userId");
        JSONObject c = byId(r.get("videoId"));
        if (c == null) throw new ApiError(404, "微课不存在");
        for (JSONObject p : points) {
            if (p.getString("userId").equals(userId) && p.getString("videoId").equals(c.getString("videoId"))) return fail(1, "本课积分已领取");
        }
        points.add(new JSONObject().put("userId", userId).put("videoId", c.getString("videoId")).put("point", POINT)
                .put("note", "学完《" + c.getString("videoTitle") + "》").put("addTime", ApiServer.now()));
        return ok("获得" + POINT + "积分").put("point", POINT);
    }

    private static void study(String userId, String videoId) throws JSONException {
        String day = ApiServer.now().substring(0, 10);
        for (JSONObject s : studies) {
            if (s.getString("userId").equals(userId) && s.getString("videoId").equals(videoId) && s.getString("workTime").equals(day)) return;
        }
        studies.add(new JSONObject().put("userId", userId).put("videoId", videoId).put("workTime", day));
    }

    static JSONObject byId(String id) throws JSONException {
        return find(seed.getJSONArray("classes"), "videoId", id);
    }

    /** The list row (ItemClass) of a class id, or null. */
    static JSONObject item(String id) throws JSONException {
        JSONObject c = byId(id);
        return c == null ? null : item(c);
    }

    static JSONObject item(JSONObject c) throws JSONException {
        JSONObject item = new JSONObject();
        for (String k : ITEM) item.put(k, c.get(k));
        return item.put("webUrl", c.optString("webUrl")).put("author", author(c).getString("author"));
    }

    /** author, authorDes, authorLogo: the teacher's profile (ctype 1) or the user's (ctype 2). */
    private static JSONObject author(JSONObject c) throws JSONException {
        JSONObject a = new JSONObject();
        if ("2".equals(c.getString("ctype"))) {
            JSONObject u = users.get(c.getString("teacherId"));
            return a.put("author", u.getString("nickname")).put("authorDes", u.getString("title")).put("authorLogo", u.getString("photo"));
        }
        JSONObject t = find(seed.getJSONArray("teachers"), "teacherId", c.getString("teacherId"));
        return a.put("author", t.getString("name")).put("authorDes", t.getString("remark")).put("authorLogo", t.getString("pic"));
    }

    static boolean has(JSONArray values, String value) throws JSONException {
        for (int i = 0; i < values.length(); i++) {
            if (values.getString(i).equals(value)) return true;
        }
        return false;
    }

    /** Silence, 8 kHz 8-bit mono. */
    private static byte[] wav(int seconds) {
        int n = 8000 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(ISO_8859_1)).putInt(36 + n).put("WAVEfmt ".getBytes(ISO_8859_1)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(ISO_8859_1)).putInt(n);
        while (b.hasRemaining()) b.put((byte) 128);
        return b.array();
    }
}
