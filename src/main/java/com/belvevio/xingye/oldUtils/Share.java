/*
 * Opens the system share sheet as soon as it is constructed, first appending the optional query to
 * the link.
 */
package com.belvevio.xingye.oldUtils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 分享一条动态（type 0 微信好友、1 朋友圈；都走系统分享面板，见 ShareUtils）
 */
public class Share {

    public Share(Context context, int type, String url, String title, String text, String query) {
        ShareUtils.showShare(context, title, text, withQuery(url, query));
    }

    /**
     * An empty url or query returns url as is. Otherwise the query joins with "?", or with "&" if
     * one exists: "page" + "id=1" gives "page?id=1", and "page?x=2" gives "page?x=2&id=1".
     */
    static String withQuery(String url, String query) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(query)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
