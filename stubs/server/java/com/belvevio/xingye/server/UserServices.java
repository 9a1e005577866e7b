// Stand-in server: the User.* services (SMS code, register, login, profile, password reset).
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.Req;
import com.belvevio.xingye.server.ApiServer.Service;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.fail;
import static com.belvevio.xingye.server.ApiServer.ok;
import static com.belvevio.xingye.server.ApiServer.seed;
import static com.belvevio.xingye.server.ApiServer.users;
import static java.nio.charset.StandardCharsets.UTF_8;

final class UserServices {
    /** The stored keys of the profile block (`info`); the rest of it is worked out in info(). */
    private static final String[] PROFILE = {"userId", "secret", "sex", "nickname", "photo", "isCertified", "userCode",
            "personalSign", "areaName", "title", "brief", "grade", "email", "cashBalance", "teacherId", "vhUserId",
            "label_need", "label_have", "linkTel", "hobby", "knowledge", "runingCity", "myInviteCode", "brandInfo",
            "isSign", "industryId", "industryName"};
    private static final SecureRandom RANDOM = new SecureRandom();
    /** mobile -> the SMS code last sent to it */
    private static final Map<String, String> codes = new HashMap<>();

    static void register(Map<String, Service> m) throws Exception {
        // operator accounts (a teacher who pushes lives, an author): the seed's keys, password kept as its md5
        JSONArray seeded = seed.getJSONArray("users");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject s = seeded.getJSONObject(i), u = new JSONObject();
            for (String k : PROFILE) u.put(k, "");
            for (Iterator<String> it = s.keys(); it.hasNext(); ) {
                String k = it.next();
                u.put(k, s.get(k));
            }
            u.put("passwd", md5((String) u.remove("password")));
            users.put(u.getString("userId"), u);
        }
        m.put("User.getToken", UserServices::getToken);
        m.put("User.register", UserServices::register);
        m.put("User.login", UserServices::login);
        m.put("User.getBaseInfo", r -> ok("获取成功").put("info", info(r.user())));
        m.put("User.resetPwd", UserServices::resetPwd);
    }

    /** Sends a code by SMS (kept here); register and resetPwd check the code typed in the app, sent as `token`. */
    static JSONObject getToken(Req r) throws Exception {
        String mobile = r.get("mobile");
        if ("1".equals(r.opt("checkExists")) && byMobile(mobile) != null) return fail(1, "该手机号已注册");
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        codes.put(mobile, code);
        return ok("验证码已发送");
    }

    static JSONObject register(Req r) throws Exception {
        String mobile = r.get("mobile");
        if (byMobile(mobile) != null) return fail(1, "该手机号已注册");
        if (!r.get("token").equals(codes.get(mobile))) return fail(2, "验证码错误");
        codes.remove(mobile);
        String id = String.valueOf(10001 + users.size());
        JSONObject u = new JSONObject();
        for (String k : PROFILE) u.put(k, "");
        u.put("userId", id).put("secret", new BigInteger(64, RANDOM).toString(16)).put("mobile", mobile)
                .put("passwd", r.get("password")).put("sex", r.get("sex")).put("nickname", r.get("nickname"))
                .put("title", r.get("title")).put("referee", r.opt("referee"))
                .put("longitude", r.opt("longitude")).put("latitude", r.opt("latitude"))
                .put("photo", r.uploads.isEmpty() ? "" : ApiServer.store(r.uploads.values().iterator().next()))
                .put("isCertified", "0").put("userCode", "XY" + id).put("grade", "0").put("cashBalance", "0.00")
                .put("teacherId", "0").put("label_need", "[]").put("label_have", "[]").put("linkTel", mobile)
                .put("myInviteCode", Integer.toString(Integer.parseInt(id) * 37, 36).toUpperCase())
                .put("isSign", "0").put("industryId", "0");
        users.put(id, u);
        return ok("注册成功").put("info", info(u));
    }

    /** passwd is the md5 the app sends, as register stored it. */
    static JSONObject login(Req r) throws Exception {
        JSONObject u = byMobile(r.get("mobile"));
        if (u == null) return fail(1, "该手机号未注册");
        if (!u.getString("passwd").equals(r.get("passwd"))) return fail(2, "密码错误");
        return ok("登录成功").put("info", info(u));
    }

    /** The app sends the new password in plain text with the SMS code. */
    static JSONObject resetPwd(Req r) throws Exception {
        String mobile = r.get("mobile");
        JSONObject u = byMobile(mobile);
        if (u == null) return fail(1, "该手机号未注册");
        if (!r.get("token").equals(codes.get(mobile))) return fail(2, "验证码错误");
        codes.remove(mobile);
        u.put("passwd", md5(r.get("newPwd")));
        return ok("密码重置成功");
    }

    static JSONObject info(JSONObject u) throws JSONException {
        JSONObject info = new JSONObject();
        for (String k : PROFILE) info.put(k, u.optString(k));
        JSONObject config = seed.getJSONObject("config");
        return info.put("grade_name", levelName(u.getString("grade")))
                .put("hxAccount", new JSONObject().put("username", "xy" + u.getString("userId")))
                .put("menusCenterList", config.getJSONArray("menusCenterList").toString())
                .put("menusTopList", config.getJSONArray("menusTopList").toString());
    }

    static String levelName(String grade) throws JSONException {
        JSONArray levels = seed.getJSONArray("levels");
        for (int i = 0; i < levels.length(); i++) {
            if (levels.getJSONObject(i).getString("level").equals(grade)) return levels.getJSONObject(i).getString("levelName");
        }
        return "";
    }

    static JSONObject byMobile(String mobile) {
        for (JSONObject u : users.values()) {
            if (mobile.equals(u.optString("mobile"))) return u;
        }
        return null;
    }

    static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
    }
}
