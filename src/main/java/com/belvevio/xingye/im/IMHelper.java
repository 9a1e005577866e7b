/*
 * Keeps one process-wide chat helper for the Hyphenate SDK. The first getInstance call registers a
 * listener that posts an "Unread" event on RxBus for each batch of received messages. init, called
 * with the Application, logs back into the chat server only when both the saved chat account and
 * the app user id are present. GroupProManager holds the profile that the group chat screen reads
 * for its title; it is created lazily from the saved chat account.
 */
package com.belvevio.xingye.im;

import android.app.Application;
import android.text.TextUtils;

import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.utils.RxBus;
import com.belvevio.xingye.utils.SharedPref;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * 环信：启动时恢复登录；群聊资料
 */
public class IMHelper {
    private static IMHelper instance;
    private GroupProManager groupProManager = new GroupProManager();

    /**
     * Synchronized, so two threads calling at the same moment cannot build two helpers and
     * register the message listener twice.
     */
    public static synchronized IMHelper getInstance() {
        if (instance == null) {
            instance = new IMHelper();
        }
        return instance;
    }

    /**
     * 收到消息时通知未读数（每个进程一次）
     */
    private IMHelper() {
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // The event carries only true, not a count or the messages themselves.
                RxBus.getDefault().post("Unread", true);
            }
        });
    }

    /**
     * 已登录的用户用保存的环信账号自动登录，其余情况由登录页登录
     */
    public void init(Application application) {
        String imId = SharedPref.getString(application, "imId");
        if (TextUtils.isEmpty(imId) || TextUtils.isEmpty(SharedPref.getString(application, "USER_ID"))) {
            return;
        }
        EMClient.getInstance().login(imId, "", new EMCallBack() {
            @Override
            public void onSuccess() {
                // Stored conversations are loaded into memory only after a successful login; a
                // failed login is logged and never retried here.
                EMClient.getInstance().chatManager().loadAllConversations();
                MyLog.d("auto login, Easemob login success!");
            }

            @Override
            public void onError(int i, String s) {
                MyLog.e("auto login, Easemob login failed! code=" + i + " String:" + s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    public GroupProManager getGroupProManager() {
        return groupProManager;
    }

    /**
     * 群聊资料：进入群聊前设置，群聊页以其昵称为标题
     */
    public static class GroupProManager {
        private EaseUser currentUserInfo;

        public EaseUser getCurrentUserInfo() {
            if (currentUserInfo == null) {
                // Built on the first call and kept, so later calls return the same object and a
                // nickname set on it stays until the process ends.
                currentUserInfo = new EaseUser(SharedPref.getString("imId"));
            }
            return currentUserInfo;
        }
    }
}
