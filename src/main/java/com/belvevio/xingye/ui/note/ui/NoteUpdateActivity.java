/*
 * Editor that either adds a note to a video or updates an existing note, chosen by the TYPE extra.
 * launchAdd starts it plainly with a video id. launchUpdate starts it for a result with a note id
 * and the current title and content. initData prefills the fields only in update mode. The
 * title-bar button sends the matching service request, and a code of 0 finishes the screen with
 * RESULT_OK.
 */
package com.belvevio.xingye.ui.note.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.note.model.NoteContract;
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;

import org.json.JSONObject;

public class NoteUpdateActivity extends BaseActivity {
    /**
     * Holds a video id in ADD mode and a note id in UPDATE mode; updateNote sends it under the
     * matching key.
     */
    private static final String ID = "id";//标识码：ID
    private static final String TYPE = "type";//标识码：类型
    private static final String TITLE = "title";//标识码：标题
    private static final String CONTENT = "content";//标识码：内容

    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;

    //添加事件
    public static void launchAdd(Context context, String id) {
        // Started without a result, so the RESULT_OK set on save is not delivered back to this
        // caller.
        context.startActivity(new Intent(context, NoteUpdateActivity.class).putExtra(ID, id).putExtra(TYPE, NoteContract.ADD));
    }

    //更新事件
    public static void launchUpdate(Activity activity, int requestCode, String id, String title, String content) {
        activity.startActivityForResult(new Intent(activity, NoteUpdateActivity.class)
                .putExtra(ID, id).putExtra(TYPE, NoteContract.UPDATE)
                .putExtra(TITLE, title).putExtra(CONTENT, content), requestCode);
    }

    @Override
    public void setContentView() {
        //加载布局
        setContentView(R.layout.activity_note_update);
    }

    @Override
    public void initViews() {
        //绑定
        ButterKnife.bind(this);
        //初始化界面
        initTitle("写笔记", "保存");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        //判断更新
        if (getIntent().getIntExtra(TYPE, NoteContract.ADD) == NoteContract.UPDATE) {
            //设置标题
            etTitle.setText(getIntent().getStringExtra(TITLE));
            //设置内容
            etContent.setText(getIntent().getStringExtra(CONTENT));
        }
    }

    @OnClick(R.id.tvTitleButton)
    public void onViewClicked() {
        //更新笔记
        updateNote();
    }

    /**
     * 更新笔记
     */
    private void updateNote() {
        HashMap<String, String> map = new HashMap<>();
        // For example, launchUpdate stores TYPE 1, so this test fails and "Videos.updateNote" is
        // sent with "noteId". launchAdd stores 0 and sends "Videos.addNotes" with "videoId".
        if (getIntent().getIntExtra(TYPE, NoteContract.ADD) == NoteContract.ADD) {
            //服务名称
            map.put("service", "Videos.addNotes");
            //电子书ID
            map.put("videoId", getIntent().getStringExtra(ID));
        } else {
            //服务名称
            map.put("service", "Videos.updateNote");
            //笔记ID
            map.put("noteId", getIntent().getStringExtra(ID));
        }
        //用户ID
        map.put("userId", SharedPref.getString("USER_ID"));
        //标题
        map.put("titel", etTitle.getText().toString());
        //内容
        map.put("content", etContent.getText().toString());
        //post请求
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject response) throws Exception {
                // On a non-zero code or a failure, the screen stays open with the typed text kept.
                if (response.getInt("code") == 0) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            protected void onFailed(int code, Exception cause) {
            }
        });
    }
}
