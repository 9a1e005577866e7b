// Stand-in server: the share centre (App.getNewsCate, getNewsList, getNewsInfo: the seed's documents) and labels (App.getCodeList).
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.ApiError;
import com.belvevio.xingye.server.ApiServer.Req;
import com.belvevio.xingye.server.ApiServer.Service;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.BASE;
import static com.belvevio.xingye.server.ApiServer.ok;
import static com.belvevio.xingye.server.ApiServer.seed;
import static java.nio.charset.StandardCharsets.UTF_8;

final class ShareServices {

    static void register(Map<String, Service> m) throws Exception {
        JSONArray news = seed.getJSONArray("news");
        for (int i = 0; i < news.length(); i++) {
            JSONObject n = news.getJSONObject(i);
            ApiServer.files.put(n.getString("file"), n.getString("body").getBytes(UTF_8));
        }
        CollectionServices.kinds.put("3", (id, viewer) -> {
            JSONObject n = ApiServer.find(news, "newsId", id);
            return n == null ? null : item(n);
        });
        m.put("App.getCodeList", r -> {
            JSONArray codes = seed.getJSONObject("codes").optJSONArray(r.get("ctype"));
            if (codes == null) throw new ApiError(404, "未知的标签类型: " + r.get("ctype"));
            return ok("获取成功").put("list", codes);
        });
        m.put("App.getNewsCate", r -> ok("获取成功").put("list", seed.getJSONArray("newsCates")));
        m.put("App.getNewsList", ShareServices::list);
        m.put("App.getNewsInfo", r -> {
            JSONObject u = r.optUser(), n = ApiServer.find(news, "newsId", r.get("newsId"));
            if (n == null) throw new ApiError(404, "文档不存在");
            return ok("获取成功").put("info", item(n).put("fileUrl", BASE + "/files/" + n.getString("file"))
                    .put("isCollection", u != null && CollectionServices.has(u, "3", n.getString("newsId")) ? 1 : 0));
        });
    }

    /** One category's documents, filtered by label and by a keyword in the name or author, one page. */
    private static JSONObject list(Req r) throws Exception {
        String cateId = r.get("cateId"), labelId = r.opt("labelId"), keyWord = r.opt("keyWord");
        if (ApiServer.find(seed.getJSONArray("newsCates"), "cateId", cateId) == null) throw new ApiError(404, "分类不存在");
        JSONArray news = seed.getJSONArray("news");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < news.length(); i++) {
            JSONObject n = news.getJSONObject(i);
            if (n.getString("cateId").equals(cateId) && (labelId.isEmpty() || contains(n.getJSONArray("labels"), labelId))
                    && (n.getString("newName").contains(keyWord) || n.getString("author").contains(keyWord))) found.add(item(n));
        }
        return ok("获取成功").put("list", ApiServer.page(r, found));
    }

    /** The row (ItemShare): fileExt is the URL of the file type's icon. */
    private static JSONObject item(JSONObject n) throws Exception {
        String file = n.getString("file");
        return new JSONObject().put("newsId", n.getString("newsId")).put("newName", n.getString("newName"))
                .put("coverPhoto", n.getString("coverPhoto")).put("author", n.getString("author")).put("downCount", n.getString("downCount"))
                .put("fileExt", BASE + "/files/ext_" + file.substring(file.lastIndexOf('.') + 1) + ".png");
    }

    static boolean contains(JSONArray a, String value) throws Exception {
        for (int i = 0; i < a.length(); i++) {
            if (a.getString(i).equals(value)) return true;
        }
        return false;
    }

    /** The name of a label of one type, or null. */
    static String codeName(String ctype, String codeId) throws Exception {
        JSONObject code = ApiServer.find(seed.getJSONObject("codes").getJSONArray(ctype), "codeId", codeId);
        return code == null ? null : code.getString("codeName");
    }
}
