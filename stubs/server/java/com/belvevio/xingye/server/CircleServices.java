// Stand-in server: the WE+ circle (Circle.*): posts and polls in the open circle or a class, votes, comments, views.
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.ApiError;
import com.belvevio.xingye.server.ApiServer.Req;
import com.belvevio.xingye.server.ApiServer.Service;
import com.belvevio.xingye.server.ApiServer.Upload;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.fail;
import static com.belvevio.xingye.server.ApiServer.ok;
import static com.belvevio.xingye.server.ApiServer.seed;
import static com.belvevio.xingye.server.ApiServer.users;
import static java.nio.charset.StandardCharsets.UTF_8;

final class CircleServices {
    private static final int PAGE_SIZE = 10;
    private static final String LABELS = "102", HELP_LABELS = "6";
    /** An upload part: "file[i]" for file i, "<userId>[i]" for picture i (a poll's option i) */
    private static final Pattern PART = Pattern.compile("(.*)\\[(\\d+)\\]");
    /**
     * msgId -> post, oldest first: {msgId, ctype (0 link, 1 normal, 2 poll), userId, classesId ("0": the open circle), content,
     * labels[codeId], pics[], files[], link, isTop, postTime, endTime, options[{qusId, question}], votes{userId: qusId},
     * comments[{commentId, userId, toUserId ("0": none), content, postTime}], viewCount}
     */
    private static final Map<String, JSONObject> posts = new LinkedHashMap<>();

