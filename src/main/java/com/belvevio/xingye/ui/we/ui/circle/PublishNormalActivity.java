/*
 * Lets the user write and send a post with text, reorderable pictures and labels, plus attached
 * files and a target class in class mode. SharePresenterImpl, created in initViews, owns the
 * picture, file and label adapters and does the publishing. The activity wires views to it and
 * hands successful picker results back through parseResult. In class mode getClasses loads the
 * user's classes, whose names fill the class chooser. The title button sends the text, the chosen
 * classId and the pin switch to publishNormal.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.we.contract.ShareContract;
import com.belvevio.xingye.ui.we.model.CType;
import com.belvevio.xingye.ui.we.model.CircleType;
import com.belvevio.xingye.ui.we.presenter.SharePresenterImpl;
import com.belvevio.xingye.ui.we.ui.circle.model.CircleModel;
import com.belvevio.xingye.ui.we.ui.circle.model.ItemClass;
import com.belvevio.xingye.utils.DensityUtils;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.widget.ExpandableHeightGridView;
import com.belvevio.xingye.widget.ItemOffsetDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PublishNormalActivity extends BaseActivity implements ShareContract.View {
    /**
     * Intent extra key for the circle type string; the value goes to the presenter and is compared
     * to CircleType.CLASS to turn class mode on.
     */
    private static final String IS_CLASS = "isClass";

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.rvFile)
    RecyclerView rvFile;
    @BindView(R.id.gvLabel)
    ExpandableHeightGridView gvLabel;
    @BindView(R.id.llFile)
    LinearLayout llFile;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.swTop)
    Switch swTop;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.llClass)
    LinearLayout llClass;

    /**
     * Spinner dialog built in initDialog; the presenter shows and hides it through
     * showProgressDialog and dismissProgressDialog.
     */
    MaterialDialog progressDialog;


    private SharePresenterImpl presenter;
    /**
     * Class names for the chooser, appended in the same order as classList, so an index chosen in
     * the dialog addresses both lists.
     */
    private List<String> nameList = new ArrayList<>();
    private List<ItemClass> classList = new ArrayList<>();
    /**
     * Id of the class picked in the chooser; it stays null until the user picks one and is passed
     * as is to publishNormal.
     */
    private String classId;

    /**
     * Starts the screen; isClass decides between class mode, with file list and class chooser, and
     * the plain circle mode.
     */
    public static void launch(Context context, String isClass) {
        context.startActivity(new Intent(context, PublishNormalActivity.class)
                .putExtra(IS_CLASS, isClass));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_publish_normal);
    }

    @Override
    public void initViews() {
        initTitle("发送动态", "发送");
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);

        // The presenter is attached before initLabel so it can reach this view while it fills the
        // label grid.
        presenter = new SharePresenterImpl(this, getIntent().getStringExtra(IS_CLASS), CType.CIRCLE);
        presenter.attachView(this);

        // Expanded so the grid is measured at its full height inside the page instead of scrolling
        // on its own.
        gvLabel.setExpanded(true);
        presenter.initLabel(gvLabel);

        // The pin switch row appears only when the stored grade parses to more than 7; for example
        // "8" shows it and "7" keeps it hidden.
        if (Integer.valueOf(SharedPref.getString("grade")) > 7) {
            llTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Four picture cells per row, with an 8 dp offset around each.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        rvPic.setLayoutManager(layoutManager);
        rvPic.addItemDecoration(new ItemOffsetDecoration(DensityUtils.dp2px(8)));


        // Class mode shows the file list and class chooser; any other type hides both and sets a
        // hint on the text box instead.
        if (CircleType.CLASS.equals(getIntent().getStringExtra(IS_CLASS))) {
            llFile.setVisibility(View.VISIBLE);
            rvFile.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
            rvFile.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).size(DensityUtils.dp2px(9)).colorResId(R.color.transparent).build());
            rvFile.setAdapter(presenter.getFileAdapter());
            llClass.setVisibility(View.VISIBLE);
        } else {
            etContent.setHint("同学，感谢分享，您的智慧在审核通过后将分享给所有人");
            llClass.setVisibility(View.GONE);
            llFile.setVisibility(View.GONE);
        }

        // Dragging starts on move after a 750 ms long press, and each drop target is checked
        // before the drop is allowed.
        mDragDropManager = new RecyclerViewDragDropManager();
        mDragDropManager.setInitiateOnMove(true);
        mDragDropManager.setLongPressTimeout(750);
        mDragDropManager.setCheckCanDropEnabled(true);
        // rvPic must get the wrapped adapter, not the presenter's picture adapter, for dragging to
        // work; attachRecyclerView comes after setAdapter.
        mWrappedAdapter = mDragDropManager.createWrappedAdapter(presenter.getPicAdapter());
        rvPic.setAdapter(mWrappedAdapter);
        rvPic.setItemAnimator(new RefactoredDefaultItemAnimator());

        mDragDropManager.attachRecyclerView(rvPic);

        initDialog();

        getClasses();
    }

    /**
     * progress(true, 0) makes this an indeterminate spinner with no maximum.
     */
    private void initDialog() {
        progressDialog = new MaterialDialog.Builder(context)
                .progress(true, 0)
                .content("发布中...")
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Drag-enabled wrapper around the presenter's picture adapter, created in initData together
     * with the manager below.
     */
    private RecyclerView.Adapter mWrappedAdapter;
    private RecyclerViewDragDropManager mDragDropManager;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored; only successful results reach the presenter, which tells
        // them apart by requestCode.
        if (resultCode == Activity.RESULT_OK) {
            presenter.parseResult(requestCode, data);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Both ids are wired by PublishNormalActivity_ViewBinding with debounced listeners that call
     * this method.
     */
    @OnClick({R.id.tvTitleButton, R.id.tvClass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleButton:
                // The text is trimmed; classId is null outside class mode or before a pick, and
                // the switch state is read even when its row is hidden.
                presenter.publishNormal(etContent.getText().toString().trim(), classId, swTop.isChecked());
                break;
            case R.id.tvClass:
                // nameList stays empty outside class mode, before the request returns, or after it
                // fails, so a toast is shown instead of the chooser.
                if (nameList.isEmpty()) {
                    ToastUtils.showMessage("当前暂未加入班级，无法发起投票");
                } else {
                    new MaterialDialog.Builder(context)
                            .title("请选择班级")
                            .items(nameList)
                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    if (which > -1) {
                                        classId = classList.get(which).getClassId();
                                        tvClass.setText(classList.get(which).getClassName());
                                    }
                                    return true;
                                }
                            })
                            .positiveText("确认")
                            .show();
                }
                break;
        }
    }

    private void getClasses() {
        // Classes are fetched only in class mode, matching when llClass is visible.
        if (CircleType.CLASS.equals(getIntent().getStringExtra(IS_CLASS))) {
            CircleModel.getUserClasses(new HttpResponseHandler() {
                @Override
                protected void onSuccess(int statusCode, JSONObject jsonObject) throws Exception {
                    // Only a response with code 0 fills the lists; any other code, and onFailed,
                    // leave them as they were.
                    if (jsonObject.getInt("code") == 0) {
                        classList.clear();
                        classList.addAll(GsonUtils.parseJsonArray(jsonObject.getString("list"), ItemClass.class));
                        for (ItemClass ic : classList) {
                            nameList.add(ic.getClassName());
                        }
                    }
                }

                @Override
                protected void onFailed(int statusCode, Exception error) {

                }
            });
        }
    }

    @Override
    public void finish() {
        // Closes the progress dialog before the activity finishes, whether or not it is showing.
        dismissProgressDialog();
        super.finish();
    }
}
