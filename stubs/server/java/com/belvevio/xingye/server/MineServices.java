// Stand-in server: my profile (avatar, names, more info, labels, industry), levels, study calendar, daily sign-in, points, medals, password, feedback.
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.ApiError;
import com.belvevio.xingye.server.ApiServer.Req;
import com.belvevio.xingye.server.ApiServer.Service;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import org.json.JSONArray;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.fail;
import static com.belvevio.xingye.server.ApiServer.find;
import static com.belvevio.xingye.server.ApiServer.ok;
import static com.belvevio.xingye.server.ApiServer.seed;

final class MineServices {
    /** fildValue of User.setMoreInfo -> the profile key it sets */
    private static final Map<String, String> FIELDS = Map.of("area_name", "areaName", "email", "email", "brief", "brief",
            "link_tel", "linkTel", "hobby", "hobby", "knowledge", "knowledge", "runing_city", "runingCity",
            "labelHave", "label_have", "labelNeed", "label_need");
    private static final int SIGN_POINT = 5;
    /** Feedback sent by users: {userId, content, addTime} */
    static final List<JSONObject> feedbacks = new ArrayList<>();

    static void register(Map<String, Service> m) {
        m.put("User.setAvatar", r -> {
            JSONObject u = r.user();
            if (r.uploads.isEmpty()) throw new ApiError(400, "请选择头像图片");
            String url = ApiServer.store(r.uploads.values().iterator().next());
            u.put("photo", url);
            return ok("头像已更新").put("url", url);
        });
        m.put("User.setNickname", r -> set(r, "nickname", r.get("nickname"), "昵称已修改"));
        m.put("User.setPersonalSign", r -> set(r, "personalSign", r.get("personalSign"), "签名已修改"));
        m.put("User.setTitle", r -> set(r, "title", r.get("Title"), "职位已修改"));
        m.put("User.setSex", r -> {
            String sex = r.get("sex");
            if (!sex.equals("男") && !sex.equals("女")) throw new ApiError(400, "参数错误: sex");
            return set(r, "sex", sex, "性别已修改");
        });
        m.put("User.setMoreInfo", MineServices::setMoreInfo);
        m.put("User.setIndustryId", r -> {
            JSONObject u = r.user(), code = find(codes("8", ""), "codeId", r.get("industryId"));
            if (code == null) throw new ApiError(404, "行业不存在");
            u.put("industryId", code.getString("codeId")).put("industryName", code.getString("codeName"));
            return ok("行业已修改");
        });
        m.put("App.getUserLevelSet", r -> {
            r.user();
            return ok("获取成功").put("list", seed.getJSONArray("levels"));
        });
        m.put("App.getUserStudyTime", MineServices::studyDays);
        m.put("App.getUserStudy", MineServices::studyOfDay);
        m.put("User.getPointAndRecords", MineServices::points);
        m.put("User.getMedals", MineServices::medals);
        m.put("User.setPwd", r -> {
            JSONObject u = r.user();
            if (!u.getString("passwd").equals(r.get("oldPwd"))) return fail(1, "原密码错误");
            u.put("passwd", r.get("newPwd"));
            return ok("密码已修改");
        });
        m.put("User.feedback", r -> {
            feedbacks.add(new JSONObject().put("userId", r.user().getString("userId")).put("content", r.get("content"))
                    .put("addTime", ApiServer.now()));
            return ok("感谢您的反馈");
        });
        // the sign-in page signs its visitor in for the day; the profile tells whether today's sign-in is done
        ApiServer.pageHooks.put("sign.html", r -> {
            JSONObject u = r.user();
            if (today().equals(u.optString("signDate"))) return fail(1, "今天已经签到过了");
            u.put("signDate", today());
            VideoServices.points.add(new JSONObject().put("userId", u.getString("userId")).put("videoId", "").put("point", SIGN_POINT)
                    .put("note", "每日签到").put("addTime", ApiServer.now()));
            return ok("签到成功，获得" + SIGN_POINT + "积分");
        });
        Service baseInfo = m.get("User.getBaseInfo");
        m.put("User.getBaseInfo", r -> {
            JSONObject u = r.user();
            u.put("isSign", today().equals(u.optString("signDate")) ? "1" : "0");
            return baseInfo.call(r);
        });
    }

