/*
 * Loads a single note from "Videos.getMyNoteInfo", using the id passed in the launch intent, and
 * shows it. The delete, edit and share icons act on that same id. Edit opens NoteUpdateActivity
 * with request code 0, passing the title and content currently on screen. A RESULT_OK back reloads
 * the note. Delete asks for confirmation, then calls "Videos.delNotes".
 */
package com.belvevio.xingye.ui.note.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.oldUtils.ShareUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.note.model.NoteInfo;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Shows one note and lets the user delete, edit or share it; after a delete or an edit it returns
 * RESULT_OK to the caller.
 */
public class NoteDetailActivity extends BaseActivity {
    /**
     * Extra key for the note id. getData, deleteNote and the edit action each read it from the
     * intent again.
     */
    private static final String ID = "id";//标识码：ID
    /**
     * Request code for NoteUpdateActivity, checked in onActivityResult. It is separate from
     * NoteContract.UPDATE, which is the editor's mode flag.
     */
    private static final int UPDATE = 0;//更新

    @BindView(R.id.ivBook)
    ImageView ivBook;

    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvPress)
    TextView tvPress;
    @BindView(R.id.tvNoteTitle)
    TextView tvNoteTitle;
    @BindView(R.id.tvNoteContent)
    TextView tvNoteContent;

    //启动页面
    public static void launch(Activity activity, String id, int requestCode) {
        // Started for a result so the caller learns of deletes and edits through RESULT_OK.
        activity.startActivityForResult(new Intent(activity, NoteDetailActivity.class).putExtra(ID, id), requestCode);
    }

    @Override
    public void setContentView() {
        //加载布局
        setContentView(R.layout.activity_note_detail);
    }

    @Override
    public void initViews() {
        //绑定
        ButterKnife.bind(this);
        //初始化界面
        initTitle("笔记详情");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        //获取数据
        getData();
    }

    @OnClick({R.id.ivDelete, R.id.ivShare, R.id.ivEdit})
    public void onViewClicked(View view) {
        // A single handler for the three icons. The binding passes the clicked view, and its id
        // picks the action.
        switch (view.getId()) {
            case R.id.ivDelete:
                //删除事件
                new MaterialDialog.Builder(context)
                        .title("提示")
                        .content("确认删除该笔记？")
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                //删除笔记
                                deleteNote();
                            }
                        })
                        .show();
                break;
            case R.id.ivEdit:
                //编辑事件
                NoteUpdateActivity.launchUpdate((Activity) context, UPDATE, getIntent().getStringExtra(ID), tvNoteTitle.getText().toString(), tvNoteContent.getText().toString());
                break;
            case R.id.ivShare:
                //分享事件
                ShareUtils.showShare(context, null, null, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, or with other request codes, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            //请求码：更新
            if (requestCode == UPDATE) {
                //获取笔记
                getData();
                // Passes the edit on to the caller, so MineNoteActivity reloads its list when this
                // screen closes.
                setResult(Activity.RESULT_OK);
            }
        }
    }

    /**
     * 设置信息
     *
     * @param info 笔记信息
     */
    private void setInfo(NoteInfo info) {
        //电子书名
        tvBookName.setText(info.getVideoTitle());
        //笔记内容
        tvNoteContent.setText(info.getContent());
        //笔记标题
        tvNoteTitle.setText(info.getTitel());
        //作者
        tvPress.setText("作者：" + info.getAuthor());
        //电子书封面
        Glide.with(context).load(info.getVideoLogo()).apply(GlideUtils.GlideRoundOptions).into(ivBook);
    }

    /**
     * 获取笔记
     */
    private void getData() {
        // Fetches the note. On code 0, the "info" object is parsed into NoteInfo and shown through
        // setInfo. Other codes and failures leave the views unchanged.
        HashMap<String, String> map = new HashMap<>();
        //服务名称
        map.put("service", "Videos.getMyNoteInfo");
        //笔记ID
        map.put("noteId", getIntent().getStringExtra(ID));
        //用户ID
        map.put("userId", SharedPref.getString("USER_ID"));
        //post请求
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    //设置信息
                    setInfo(GsonUtils.parseJson(response.getString("info"), NoteInfo.class));
                }
            }

            @Override
            protected void onFailed(int code, Exception cause) {
            }
        });
    }

    /**
     * 删除笔记
     */
    private void deleteNote() {
        // Deletes the note for this user and id. Nothing changes on screen unless the response
        // code is 0.
        HashMap<String, String> map = new HashMap<>();
        //服务名称
        map.put("service", "Videos.delNotes");
        //用户ID
        map.put("userId", SharedPref.getString("USER_ID"));
        //笔记ID
        map.put("noteId", getIntent().getStringExtra(ID));
        //post请求
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    // The result is set before finish so that it reaches the caller's
                    // onActivityResult.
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
