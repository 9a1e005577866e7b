/*
 * A FrameLayout that switches between a normal row and an edit panel to post comments. init sets
 * the target id, an optional parent comment, back-button visibility and the success callback, so
 * it must come before any send. show opens the editor, optionally as a reply to a user. A send
 * posts Videos.addComment and closes the panel. toUserId is cleared on every close, while pId and
 * ctype persist across sends.
 */
package com.belvevio.xingye.ui.comment;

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

public class ReplyBar extends FrameLayout {

    private SendCallback callback;

    public ReplyBar(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ReplyBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReplyBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children here, so the bind below finds
        // them.
        inflate(context, R.layout.bar_reply, this);
        ButterKnife.bind(this);
    }

    @BindView(R.id.flBack)
    FrameLayout flBack;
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

    private String id;
    private String pId;
    private String toUserId;

    /**
     * Every send from this bar then goes under comment pId.
     */
    public void init(String id, String pId, boolean isShowBack, SendCallback callback) {
        this.pId = pId;
        init(id, isShowBack, callback);
    }

    /**
     * callback is invoked on a successful send, so it must not be null here.
     */
    public void init(String id, boolean isShowBack, SendCallback callback) {
        this.id = id;
        this.callback = callback;
        if (!isShowBack) flBack.setVisibility(GONE);
        else flBack.setVisibility(VISIBLE);

        etSend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The send label is colored D when empty and H otherwise; tvSend's click still
                // checks emptiness itself.
                if (charSequence.toString().isEmpty())
                    tvSend.setTextColor(getResources().getColor(R.color.D));
                else tvSend.setTextColor(getResources().getColor(R.color.H));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void close() {
        // Casting the context requires the bar to live in an Activity context.
        KeyBoardUtils.closeKeyboard((Activity) getContext());
        llNormal.setVisibility(VISIBLE);
        flEdit.setVisibility(GONE);
        vCancel.setVisibility(GONE);
        // Resetting the reply target makes the next plain show() send toUserId as "0".
        toUserId = null;
        etSend.setHint("");
    }

    private void open() {
        // When not logged in the editor stays closed, but a toUserId and hint set by
        // show(toUserId, name) stay until close.
        if (TextUtils.isEmpty(SharedPref.getString("USER_ID"))) {
            ToastUtils.showMessage("请登录后发表评论");
        } else {
            llNormal.setVisibility(GONE);
            flEdit.setVisibility(VISIBLE);
            vCancel.setVisibility(VISIBLE);
            KeyBoardUtils.openKeyboard(getContext(), etSend);
        }
    }

    public void show() {
        open();
    }

    public void show(String toUserId, String name) {
        this.toUserId = toUserId;
        // For example, a name of X gives the hint "回复X：".
        etSend.setHint("回复" + name + "：");
        open();
    }

    @OnClick({R.id.flBack, R.id.tvEdit, R.id.vCancel, R.id.tvCancel, R.id.tvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flBack:
                ((Activity) getContext()).finish();
                break;
            case R.id.tvEdit:
                open();
                break;
            case R.id.vCancel:
            case R.id.tvCancel:
                close();
                break;
            case R.id.tvSend:
                if (!etSend.getText().toString().isEmpty()) {
                    // send reads toUserId before close clears it. Swapping these two lines would
                    // send "0" for it.
                    send();
                    // close runs right away, before the response arrives, and the text stays in
                    // etSend until a success clears it.
                    close();
                }
                break;
        }
    }

    /**
     * 添加评论
     */
    private void send() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Videos.addComment");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("toId", id);
        map.put("ctype", ctype);
        // Missing values are sent as "0". For example, a top-level comment with no reply target
        // sends pId "0" and toUserId "0".
        map.put("pId", pId == null ? "0" : pId);
        map.put("toUserId", toUserId == null ? "0" : toUserId);
        // Content is trimmed here, though the emptiness check before send uses the untrimmed text.
        map.put("content", etSend.getText().toString().trim());
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject json) throws Exception {
                // callback runs only for code 0. Other codes and failures do not call back, and
                // keep the text for another try; a sent text is cleared.
                if (json.getInt("code") == 0) {
                    etSend.setText("");
                    callback.onSuccess();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }

    /**
     * Defaults to "1" and is read on each send, so setCtype affects that send and later ones.
     */
    private String ctype = "1";

    /**
     * 评论的类型：1 微课（默认），3 直播
     */
    public void setCtype(String ctype) {
        this.ctype = ctype;
    }
}