    private static JSONObject set(Req r, String key, String value, String message) throws Exception {
        r.user().put(key, value);
        return ok(message);
    }

    /** Labels come as "codeId@memo,codeId@memo" and are kept as the JSON text of [{codeId, codeName, meno}]. */
    static JSONObject setMoreInfo(Req r) throws Exception {
        JSONObject u = r.user();
        String key = FIELDS.get(r.get("fildValue")), value = r.opt("setValue");
        if (key == null) throw new ApiError(400, "参数错误: fildValue");
        if (key.startsWith("label_")) {
            JSONArray codes = codes(key.equals("label_have") ? "10" : "11", ""), labels = new JSONArray();
            for (String s : value.isEmpty() ? new String[0] : value.split(",")) {
                String[] p = s.split("@", 2);
                JSONObject code = find(codes, "codeId", p[0]);
                if (code == null) throw new ApiError(404, "标签不存在: " + p[0]);
                labels.put(new JSONObject(code.toString()).put("meno", p.length > 1 && !"null".equals(p[1]) ? p[1] : ""));
            }
            value = labels.toString();
        }
        u.put(key, value);
        return ok("保存成功");
    }

    /** The seed's code list of a type ({codeId, codeName}; App.getCodeList is ShareServices') whose names contain keyWord. */
    static JSONArray codes(String ctype, String keyWord) throws Exception {
        JSONArray all = seed.getJSONObject("codes").optJSONArray(ctype), list = new JSONArray();
        if (all == null) throw new ApiError(400, "未知的类型: " + ctype);
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("codeName").contains(keyWord)) list.put(all.getJSONObject(i));
        }
        return list;
    }

    /** The days on which the user opened a class (VideoServices keeps these records). */
    static JSONObject studyDays(Req r) throws Exception {
        String me = r.user().getString("userId");
        Set<String> days = new TreeSet<>();
        for (JSONObject s : VideoServices.studies) {
            if (s.getString("userId").equals(me)) days.add(s.getString("workTime"));
        }
        JSONArray list = new JSONArray();
        for (String day : days) list.put(new JSONObject().put("workTime", day));
        return ok("获取成功").put("list", list);
    }

    /** The classes the user opened on currentDate (yyyy-MM-dd). */
    static JSONObject studyOfDay(Req r) throws Exception {
        String me = r.user().getString("userId"), day = r.get("currentDate");
        JSONArray list = new JSONArray();
        for (JSONObject s : VideoServices.studies) {
            if (s.getString("userId").equals(me) && s.getString("workTime").equals(day)) list.put(VideoServices.item(s.getString("videoId")));
        }
        return ok("获取成功").put("list", list);
    }

    /** The user's points (VideoServices keeps the records {point, note, addTime}: classes finished, daily sign-ins), newest first. */
    static JSONObject points(Req r) throws Exception {
        String me = r.user().getString("userId");
        List<JSONObject> records = new ArrayList<>();
        int total = 0;
        for (JSONObject p : VideoServices.points) {
            if (!p.getString("userId").equals(me)) continue;
            total += p.getInt("point");
            records.add(0, p);
        }
        return ok("获取成功").put("info", new JSONObject().put("point", String.valueOf(total)).put("records", new JSONArray(records)));
    }

    /** The seed's medals whose rule the user has met: join (everyone), study (opened a class), sign (signed in once). */
    static JSONObject medals(Req r) throws Exception {
        JSONObject u = r.user();
        boolean studied = false;
        for (JSONObject s : VideoServices.studies) studied |= s.getString("userId").equals(u.getString("userId"));
        JSONArray all = seed.getJSONArray("medals"), list = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject medal = new JSONObject(all.getJSONObject(i).toString());
            String rule = (String) medal.remove("rule");
            if (rule.equals("join") || rule.equals("study") && studied || rule.equals("sign") && !u.optString("signDate").isEmpty()) list.put(medal);
        }
        return ok("获取成功").put("list", list);
    }

    private static String today() {
        return ApiServer.now().substring(0, 10);
    }
}
