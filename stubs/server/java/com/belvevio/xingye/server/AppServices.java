// Stand-in server: the App.* services (config and version).
package com.belvevio.xingye.server;

import com.belvevio.xingye.server.ApiServer.Req;
import com.belvevio.xingye.server.ApiServer.Service;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

import static com.belvevio.xingye.server.ApiServer.ok;
import static com.belvevio.xingye.server.ApiServer.seed;

final class AppServices {

    static void register(Map<String, Service> m) {
        m.put("App.getInitConfig", AppServices::getInitConfig);
        m.put("App.getAndroidVersion", r -> ok("获取成功").put("info", ApiServer.androidVersion()));
    }

    /** The seed config under `list`; every value but server_phones is read with getString, so nested JSON goes as text. */
    static JSONObject getInitConfig(Req r) throws Exception {
        JSONObject config = seed.getJSONObject("config");
        JSONObject list = new JSONObject();
        for (Iterator<String> it = config.keys(); it.hasNext(); ) {
            String key = it.next();
            Object v = config.get(key);
            list.put(key, key.equals("server_phones") || v instanceof String ? v : v.toString());
        }
        return ok("获取成功").put("list", list);
    }
}
