/*
 * Builds an ACTION_SEND text intent and shows it through a chooser. showShareWe derives its link
 * from the saved shareUrl plus a msgId query and then reuses showShare.
 */
package com.belvevio.xingye.oldUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belvevio.xingye.utils.SharedPref;

/**
 * 分享（ShareSDK 的分享界面拿不到，用系统分享面板）
 */
public class ShareUtils {

    /**
     * 空的标题、内容、链接不写入；链接为空时分享应用的下载页 shareUrl
     */
    public static void showShare(Context context, String title, String text, String url) {
        if (TextUtils.isEmpty(url)) {
            url = SharedPref.getSysString("shareUrl");
        }
        StringBuilder builder = new StringBuilder();
        // Non-empty parts join with newlines in the order title, text, link: title "T", empty text
        // and link "L" give "T\nL".
        for (String s : new String[]{title, text, url}) {
            if (!TextUtils.isEmpty(s)) {
                builder.append(builder.length() > 0 ? "\n" : "").append(s);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
        // createChooser shows the picker on every call instead of using a remembered default app.
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * 分享 WE+ 的一条动态
     */
    public static void showShareWe(Context context, String content, String msgId) {
        // With an empty shareUrl, withQuery returns it unchanged and showShare repeats the same
        // shareUrl lookup.
        showShare(context, null, content, Share.withQuery(SharedPref.getSysString("shareUrl"), "msgId=" + msgId));
    }
}
