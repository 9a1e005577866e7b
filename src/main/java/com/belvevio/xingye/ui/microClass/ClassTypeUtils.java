/*
 * Fetches the video categories for the current user and keeps two JSON lists in SharedPref: the
 * full category list and the menu list shown as tabs. On the first fetch the menu list is built
 * from categories with a negative cate id; on later fetches the stored menu keeps only entries
 * still present in the new full list. Both paths post true on the "classType" bus key, which
 * MicroClassRoomFragment listens for to reload its tabs.
 */
package com.belvevio.xingye.ui.microClass;

import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.ui.microClass.model.ClassType;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.RxBus;
import com.belvevio.xingye.utils.SharedPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ClassTypeUtils {
    public static final String ALL_LIST = "allList";
    public static final String MENU_LIST = "menuList";

    public static void getTypes() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Videos.getVideoClass");
        map.put("user_Id", SharedPref.getString("USER_ID"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject object) throws Exception {
                if (object.getInt("code") == 0) {
                    List<ClassType> list = GsonUtils.parseJsonArray(
                            object.getJSONObject("list").optString("video_class"), ClassType.class);
                    // The full list is stored on every successful fetch, replacing the previous
                    // one.
                    SharedPref.putString(ALL_LIST, GsonUtils.toJson(list));

                    // An empty stored menu means no menu has been saved yet, so a default one is
                    // built instead of being filtered.
                    if (SharedPref.getString(MENU_LIST).isEmpty()) {
                        List<ClassType> menuList = new ArrayList<>();
                        for (ClassType classType : list) {
                            // The cate id is parsed as a float, so "-2" is kept and "3" is
                            // dropped; an id that is not numeric throws NumberFormatException
                            // here.
                            if (Float.valueOf(classType.getCateId()) < 0) {
                                menuList.add(classType);
                            }
                        }
                        SharedPref.putString(MENU_LIST, GsonUtils.toJson(menuList));
                        RxBus.getDefault().post("classType", true);
                    } else {
                        List<ClassType> menuList = GsonUtils.parseJsonArray(
                                SharedPref.getString(MENU_LIST), ClassType.class);
                        // Walks backwards so removing index i does not shift the entries not yet
                        // checked.
                        for (int i = menuList.size() - 1; i >= 0; i--) {
                            // Matching depends on ClassType's equals, because the stored menu and
                            // the new list are parsed from separate JSON strings.
                            if (!list.contains(menuList.get(i))) {
                                menuList.remove(i);
                            }
                        }

                        SharedPref.putString(MENU_LIST, GsonUtils.toJson(menuList));
                        // Both branches post, so the tabs reload after every successful fetch
                        // whether the menu was built or filtered.
                        RxBus.getDefault().post("classType", true);
                    }

                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }
}
