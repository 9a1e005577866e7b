/*
 * Lets the user write a vote post with text, labels, a list of options that can grow to five, a
 * time from a date picker, a pin flag and a target class. The options live in voteList and are
 * edited in place by the rvVote adapter's add and delete callbacks; its last entry is an add row
 * that shows the option count. An option's picture comes from a gallery picker, and its result
 * returns through onActivityResult into curVote. SharePresenterImpl, in vote mode, fills the
 * labels and publishes. The user's classes load at start to feed the class chooser.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;
import com.belvevio.xingye.ui.we.contract.ShareContract;
import com.belvevio.xingye.ui.we.model.CType;
import com.belvevio.xingye.ui.we.presenter.SharePresenterImpl;
import com.belvevio.xingye.ui.we.ui.circle.model.CircleModel;
import com.belvevio.xingye.ui.we.ui.circle.model.ItemClass;
import com.belvevio.xingye.ui.we.ui.circle.timePicker.SublimePickUtils;
import com.belvevio.xingye.ui.we.ui.circle.timePicker.SublimePickerFragment;
import com.belvevio.xingye.ui.we.ui.circleBase.VoteAddAdapterItem;
import com.belvevio.xingye.ui.we.ui.circleBase.VoteCallback;
import com.belvevio.xingye.ui.we.ui.circleBase.VotePickAdapterItem;
import com.belvevio.xingye.ui.we.ui.circleBase.model.ItemVote;
import com.belvevio.xingye.utils.DensityUtils;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.widget.ExpandableHeightGridView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PublishVoteActivity extends BaseActivity implements ShareContract.View {

    /**
     * Intent extra key for the circle type string passed on to the presenter.
     */
    private static final String IS_CLASS = "isClass";

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.rvVote)
    RecyclerView rvVote;
    @BindView(R.id.gvLabel)
    ExpandableHeightGridView gvLabel;
    @BindView(R.id.swTop)
    Switch swTop;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvTime)
    TextView tvTime;

    MaterialDialog progressDialog;

    private SharePresenterImpl presenter;
    /**
     * Entries shown in rvVote: options with text and an optional picture, normally followed by one
     * add row whose content is the current option count.
     */
    private List<ItemVote> voteList;
    private List<String> nameList = new ArrayList<>();
    private List<ItemClass> classList = new ArrayList<>();
    private String classId;
    /**
     * Option that last opened the picture picker; onActivityResult writes the chosen image into
     * it.
     */
    private ItemVote curVote;


    public static void launch(Context context, String isClass) {
        context.startActivity(new Intent(context, PublishVoteActivity.class)
                .putExtra(IS_CLASS, isClass));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_publish_vote);
    }

    @Override
    public void initViews() {
        initTitle("发送动态", "发送");
        ButterKnife.bind(this);

        // The pin switch row appears only when the stored grade parses to more than 7.
        if (Integer.valueOf(SharedPref.getString("grade")) > 7) {
            llTop.setVisibility(View.VISIBLE);
        }

        presenter = new SharePresenterImpl(this, getIntent().getStringExtra(IS_CLASS), CType.VOTE);
        presenter.attachView(this);

        gvLabel.setExpanded(true);
        presenter.initLabel(gvLabel);

        voteList = new ArrayList<>();

        // Transparent 9 dp dividers only space the rows apart.
        rvVote.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).size(DensityUtils.dp2px(9)).color(getResources().getColor(R.color.transparent)).build());
        rvVote.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));
        // The adapter gives add rows and option rows different item views, keyed by the Integer
        // that getItemType returns.
        rvVote.setAdapter(new BaseRvAdapter<ItemVote>(voteList) {
            int NORMAL = 0;
            int ADD = 1;

            @Override
            public Object getItemType(ItemVote itemVote) {
                if (itemVote.isAdd()) {
                    return ADD;
                } else {
                    return NORMAL;
                }
            }

            // True while an add row is still in the list; it is gone once the list holds five
            // options.
            private boolean containAdd() {
                for (ItemVote vote : getData()) {
                    if (vote.isAdd())
                        return true;
                }
                return false;
            }

            // Writes the new count into the add row, which displays it.
            private void updateAdd(String count) {
                for (ItemVote vote : getData()) {
                    if (vote.isAdd()) {
                        vote.setContent(count);
                    }
                }
            }


            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object key) {
                // key is the Integer ADD or NORMAL returned by getItemType for the entry.
                if ((Integer) key == ADD) {
                    return new VoteAddAdapterItem(new OnItemSimpleClickListener<ItemVote>() {
                        @Override
                        public void onItemClick(ItemVote entry) {
                            // Starting from [option, option, add "2"], each tap inserts an option
                            // before the add row: 4 entries give "3", 5 entries give "4". At 5
                            // entries the add row itself becomes an empty option, leaving five
                            // options and no add row, so updateAdd changes nothing.
                            if (voteList.size() == 5) {
                                entry.setAdd(false);
                                entry.setContent("");
                            } else {
                                voteList.add(voteList.size() - 1, new ItemVote(false, ""));
                            }
                            String count = String.valueOf(voteList.size() - 1);
                            updateAdd(count);
                            notifyDataSetChanged();
                        }
                    });
                } else {
                    return new VotePickAdapterItem(new VoteCallback() {
                        @Override
                        public void delete(ItemVote entry) {
                            // With five options and no add row, a new add row showing "4" is
                            // appended first, so removal leaves four options plus the add row and
                            // the count is again "4". With four options plus the add row,
                            // containAdd is true, nothing is appended, and removal gives "3".
                            if (voteList.size() == 5) {
                                if (!containAdd())
                                    voteList.add(new ItemVote(true, "4"));
                            }
                            voteList.remove(entry);
                            String count = String.valueOf(voteList.size() - 1);
                            updateAdd(count);
                            notifyDataSetChanged();
                        }

                        @Override
                        public void addPic(ItemVote entry) {
                            // The picture is chosen asynchronously; the entry is remembered in
                            // addVotePic.
                            addVotePic(entry);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Starts with two empty options and an add row showing "2".
        voteList.add(new ItemVote(false, ""));
        voteList.add(new ItemVote(false, ""));
        voteList.add(new ItemVote(true, "2"));

        initDialog();

        // Unlike the normal publish screen, classes are fetched here regardless of the isClass
        // extra.
        getClasses();
    }

    private void initDialog() {
        progressDialog = new MaterialDialog.Builder(context)
                .progress(true, 0)
                .content("发布中...")
                .build();
    }

    private void init() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only the picker result started by addVotePic is handled; other request codes are
            // ignored.
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The picker runs in single selection mode, so the first item is the one picked.
                LocalMedia media = selectList.get(0);
                if (curVote != null && media != null) {
                    // The compressed path is used when the picker compressed the image, which
                    // compress(true) in addVotePic asks for.
                    if (media.isCompressed()) {
                        curVote.setPic(media.getCompressPath());
                    } else {
                        curVote.setPic(media.getPath());
                    }
                }
                // Refreshes the rows so the option shows its new picture.
                rvVote.getAdapter().notifyDataSetChanged();
            }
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

    private void showTimeDialog() {
        SublimePickerFragment pickerFrag = new SublimePickerFragment();
        pickerFrag.setCallback(new SublimePickerFragment.Callback() {
            @Override
            public void onCancelled() {

            }

            @Override
            public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                                int hourOfDay, int minute,
                                                SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                                String recurrenceRule) {
                // Only the start date of the selection is formatted into tvTime; the hour, minute
                // and recurrence arguments are not used, and this text is what publishVote later
                // receives.
                tvTime.setText(SublimePickUtils.formatTime(selectedDate.getStartDate()));
            }
        });

        // Options
        Pair<Boolean, SublimeOptions> optionsPair = SublimePickUtils.getOptions();

        // The options travel in the fragment arguments under "SUBLIME_OPTIONS"; only the second
        // value of the pair is used.
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUBLIME_OPTIONS", optionsPair.second);
        pickerFrag.setArguments(bundle);
        pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);

        // Add picker to activity
        pickerFrag.show(getSupportFragmentManager(), "SUBLIME_PICKER");
    }


    private void addVotePic(ItemVote entry) {
        // Remembers which option asked for a picture, because the result arrives later in
        // onActivityResult.
        curVote = entry;
        // Image-only gallery with exactly one pick, camera allowed, no crop, system compression
        // and 160 px thumbnails; the result returns under CHOOSE_REQUEST.
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .compressMode(PictureConfig.SYSTEM_COMPRESS_MODE)
                .glideOverride(160, 160)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void finish() {
        // Closes the progress dialog before the activity finishes, whether or not it is showing.
        dismissProgressDialog();
        super.finish();
    }

    @OnClick({R.id.tvTitleButton, R.id.tvTime, R.id.tvClass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTitleButton:
                // The whole voteList, including the add row when it is still present, goes to
                // publishVote with the trimmed text, tvTime's text, classId and the pin flag.
                presenter.publishVote(etContent.getText().toString().trim(), tvTime.getText().toString(), classId, swTop.isChecked(), voteList);
                break;
            case R.id.tvTime:
                showTimeDialog();
                break;
            case R.id.tvClass:
                // An empty nameList means the class request has not returned, failed, or found no
                // classes, so a toast is shown instead of the chooser.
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
        CircleModel.getUserClasses(new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject jsonObject) throws Exception {
                // Only a response with code 0 fills the lists; any other code, and onFailed, leave
                // them as they were.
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
