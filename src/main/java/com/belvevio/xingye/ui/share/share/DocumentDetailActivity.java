/*
 * Loads one shared document by the id passed in the launching intent. initData posts
 * App.getNewsInfo with that id and the stored user id. A code 0 reply fills the cover, name,
 * author and download count, stores fileUrl, enables btnFile and sets the collect state; any other
 * code shows the server message. The title button toggles collection through CollectionResp, and
 * the icon and the isCollection flag change only after the server answers with code 0.
 */
package com.belvevio.xingye.ui.share.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.model.collection.CollectionResp;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.file.FileDetailActivity;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.oldUtils.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 共享文档详情：封面、名称、作者、下载次数，可收藏，点击查看文档进入文件页下载打开
 */
public class DocumentDetailActivity extends BaseActivity {
    /**
     * The extra key is shared by launch and every getIntent lookup, so the id always goes in and
     * comes out under the same name.
     */
    private static final String ID = "id";

    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvDownload)
    TextView tvDownload;
    @BindView(R.id.btnFile)
    Button btnFile;

    private String fileUrl;
    /**
     * Mirrors the collect state as last confirmed by the server; it is false until the detail
     * reply sets it through setCollection.
     */
    private boolean isCollection;

    public static void launch(Context context, String id) {
        context.startActivity(new Intent(context, DocumentDetailActivity.class).putExtra(ID, id));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_document_detail);
    }

    @Override
    public void initViews() {
        initTitle("文档详情", R.drawable.ic_collect);
        ButterKnife.bind(this);
        // 文档地址取到之前不能查看
        btnFile.setEnabled(false);
    }

    @Override
    public void initListeners() {
        ivTitleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collection();
            }
        });
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.getNewsInfo");
        map.put("newsId", getIntent().getStringExtra(ID));
        map.put("userId", SharedPref.getString("USER_ID"));
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    JSONObject info = response.getJSONObject("info");
                    Glide.with(context).load(info.getString("coverPhoto")).into(ivPic);
                    tvName.setText(info.getString("newName"));
                    tvAuthor.setText("作者：" + info.getString("author"));
                    tvDownload.setText("下载次数：" + info.getString("downCount"));
                    fileUrl = info.getString("fileUrl");
                    btnFile.setEnabled(true);
                    // A value of 1 means collected; any other value, such as 0, shows the plain
                    // icon.
                    setCollection(info.getInt("isCollection") == 1);
                } else {
                    ToastUtils.showMessage(response.getString("message"));
                }
            }

            @Override
            protected void onFailed(int code, Exception cause) {
            }
        });
    }

    @OnClick(R.id.btnFile)
    public void onViewClicked() {
        // fileUrl is set only by a successful detail reply, which is also the only thing that
        // enables this button.
        FileDetailActivity.launch(context, fileUrl);
    }

    /**
     * 收藏或取消收藏，成功后切换图标
     */
    private void collection() {
        if (SharedPref.getString("USER_ID").isEmpty()) {
            ToastUtils.showMessage("登陆后才能收藏");
            return;
        }
        // Sends the current isCollection value along with the id and "3". The flag is flipped only
        // on a code 0 reply, so a failed or rejected request leaves the icon and the state
        // unchanged.
        CollectionResp.collection(getIntent().getStringExtra(ID), isCollection, "3", new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) setCollection(!isCollection);
            }

            @Override
            protected void onFailed(int code, Exception cause) {
            }
        });
    }

    /**
     * Keeps the flag and the title icon in step; every state change goes through here, both from
     * the detail reply and from a successful toggle.
     */
    private void setCollection(boolean isCollection) {
        this.isCollection = isCollection;
        ivTitleButton.setImageResource(isCollection ? R.drawable.ic_collect_sel : R.drawable.ic_collect);
    }
}