    static void register(Map<String, Service> m) throws Exception {
        JSONArray seeded = seed.getJSONArray("posts");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject s = seeded.getJSONObject(i);
            JSONArray comments = s.optJSONArray("comments") == null ? new JSONArray() : s.getJSONArray("comments");
            for (int j = 0; j < comments.length(); j++) {
                comments.getJSONObject(j).put("commentId", ApiServer.nextId()).put("toUserId", "0");
            }
            add(s.getString("msgId"), s.getString("ctype"), s.getString("userId"), s.getString("classesId"), s.getString("content"),
                    s.getJSONArray("labels"), s.optJSONArray("pics"), s.optJSONArray("files"), s.optString("link"),
                    s.optInt("isTop"), s.getString("postTime"), s.optString("endTime"), s.optJSONArray("questions")).put("comments", comments);
        }
        CollectionServices.kinds.put("2", (id, viewer) -> posts.containsKey(id) ? row(posts.get(id), viewer).put("isCollection", 1) : null);
        m.put("Circle.getMessages", CircleServices::messages);
        m.put("Circle.getMyCircle", CircleServices::mine);
        m.put("Circle.getMessageInfo", r -> {
            JSONObject u = r.user(), p = visible(r.get("msgId"), u);
            p.put("viewCount", p.getInt("viewCount") + 1);
            return ok("获取成功").put("info", row(p, u));
        });
        m.put("Circle.publishMessage", CircleServices::publish);
        m.put("Circle.addMessagesQusA", CircleServices::vote);
        m.put("Circle.getMessageComments", CircleServices::comments);
        m.put("Circle.commentMessage", CircleServices::comment);
        m.put("Circle.delCommentMessage", CircleServices::delComment);
        m.put("Circle.deleteMessage", r -> {
            JSONObject u = r.user(), p = visible(r.get("msgId"), u);
            if (!p.getString("userId").equals(u.getString("userId"))) return fail(1, "只能删除自己的动态");
            posts.remove(p.getString("msgId"));
            return ok("删除成功");
        });
    }

    private static JSONObject add(String msgId, String ctype, String userId, String classesId, String content, JSONArray labels, JSONArray pics,
                                  JSONArray files, String link, int isTop, String postTime, String endTime, JSONArray questions) throws Exception {
        JSONArray options = new JSONArray();
        for (int i = 0; questions != null && i < questions.length(); i++) {
            options.put(new JSONObject().put("qusId", ApiServer.nextId()).put("question", questions.getString(i)));
        }
        JSONObject p = new JSONObject().put("msgId", msgId).put("ctype", ctype).put("userId", userId).put("classesId", classesId)
                .put("content", content).put("labels", labels).put("pics", pics == null ? new JSONArray() : pics)
                .put("files", files == null ? new JSONArray() : files).put("link", link).put("isTop", isTop).put("postTime", postTime)
                .put("endTime", endTime).put("options", options).put("votes", new JSONObject()).put("comments", new JSONArray()).put("viewCount", 0);
        posts.put(msgId, p);
        return p;
    }

    /**
     * The open circle ("0") or the posts of the caller's classes ("-1"), by keyword and label ("0": any), pinned first then newest.
     * Only the old search sends ctype ("1" dynamics, "2" help requests) and gets old rows.
     */
    private static JSONObject messages(Req r) throws Exception {
        JSONObject u = r.user();
        String classesId = r.get("classesId"), keyWord = r.opt("keyWord"), labelId = r.opt("labelId").replaceAll("^0$", ""), old = r.opt("ctype");
        if (!classesId.equals("0") && !classesId.equals("-1")) throw new ApiError(400, "参数错误: classesId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : newest()) {
            boolean open = p.getString("classesId").equals("0");
            if (open == classesId.equals("0") && canSee(p, u) && p.getString("content").contains(keyWord) && (old.isEmpty() || old.equals(oldType(p)))
                    && (labelId.isEmpty() || ShareServices.contains(p.getJSONArray("labels"), labelId))) found.add(p);
        }
        found.sort((a, b) -> b.optInt("isTop") - a.optInt("isTop"));
        return page(found, r.opt("lastId"), u, !old.isEmpty());
    }

    /**
     * One user's posts (friendId, else the caller's own), newest first; class posts too when isClass is "1".
     * The old list (pubType sent) asks for one old ctype and gets old rows.
     */
    private static JSONObject mine(Req r) throws Exception {
        JSONObject u = r.user();
        String author = r.opt("friendId").isEmpty() ? u.getString("userId") : r.opt("friendId");
        boolean old = r.params.containsKey("pubType");
        if (!users.containsKey(author)) throw new ApiError(404, "用户不存在");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : newest()) {
            if (p.getString("userId").equals(author) && ("1".equals(r.opt("isClass")) || p.getString("classesId").equals("0")) && canSee(p, u)
                    && (!old || r.opt("ctype").equals(oldType(p)))) found.add(p);
        }
        return page(found, r.opt("lastId"), u, old);
    }

    /** The page after the post lastId ("" or the old lists' "0": the first page); code 1 when nothing is left. */
    private static JSONObject page(List<JSONObject> found, String lastId, JSONObject u, boolean old) throws Exception {
        int from = 0;
        if (!lastId.isEmpty() && !lastId.equals("0")) {
            from = found.size();
            for (int i = 0; i < found.size(); i++) {
                if (found.get(i).getString("msgId").equals(lastId)) from = i + 1;
            }
        }
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) list.put(old ? oldRow(found.get(i), u) : row(found.get(i), u));
        return list.length() == 0 ? fail(1, "没有更多了") : ok("获取成功").put("list", list);
    }

    /**
     * ctype 1 (text, pictures, files) or 2 (a poll: questions is a JSON array of 2 to 5 options, endTime "yyyy-MM-dd HH:mm",
     * picture i is option i's, "" where an option has none). Pinning needs grade above 7, a class post membership.
     * The old composer sends useMoney: its ctype 2 is a help request (a reward and a help tag of codes "6"), kept as a ctype 1 post.
     */
    private static JSONObject publish(Req r) throws Exception {
        JSONObject u = r.user();
        String ctype = r.get("ctype"), classesId = r.get("classesId"), endTime = "", money = r.params.get("useMoney");
        if (!ctype.equals("1") && !ctype.equals("2")) throw new ApiError(400, "参数错误: ctype");
        boolean help = money != null && ctype.equals("2");
        if (help && !money.matches("\\d*(\\.\\d{1,2})?")) return fail(1, "请输入正确的悬赏金额");
        if (help) ctype = "1";
        if (!classesId.equals("0") && !inClass(u, classesId)) return fail(1, "您不在该班级中");
        boolean top = "1".equals(r.opt("ifTop"));
        if (top && Integer.parseInt(u.getString("grade")) <= 7) return fail(30, "置顶需要更高的会员等级");
        JSONArray labels = new JSONArray();
        for (String id : r.opt("labelId").split(",")) {
            if (id.isEmpty()) continue;
            if (ShareServices.codeName(help ? HELP_LABELS : LABELS, id) == null) throw new ApiError(404, "标签不存在: " + id);
            labels.put(id);
        }
        JSONArray questions = null, pics = new JSONArray(), files = new JSONArray();
        if (ctype.equals("2")) {
            questions = new JSONArray(r.get("questions"));
            if (questions.length() < 2 || questions.length() > 5) return fail(1, "投票选项须为2到5个");
            for (int i = 0; i < questions.length(); i++) {
                if (questions.getString(i).trim().isEmpty()) return fail(1, "请输入选项内容");
            }
            endTime = r.get("endTime");
            if (time(endTime) <= System.currentTimeMillis()) return fail(1, "截止时间须晚于当前时间");
        }
        for (Map.Entry<String, Upload> e : r.uploads.entrySet()) {
            Matcher part = PART.matcher(e.getKey());
            if (!part.matches()) throw new ApiError(400, "参数错误: " + e.getKey());
            JSONArray to = part.group(1).equals("file") ? files : pics;
            int i = Integer.parseInt(part.group(2));
            while (to.length() < i) to.put("");
            to.put(i, ApiServer.store(e.getValue()));
        }
        JSONObject p = add(ApiServer.nextId(), ctype, u.getString("userId"), classesId, r.get("content"), labels, pics, files, "", top ? 1 : 0,
                ApiServer.now(), endTime, questions);
        if (money != null) p.put("help", help).put("useMoney", help && !money.isEmpty() ? money : "0").put("address", r.opt("address"))
                .put("longitude", r.opt("longitude")).put("latitude", r.opt("latitude"));
        return ok("发布成功");
    }

    private static JSONObject vote(Req r) throws Exception {
        JSONObject u = r.user(), p = visible(r.get("msgId"), u);
        String qusId = r.get("qusId");
        if (!p.getString("ctype").equals("2")) return fail(1, "该动态不是投票");
        if (time(p.getString("endTime")) <= System.currentTimeMillis()) return fail(1, "投票已截止");
        if (p.getJSONObject("votes").has(u.getString("userId"))) return fail(1, "您已经投过票了");
        if (ApiServer.find(p.getJSONArray("options"), "qusId", qusId) == null) throw new ApiError(404, "选项不存在");
        p.getJSONObject("votes").put(u.getString("userId"), qusId);
        return ok("投票成功");
    }

    private static JSONObject comments(Req r) throws Exception {
        return ok("获取成功").put("list", commentList(visible(r.get("msgId"), r.user())));
    }

    /** A post's comments, oldest first; toUserId is "" on a comment that answers nobody. */
    private static JSONArray commentList(JSONObject p) throws Exception {
        JSONArray comments = p.getJSONArray("comments"), list = new JSONArray();
        for (int i = 0; i < comments.length(); i++) {
            JSONObject c = comments.getJSONObject(i), from = users.get(c.getString("userId")), to = users.get(c.getString("toUserId"));
            list.put(new JSONObject().put("commentId", c.getString("commentId")).put("userId", c.getString("userId"))
                    .put("userName", from.getString("nickname")).put("userPhoto", from.getString("photo")).put("postTime", c.getString("postTime"))
                    .put("toUserId", to == null ? "" : c.getString("toUserId")).put("toUserName", to == null ? "" : to.getString("nickname"))
                    .put("content", c.getString("content")));
        }
        return list;
    }

    private static JSONObject comment(Req r) throws Exception {
        JSONObject u = r.user(), p = visible(r.get("msgId"), u);
        String toUserId = r.opt("toUserId").isEmpty() ? "0" : r.opt("toUserId");
        if (!toUserId.equals("0") && !users.containsKey(toUserId)) throw new ApiError(404, "回复的用户不存在");
        p.getJSONArray("comments").put(new JSONObject().put("commentId", ApiServer.nextId()).put("userId", u.getString("userId"))
                .put("toUserId", toUserId).put("content", r.get("content")).put("postTime", ApiServer.now()));
        return ok("评论成功");
    }

    private static JSONObject delComment(Req r) throws Exception {
        JSONObject u = r.user();
        String id = r.get("commentId");
        for (JSONObject p : posts.values()) {
            JSONArray comments = p.getJSONArray("comments");
            for (int i = 0; i < comments.length(); i++) {
                if (!comments.getJSONObject(i).getString("commentId").equals(id)) continue;
                if (!comments.getJSONObject(i).getString("userId").equals(u.getString("userId"))) return fail(1, "只能删除自己的评论");
                comments.remove(i);
                return ok("删除成功");
            }
        }
        throw new ApiError(404, "评论不存在");
    }

    /** The row the lists and the detail read (ItemCircle) as `viewer` sees it (null: nobody in particular). */
    private static JSONObject row(JSONObject p, JSONObject viewer) throws Exception {
        JSONObject author = users.get(p.getString("userId")), votes = p.getJSONObject("votes");
        JSONArray labelName = new JSONArray(), labels = p.getJSONArray("labels"), options = p.getJSONArray("options"), qusList = new JSONArray();
        for (int i = 0; i < labels.length(); i++) {
            String id = labels.getString(i), name = ShareServices.codeName(LABELS, id);
            labelName.put(new JSONObject().put("codeName", name != null ? name : ShareServices.codeName(HELP_LABELS, id)));
        }
        for (int i = 0; i < options.length(); i++) {
            String qusId = options.getJSONObject(i).getString("qusId");
            int count = 0;
            for (Iterator<String> it = votes.keys(); it.hasNext(); ) {
                if (votes.getString(it.next()).equals(qusId)) count++;
            }
            qusList.put(new JSONObject().put("qusId", qusId).put("question", options.getJSONObject(i).getString("question"))
                    .put("voteCount", String.valueOf(count)).put("voteLI", (votes.length() == 0 ? 0 : count * 100 / votes.length()) + "%")
                    .put("pic", i < p.getJSONArray("pics").length() ? p.getJSONArray("pics").getString(i) : ""));
        }
        String msgId = p.getString("msgId"), voted = viewer == null ? "0" : votes.optString(viewer.getString("userId"), "0");
        String endTime = p.getString("endTime");
        return new JSONObject().put("msgId", msgId).put("ctype", p.getString("ctype")).put("userId", p.getString("userId"))
                .put("userName", author.getString("nickname")).put("userPhoto", author.getString("photo"))
                .put("isCertified", author.getString("isCertified")).put("title", author.getString("title"))
                .put("postTime_str", p.getString("postTime")).put("content", p.getString("content")).put("labelName", labelName)
                .put("viewCount", String.valueOf(p.getInt("viewCount"))).put("commentCount", String.valueOf(p.getJSONArray("comments").length()))
                .put("isCollection", viewer != null && CollectionServices.has(viewer, "2", msgId) ? 1 : 0).put("isTop", p.getInt("isTop"))
                .put("pics", p.getJSONArray("pics")).put("files", p.getJSONArray("files")).put("link", p.getString("link"))
                .put("qusList", qusList).put("endTime", endTime).put("qusId", Integer.parseInt(voted))
                .put("endTimeInt", endTime.isEmpty() ? "0" : String.valueOf(Math.max(Integer.MIN_VALUE, (System.currentTimeMillis() - time(endTime)) / 1000)));
    }

    /** The old lists' type of a post: "2" a help request, "1" any other. */
    private static String oldType(JSONObject p) {
        return p.optBoolean("help") ? "2" : "1";
    }

    /**
     * The row the old lists read (BreakItem): postTime in seconds, one label, likes and comments, and each picture as a
     * thumbnail URL that carries its size, "…_height_width_thumb…" (the list sizes a lone picture by it and drops "_thumb").
     */
    private static JSONObject oldRow(JSONObject p, JSONObject viewer) throws Exception {
        JSONObject author = users.get(p.getString("userId")), team = ApiServer.find(seed.getJSONArray("teams"), "classId", p.getString("classesId"));
        JSONArray pics = new JSONArray(), stored = p.getJSONArray("pics");
        for (int i = 0; i < stored.length(); i++) {
            String name = stored.getString(i).substring(stored.getString(i).lastIndexOf('/') + 1);
            byte[] bytes = ApiServer.files.get(URLDecoder.decode(name, UTF_8));
            BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (!name.isEmpty()) pics.put(ApiServer.BASE + "/files/s_" + (image == null ? "0_0" : image.getHeight() + "_" + image.getWidth()) + "_thumb/" + name);
        }
        String hx = UserServices.info(author).getJSONObject("hxAccount").getString("username");
        return row(p, viewer).put("classesId", p.getString("classesId")).put("className", team == null ? "" : team.getString("className"))
                .put("postTime", String.valueOf(time(p.getString("postTime")) / 1000)).put("pics", pics)
                .put("address", p.optString("address")).put("longitude", p.optString("longitude")).put("latitude", p.optString("latitude"))
                .put("useMoney", p.optString("useMoney", "0")).put("helpStatus", "0").put("labelId", p.getJSONArray("labels").optString(0))
                .put("comments", commentList(p)).put("thumbs", ThumbServices.thumbs(p.getString("msgId")))
                .put("hxAccount", new JSONObject().put("username", hx).put("uuid", UUID.nameUUIDFromBytes(hx.getBytes(UTF_8)).toString()));
    }

    /** A post the user may see: an open one, one of the user's own, or one in a class of the user's. */
    private static JSONObject visible(String msgId, JSONObject u) throws Exception {
        JSONObject p = posts.get(msgId);
        if (p == null) throw new ApiError(404, "动态不存在或已删除");
        if (!canSee(p, u)) throw new ApiError(403, "您不在该班级中，无法查看");
        return p;
    }

    private static boolean canSee(JSONObject p, JSONObject u) throws Exception {
        return p.getString("classesId").equals("0") || p.getString("userId").equals(u.getString("userId"))
                || inClass(u, p.getString("classesId"));
    }

    /** Whether the class is among the user's classes (User.getUserClasses). */
    private static boolean inClass(JSONObject u, String classId) throws Exception {
        Req q = new Req();
        q.params.put("userId", u.getString("userId"));
        return ApiServer.find(ApiServer.services.get("User.getUserClasses").call(q).getJSONArray("list"), "classId", classId) != null;
    }

    private static List<JSONObject> newest() {
        List<JSONObject> list = new ArrayList<>(posts.values());
        Collections.reverse(list);
        return list;
    }

    private static long time(String s) throws ApiError {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s).getTime();
        } catch (ParseException e) {
            throw new ApiError(400, "时间格式错误: " + s);
        }
    }
}
