/*
 * A comment input bar that switches between a collapsed row and an edit panel, and posts the typed
 * text as a comment on one message. Each constructor inflates the layout and binds the views. init
 * then supplies the message id and the SendCallback that send relies on, so it is expected before
 * any send. show(toUserId, name) sets a reply target and hint before opening, and close drops them
 * again, so the next plain send goes out with toUserId "0".
 */
package com.belvevio.xingye.ui.we.ui.detail.comment;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.ui.comment.callback.SendCallback;
import com.belvevio.xingye.utils.KeyBoardUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.oldUtils.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class CommentBar extends FrameLayout {
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.llNormal)
    LinearLayout llNormal;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.etSend)
    EditText etSend;
    @BindView(R.id.flEdit)
    FrameLayout flEdit;
    @BindView(R.id.vCancel)
    View vCancel;

    /**
     * Message id, sent as msgId with every comment.
     */
    private String id;
    /**
     * Reply target. Only show(String, String) sets it and close clears it; null is sent as "0".
     */
    private String toUserId;
    /**
     * Notified only when the server answers with code 0.
     */
    private SendCallback callback;

    public CommentBar(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommentBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor calls this, so the bound views exist before init or any click reaches them.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.bar_circle_comment, this);
        ButterKnife.bind(this);
    }

    public void init(String id, SendCallback callback) {
        this.id = id;
        this.callback = callback;
        // The Send label's colour tracks whether the box holds text: colour D when empty, C
        // otherwise.
        etSend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check is untrimmed, so text made only of spaces already counts as non-empty
                // here.
                if (s.toString().isEmpty()) {
                    tvSend.setTextColor(getResources().getColor(R.color.D));
                } else {
                    tvSend.setTextColor(getResources().getColor(R.color.C));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void close() {
        // The cast assumes the view's context is an Activity.
        KeyBoardUtils.closeKeyboard((Activity) getContext());
        llNormal.setVisibility(VISIBLE);
        flEdit.setVisibility(GONE);
        vCancel.setVisibility(GONE);
        // Clearing the target and hint here makes the next opening a top-level comment unless
        // show(String, String) sets a new target.
        toUserId = null;
        etSend.setHint("");
    }

    private void open() {
        // Without a stored user id the bar stays collapsed and only a toast appears. show(String,
        // String) has already stored the reply target and hint by this point.
        if (TextUtils.isEmpty(SharedPref.getString("USER_ID"))) {
            ToastUtils.showMessage("请登录后发表评论");
            return;
        }
        llNormal.setVisibility(GONE);
        flEdit.setVisibility(VISIBLE);
        vCancel.setVisibility(VISIBLE);
        KeyBoardUtils.openKeyboard(getContext(), etSend);
    }

    public void show() {
        open();
    }

    /**
     * Reply mode: the hint is built from the given name, and the target id goes out with the next
     * send.
     */
    public void show(String toUserId, String name) {
        this.toUserId = toUserId;
        etSend.setHint("回复" + name + "：");
        open();
    }

    @OnClick({R.id.tvEdit, R.id.tvCancel, R.id.tvSend, R.id.vCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvEdit:
                open();
                break;
            case R.id.tvCancel:
            case R.id.vCancel:
                close();
                break;
            case R.id.tvSend:
                // Emptiness is tested on the untrimmed text. close runs right after send starts
                // the request, so the panel collapses before any response arrives.
                if (!etSend.getText().toString().isEmpty()) {
                    send();
                    close();
                }
                break;
        }
    }

    private void send() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("service", "Circle.commentMessage");
        hashMap.put("userId", SharedPref.getString("USER_ID"));
        hashMap.put("msgId", id);
        // A top-level comment sends "0" in place of a user id.
        hashMap.put("toUserId", toUserId == null ? "0" : toUserId);
        // The content is trimmed, although the emptiness check above was not.
        hashMap.put("content", etSend.getText().toString().trim());
        new HttpsClient().post(hashMap, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int errorNo, JSONObject response) throws Exception {
                // Only a response code of 0 reaches the callback. Other codes and network failures
                // are not reported to the caller; the user is told, and the text stays in the box.
                if (response.getInt("code") == 0) {
                    callback.onSuccess();
                } else {
                    ToastUtils.showMessage(response.getString("message"));
                }
            }

            @Override
            protected void onFailed(int errorNo, Exception e) {
                // Network-level failures only show a toast; the callback is not called.
                ToastUtils.showMessage("评论失败");
            }
        });
    }
}
