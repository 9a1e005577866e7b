/*
 * Adds publishing to the base image-and-file presenter: it checks the entered fields, showing a
 * toast and stopping at the first missing one, then shows a progress dialog and hands everything
 * to PublishModel. A normal post sends the picked images' upload paths; a vote post sends each
 * real option's text as a JSON array and its picture as the picture list. initLabel fills a grid
 * with circle labels, and the selected code is sent once labels have loaded. The publish callbacks
 * close the screen on code 0 and dismiss the dialog when the request ends.
 */
package com.belvevio.xingye.ui.we.presenter;

import android.text.TextUtils;
import android.widget.GridView;

import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.ui.label.ItemLabel;
import com.belvevio.xingye.ui.label.LabelAdapter;
import com.belvevio.xingye.ui.label.LabelModel;
import com.belvevio.xingye.ui.label.LabelType;
import com.belvevio.xingye.ui.we.contract.ShareContract;
import com.belvevio.xingye.ui.we.model.CircleType;
import com.belvevio.xingye.ui.we.model.PublishModel;
import com.belvevio.xingye.ui.we.ui.circleBase.model.ItemVote;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.oldUtils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SharePresenterImpl extends ShareBasePresenterImpl implements ShareContract.Presenter {
    private PublishModel model;
    /**
     * Hides the base class's view: this one is set by the constructor and used for the dialog and
     * finish, while the base's is set by attachView.
     */
    private ShareContract.View view;
    private List<ItemLabel> labelList;
    private LabelAdapter labelAdapter;
    /**
     * CircleType code passed to PublishModel; CLASS makes publishNormal demand a classId.
     */
    private String isClass;

    public SharePresenterImpl(ShareContract.View view, String isClass, String type) {
        // type is the inherited field, sent as ctype when publishing.
        this.type = type;
        this.view = view;
        this.isClass = isClass;
        model = new PublishModel();
    }

    public void initLabel(GridView gvLabel) {
        // Only a code 0 response builds the adapter; on any other result labelAdapter stays null
        // and publishing sends an empty label.
        LabelModel.getLabel(LabelType.CIRCLE, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject jsonObject) throws Exception {
                if (jsonObject.getInt("code") == 0) {
                    labelList = GsonUtils.parseJsonArray(jsonObject.getString("list"), ItemLabel.class);
                    // context comes from attachView, so it has to have run before this response.
                    labelAdapter = new LabelAdapter(context, labelList);
                    gvLabel.setAdapter(labelAdapter);
                    // The adapter's multi-select listener handles grid clicks, and getCurCode
                    // later reads the choice.
                    gvLabel.setOnItemClickListener(labelAdapter.getMultiListener());
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }

    @Override
    public void publishNormal(String content, String classId, boolean isTop) {
        // Checks run in order, and the first failure shows a toast and returns before the dialog
        // opens.
        if (content.isEmpty()) {
            ToastUtils.showMessage("请输入内容");
            return;
        }
        // A class is required only for CLASS; for circle scope PublishModel sends "0" anyway.
        if (CircleType.CLASS.equals(isClass) && classId == null) {
            ToastUtils.showMessage("请选择班级");
            return;
        }
        view.showProgressDialog();
        // Without labels (initLabel has not succeeded) no label is sent; images are sent as their
        // upload paths.
        model.publish(type, isClass, content, classId, isTop, uploadList, fileList, "", labelAdapter == null ? "" : labelAdapter.getCurCode(), "", new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject jsonObject) throws Exception {
                if (jsonObject.getInt("code") == 0) {
                    // Other codes leave the screen open; onFinish still dismisses the dialog.
                    view.finish();
                }
            }

            @Override
            protected void onFinish() {
                view.dismissProgressDialog();
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }

    @Override
    public void publishVote(String content, String endTime, String classId, boolean isTop, List<ItemVote> votes) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showMessage("请输入内容");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showMessage("请选择截止时间");
            return;
        }
        // Unlike publishNormal, a vote needs a classId whatever isClass is, and every entry in
        // votes must have text.
        if (classId == null) {
            ToastUtils.showMessage("请选择班级");
            return;
        } else {
            for (ItemVote vote : votes) {
                if (TextUtils.isEmpty(vote.getContent())) {
                    ToastUtils.showMessage("请输入选项内容");
                    return;
                }
            }
        }
        view.showProgressDialog();

        // Entries marked isAdd are skipped, so question and pics stay aligned, one item per real
        // option.
        List<String> question = new ArrayList<>(), pics = new ArrayList<>();
        for (ItemVote vote : votes) {
            if (!vote.isAdd()) {
                question.add(vote.getContent());
                pics.add(vote.getPic());
            }
        }

        // pics takes the place of the image list, so images picked through the base presenter are
        // not sent with a vote; the option texts go as a JSON array in questions.
        model.publish(type, isClass, content, classId, isTop, pics, fileList, GsonUtils.toJson(question), labelAdapter == null ? "" : labelAdapter.getCurCode(), endTime, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject jsonObject) throws Exception {
                if (jsonObject.getInt("code") == 0) {
                    view.dismissProgressDialog();
                    view.finish();
                }
            }

            @Override
            protected void onFinish() {
                view.dismissProgressDialog();
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }
}
