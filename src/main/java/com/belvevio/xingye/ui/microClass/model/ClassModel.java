/*
 * Provides two static helpers: getData posts a Videos.getVideoInfo request with the given video id
 * and the user id stored in SharedPref and hands the reply to the caller's handler, and getAdapter
 * builds a list adapter for ItemClass rows.
 */
package com.belvevio.xingye.ui.microClass.model;

import android.support.annotation.NonNull;

import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.microClass.adapterItem.MicroAdapterItem;
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;

public class ClassModel {

    public static void getData(String videoId, HttpResponseHandler handler) {

        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Videos.getVideoInfo");
        map.put("videoId", videoId);
        map.put("user_Id", SharedPref.getString("USER_ID"));
        HttpsClient client = new HttpsClient();
        client.post(map, handler);
    }

    public static BaseRvAdapter<ItemClass> getAdapter() {

        return new BaseRvAdapter<ItemClass>(null) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                // The type argument is ignored, so every row gets a MicroAdapterItem whatever
                // getIsMp3 returned for it.
                return new MicroAdapterItem();
            }

            @Override
            public Object getItemType(ItemClass item) {
                return item.getIsMp3();
            }
        };
    }

}
