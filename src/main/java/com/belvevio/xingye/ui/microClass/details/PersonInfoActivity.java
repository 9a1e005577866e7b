/*
 * Shows a teacher's profile: the teacher id goes in through launch, initViews binds the views and
 * sets the title, and initData posts one request. A reply with code 0 fills the name, title, brief
 * text and a circular avatar.
 */
package com.belvevio.xingye.ui.microClass.details;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.microClass.model.TeacherInfo;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class PersonInfoActivity extends BaseActivity {
    private static final String ID = "id";

    /**
     * Starts the screen with the teacher id as the "id" extra, which getTeacherInfo sends as
     * teacherId.
     */
    public static void launch(Context context,String id) {
        context.startActivity(new Intent(context, PersonInfoActivity.class)
                .putExtra(ID,id));
    }

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUserTitle)
    TextView tvUserTitle;
    @BindView(R.id.tvBrief)
    TextView tvBrief;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_person_info);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        initTitle("讲师详情");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        getTeacherInfo();
    }

    /**
     * Builds the request from a service name and the teacher id, then posts it with a new
     * HttpsClient. Only a reply with code 0 is parsed; any other code leaves the views unchanged.
     */
    public void getTeacherInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "User.getTeachersById");
        params.put("teacherId", getIntent().getStringExtra(ID));
        HttpsClient client = new HttpsClient();
        client.post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    TeacherInfo info = GsonUtils.parseJson(response.getString("info"),TeacherInfo.class);
                    tvName.setText(info.getName());
                    tvUserTitle.setText(info.getRemark());
                    tvBrief.setText(info.getContent());
                    // The avatar is loaded with the shared circle-crop options, so it is drawn
                    // round.
                    Glide.with(context).load(info.getPic()).apply(GlideUtils.GlideCircleOptions).into(ivAvatar);
                }
            }

            // Failed requests are ignored, and the views keep whatever the layout shows.
            @Override
            protected void onFailed(int statusCode, Exception error) {

            }
        });
    }
}
