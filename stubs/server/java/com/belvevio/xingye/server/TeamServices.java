// Stand-in server: the classes (teams) of the seed with their members and IM group ids (also who may see class posts); joining is accepted at once.
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.ApiError;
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
import static com.belvevio.xingye.server.ApiServer.find;
import static com.belvevio.xingye.server.ApiServer.ok;
import static com.belvevio.xingye.server.ApiServer.seed;
import static com.belvevio.xingye.server.ApiServer.users;

final class TeamServices {
    /** The keys of a class row (ItemTeam). */
    private static final String[] ROW = {"classId", "className", "logo", "teacherName", "startTime", "endTime", "groupId"};
    /** classId -> member userIds: the seed's, then who joined */
    private static final Map<String, List<String>> members = new HashMap<>();

    static void register(Map<String, Service> m) throws Exception {
        JSONArray teams = seed.getJSONArray("teams");
        for (int i = 0; i < teams.length(); i++) {
            JSONArray ids = teams.getJSONObject(i).getJSONArray("members");
            List<String> list = new ArrayList<>();
            for (int j = 0; j < ids.length(); j++) list.add(ids.getString(j));
            members.put(teams.getJSONObject(i).getString("classId"), list);
        }
        m.put("User.getUserClasses", r -> {
            String me = r.user().getString("userId");
            JSONArray list = new JSONArray();
            for (int i = 0; i < teams.length(); i++) {
                if (members.get(teams.getJSONObject(i).getString("classId")).contains(me)) list.put(row(teams.getJSONObject(i)));
            }
            return ok("获取成功").put("list", list);
        });
        m.put("User.getUsersByClassId", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (String id : members(r.get("ClassId"))) list.add(PeopleServices.person(users.get(id)).put("photo", users.get(id).getString("photo")));
            return ok("获取成功").put("list", new JSONObject().put("total", list.size()).put("list", new JSONArray(list)));
        });
        m.put("App.getClasses", r -> {
            r.user();
            String key = r.opt("keyWord").trim();
            List<JSONObject> found = new ArrayList<>();
            for (int i = 0; i < teams.length(); i++) {
                JSONObject t = teams.getJSONObject(i);
                if ((t.getString("className") + " " + t.getString("teacherName")).contains(key)) found.add(row(t));
            }
            return ok("获取成功").put("list", ApiServer.page(r, found));
        });
        m.put("App.joinClasses", r -> {
            String me = r.user().getString("userId");
            List<String> ids = members(r.get("classId"));
            if (ids.contains(me)) return fail(1, "你已是该班级成员");
            ids.add(me);
            return ok("已加入班级");
        });
    }

    private static List<String> members(String classId) throws ApiError {
        List<String> ids = members.get(classId);
        if (ids == null) throw new ApiError(404, "班级不存在");
        return ids;
    }

    private static JSONObject row(JSONObject t) throws JSONException {
        JSONObject row = new JSONObject();
        for (String k : ROW) row.put(k, t.getString(k));
        return row;
    }
}
