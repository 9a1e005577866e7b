// Stand-in server: a user's notes on classes (Videos.addNotes, getMyNotes, getMyNoteInfo, updateNote, delNotes).
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.ApiError;
import com.belvevio.xingye.server.ApiServer.Req;
import com.belvevio.xingye.server.ApiServer.Service;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.ok;

final class NoteServices {
    /** {noteId, userId, videoId, titel, content, addTime}, oldest first; `titel` is the app's own spelling */
    private static final List<JSONObject> notes = new ArrayList<>();

    static void register(Map<String, Service> m) {
        m.put("Videos.addNotes", NoteServices::add);
        m.put("Videos.getMyNotes", NoteServices::mine);
        m.put("Videos.getMyNoteInfo", r -> ok("获取成功").put("info", view(own(r))));
        m.put("Videos.updateNote", r -> {
            JSONObject n = own(r);
            n.put("titel", r.get("titel")).put("content", r.get("content"));
            return ok("修改成功");
        });
        m.put("Videos.delNotes", r -> {
            notes.remove(own(r));
            return ok("删除成功");
        });
    }

    private static JSONObject add(Req r) throws Exception {
        String userId = r.user().getString("userId");
        if (VideoServices.byId(r.get("videoId")) == null) throw new ApiError(404, "微课不存在");
        notes.add(new JSONObject().put("noteId", ApiServer.nextId()).put("userId", userId).put("videoId", r.get("videoId"))
                .put("titel", r.get("titel")).put("content", r.get("content")).put("addTime", ApiServer.now()));
        return ok("保存成功");
    }

    /** The user's notes, newest first, one page. */
    private static JSONObject mine(Req r) throws Exception {
        String userId = r.user().getString("userId");
        List<JSONObject> list = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            if (notes.get(i).getString("userId").equals(userId)) list.add(view(notes.get(i)));
        }
        return ok("获取成功").put("list", ApiServer.page(r, list));
    }

    /** The caller's note named by noteId. */
    private static JSONObject own(Req r) throws Exception {
        String userId = r.user().getString("userId"), id = r.get("noteId");
        for (JSONObject n : notes) {
            if (n.getString("noteId").equals(id) && n.getString("userId").equals(userId)) return n;
        }
        throw new ApiError(404, "笔记不存在");
    }

    /** A note with its class: the row (ItemNote) and the detail (NoteInfo) read the same keys. */
    private static JSONObject view(JSONObject n) throws Exception {
        JSONObject c = VideoServices.item(n.getString("videoId"));
        return new JSONObject().put("noteId", n.getString("noteId")).put("videoId", n.getString("videoId"))
                .put("videoTitle", c.getString("videoTitle")).put("videoLogo", c.getString("videoLogo")).put("author", c.getString("author"))
                .put("titel", n.getString("titel")).put("content", n.getString("content")).put("addTime", n.getString("addTime"));
    }
}
