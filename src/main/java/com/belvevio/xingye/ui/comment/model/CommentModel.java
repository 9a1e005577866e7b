/*
 * Builds the POST parameter maps for the comment service and sends each one through a new
 * HttpsClient, reading the current user id from SharedPref on every call. Listing comments,
 * listing live comments and listing replies all call the same "Videos.getComments" service and
 * differ only in the "ctype" value. Replies are found by fetching the target's whole comment list
 * and picking the entry whose comContentId matches. The Runnable form of delete wraps the raw
 * delete, so callers only supply what to do after the server answers code 0. getAdapter ties these
 * together: one click kind on a row opens the reply screen, and the other deletes the row.
 */
package com.belvevio.xingye.ui.comment.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.baseAdapter.OnItemDoubleClickListener;
import com.belvevio.xingye.ui.comment.adapterItem.CommentAdapterItem;
import com.belvevio.xingye.ui.comment.callback.ReplyListCallback;
import com.belvevio.xingye.ui.comment.ui.AllReplyActivity;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.oldUtils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CommentModel {
    /**
     * 点赞相关方法
     *
     * @param commentId
     * @param isCancel
     */
    public static void thumb(String commentId, boolean isCancel, HttpResponseHandler httpResponseHandler) {
        // An empty stored user id counts as not logged in. In that case the toast is shown, no
        // request is sent, and httpResponseHandler is never called.
        if (SharedPref.getString("USER_ID").isEmpty()) {
            ToastUtils.showMessage("登陆后才能点赞");

        } else {
            HashMap<String, String> params = new HashMap<>();
            // One method both likes and unlikes. isCancel true sends the cancel service and false
            // sends the like service, with the same commentId and userId.
            params.put("service", isCancel ? "Videos.cancelThumb" : "Videos.thumbMessage");
            params.put("commentId", commentId);
            params.put("userId", SharedPref.getString("USER_ID"));
            new HttpsClient().post(params, httpResponseHandler);
        }

    }

    /**
     * 所有评论
     *
     * @param id
     * @param httpResponseHandler
     */
    public static void getAllComment(String id, HttpResponseHandler httpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Videos.getComments");
        params.put("userId", SharedPref.getString("USER_ID"));
        params.put("toId", id);
        // The same service answers getLiveComment with ctype "3". getAllReplies reuses "1".
        params.put("ctype", "1");
        new HttpsClient().post(params, httpResponseHandler);
    }

    /**
     * 直播详情页评论
     *
     * @param id
     * @param httpResponseHandler
     */
    public static void getLiveComment(String id, HttpResponseHandler httpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Videos.getComments");
        params.put("userId", SharedPref.getString("USER_ID"));
        params.put("toId", id);
        params.put("ctype", "3");
        new HttpsClient().post(params, httpResponseHandler);
    }

    /**
     * 所有回复
     *
     * @param id
     * @param commentId
     * @param replyListCallback
     */
    public static void getAllReplies(String id, final String commentId, final ReplyListCallback replyListCallback) {
        // Replies have no call of their own. The full comment list for id is downloaded with ctype
        // "1" and scanned locally for commentId.
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Videos.getComments");
        params.put("userId", SharedPref.getString("USER_ID"));
        params.put("toId", id);
        params.put("ctype", "1");
        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // Only a zero code is handled. The loop takes the first comment whose comContentId
                // equals commentId and hands its reply list to the callback. For example, in a
                // list of three comments where the second matches, the second entry's replies are
                // delivered and the loop stops there.
                if (response.getInt("code") == 0) {
                    List<ItemComment> comments = GsonUtils.parseJsonArray(response.getString("list"), ItemComment.class);
                    for (ItemComment item :
                            comments) {
                        // commentId is the receiver of equals, so a comment whose own id is null
                        // does not throw here.
                        if (commentId.equals(item.getComContentId())) {
                            replyListCallback.onSuccess(item.getReplay_commnets());
                            return;
                        }
                    }
                    // Reached when no comment matches, which includes an empty list.
                    replyListCallback.onFail();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                // Transport failures also end in onFail, so the callback cannot tell a failed
                // request from a missing comment.
                replyListCallback.onFail();
            }
        });
    }

    /**
     * 删除评论
     *
     * @param comContentId
     * @param httpResponseHandler
     */
    public static void delete(String comContentId, HttpResponseHandler httpResponseHandler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Videos.delComment");
        params.put("userId", SharedPref.getString("USER_ID"));
        params.put("comContentId", comContentId);
        new HttpsClient().post(params, httpResponseHandler);
    }

    /**
     * 删除评论或回复，服务器答应后执行 onDeleted
     */
    public static void delete(String comContentId, final Runnable onDeleted) {
        // The server's answer decides what happens. onDeleted runs only for code 0. A non-zero
        // code or a failed request does nothing, so the caller's row stays on screen.
        delete(comContentId, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    onDeleted.run();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }

    /**
     * Returns an adapter that starts with no data, since null is passed to BaseRvAdapter; callers
     * fill it through setData. id is the target the comments belong to, and it is forwarded to the
     * reply screen so that screen can fetch the same list.
     */
    public static BaseRvAdapter<ItemComment> getAdapter(final Context context, final String id) {
        return new BaseRvAdapter<ItemComment>(null) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                // Each row gets a listener with two click kinds. The first opens AllReplyActivity
                // for that comment, and the second deletes it.
                return new CommentAdapterItem(new OnItemDoubleClickListener<ItemComment>() {
                    @Override
                    public void onItemOneClick(ItemComment value) {
                        AllReplyActivity.launch(context, id, value.getComContentId());
                    }

                    @Override
                    public void onItemTwoClick(final ItemComment value) {
                        // The second click deletes the comment; its row goes once the server agrees.
                        delete(value.getComContentId(), new Runnable() {
                            @Override
                            public void run() {
                                // Runs from the delete response. Removal is by the ItemComment
                                // object itself, so the current data list must still hold that
                                // instance for the row to go.
                                getData().remove(value);
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        };
    }
}
