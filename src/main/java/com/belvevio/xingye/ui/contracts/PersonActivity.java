/*
 * Shows one member's profile page: a header filled from the local Realm copy of that member, a
 * four-page pager (info, feeds, comments, friends) switched by tabs, and a command bar whose
 * actions depend on the member's status string. The member id travels in the launch intent and is
 * also copied into the static userId, which getUserInfo posts as otherId. initData opens Realm and
 * posts getUserInfo after layout. Its response sets the badge and student code and passes JSON to
 * the info and comment pages. initUI reads the stored member, attaches one change listener that
 * re-runs it, and sets the title button and command labels, caching the status for the left
 * command.
 */
package com.belvevio.xingye.ui.contracts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvevio.xingye.R;
import com.belvevio.xingye.im.db.DBManager;
import com.belvevio.xingye.im.db.ServerDB;
import com.belvevio.xingye.im.entity.IMMember;
import com.belvevio.xingye.im.ui.ChatActivity;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.contracts.personInfo.PersonCommentFragment;
import com.belvevio.xingye.ui.contracts.personInfo.PersonFriendFragment;
import com.belvevio.xingye.ui.contracts.personInfo.PersonInfoFragment;
import com.belvevio.xingye.ui.we.model.CircleType;
import com.belvevio.xingye.ui.we.ui.circle.CircleModuleFragment;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.view.MyViewPager;

import cz.msebera.android.httpclient.Header;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * @class describe 个人信息
 */

public class PersonActivity extends BaseActivity {

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvFeeds)
    TextView tvFeeds;
    @BindView(R.id.tvFriend)
    TextView tvFriend;
    @BindView(R.id.vpMain)
    MyViewPager vpMain;
    @BindView(R.id.tvUserTitle)
    TextView tvUserTitle;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.ivBigV)
    ImageView ivBigV;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.ivMicroWebsite)
    ImageView ivMicroWebsite;
    /**
     * Holds both commands; initUI hides it for status "-1" and shows it for any other status.
     */
    @BindView(R.id.flCmd)
    FrameLayout flCmd;
    @BindView(R.id.llCmdLeft)
    LinearLayout llCmdLeft;
    @BindView(R.id.tvCmdLeft)
    TextView tvCmdLeft;
    @BindView(R.id.llCmdRight)
    LinearLayout llCmdRight;
    @BindView(R.id.tvCmdRight)
    TextView tvCmdRight;

    /**
     * Intent extra key. launch writes it; setContentView, initListeners, initUI and the commands
     * read it back.
     */
    private static final String USER_ID = "userId";

    /**
     * Created in initListeners and handed out by the pager adapter; infoFragment and
     * commentFragment also receive the profile JSON in getUserInfo.
     */
    private PersonInfoFragment infoFragment;
    private CircleModuleFragment feedsFragment;
    private PersonFriendFragment friendFragment;
    private PersonCommentFragment commentFragment;
    /**
     * Static, so it holds the id from whichever PersonActivity last ran setContentView or initUI,
     * and onDestroy of any instance clears it. The edit, add-friend and affirm-friend commands
     * read the intent instead, so they act on this page's member.
     */
    public static String userId;
    /**
     * Default Realm opened in initData and closed in onDestroy; nothing else in this class reads
     * it, since DBManager.getMember does the lookup.
     */
    private Realm realm;
    /**
     * Set by initUI; onClick reads its IM id for both chat commands, so initUI must have run
     * before llCmdRight or a status "1" left tap is handled.
     */
    private IMMember member;
    /**
     * Copy of member.getStatus() kept by initUI and its change listener; the left command switches
     * on it.
     */
    private String status;
    /**
     * Set on the first initUI call so only one change listener is ever added.
     */
    private boolean listening;

    /**
     * Starts the page for the given member id, which is passed only as the USER_ID extra.
     */
    public static void launch(Context context, String userId) {
        context.startActivity(new Intent(context, PersonActivity.class).putExtra(USER_ID, userId));
    }

    /**
     * Shared by every avatar displayed with it: RGB_565 takes 2 bytes a pixel instead of
     * ARGB_8888's 4, the login_head drawable shows while loading and after a failure, memory and
     * disk caching are on, and corners are rounded with radius DensityUtil.dip2px(30).
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .showImageOnLoading(R.drawable.login_head)
            .showImageOnFail(R.drawable.login_head)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(30)))
            .build();

    @Override
    public void setContentView() {
        // Inflate first so the bound views exist; the static userId is set here so getUserInfo
        // already has it when it runs.
        setContentView(R.layout.activity_person);
        userId = getIntent().getStringExtra(USER_ID);
    }

    @Override
    public void initViews() {
        // Must bind before initViewPager, which uses vpMain.
        ButterKnife.bind(this);

        initViewPager();
    }

    @Override
    public void initListeners() {
        // Built here rather than in the adapter so the same instances receive getUserInfo data;
        // the feeds page gets the intent's member id and CircleType.CLASS. getItem reads these
        // fields, so they must be set before the pager first populates.
        infoFragment = new PersonInfoFragment();
        feedsFragment = CircleModuleFragment.newInstance(true, CircleType.CLASS, getIntent().getStringExtra(USER_ID));
        friendFragment = new PersonFriendFragment();
        commentFragment = new PersonCommentFragment();
    }

    @Override
    public void initData() {
        // Opened here and closed in onDestroy.
        realm = Realm.getDefaultInstance();

        //页面布局后（各页已创建）再获取
        vpMain.post(this::getUserInfo);


    }

    public void initUI() {
        // Re-read from the intent on every call, so a listener-driven rerun keeps this page's id
        // even if another PersonActivity changed the static field.
        userId = getIntent().getStringExtra(USER_ID);
        member = DBManager.getMember(userId);

        status = member.getStatus();
        // Added once: the listener runs initUI again, which must not add another one.
        if (!listening) {
            listening = true;
            // Realm calls onChange after the stored member changes; the rerun refreshes every
            // header view and command label.
            member.addChangeListener(new RealmChangeListener<RealmModel>() {
                @Override
                public void onChange(RealmModel model) {
                    status = member.getStatus();
                    initUI();
                }
            });
        }

        ImageLoader.getInstance().displayImage(member.getAvatar(), ivAvatar, options);
        // Name, sign and title are trimmed before display.
        tvName.setText(member.getCall().trim());
        tvSign.setText(member.getSign().trim());
        tvUserTitle.setText(member.getTitle().trim());
        // Any sex value other than the male string, including none, shows the female icon.
        if (getString(R.string.male).equals(member.getSex())) {
            ivSex.setImageResource(R.drawable.login_male_selected);
        } else {
            ivSex.setImageResource(R.drawable.login_female_selected);
        }

        // Status "-1" hides the command bar and gives the title no visible button; any other value
        // shows the bar.
        if (!"-1".equals(member.getStatus())) {
            flCmd.setVisibility(View.VISIBLE);
            initTitle(R.string.person_page, R.drawable.ic_more_horiz_black_24dp);

            // Status "1": the title button opens PersonEditActivity with this member's id and the
            // current area text, the friend tab appears, and only the right (chat) command shows.
            if ("1".equals(member.getStatus())) {
                ivTitleButton.setVisibility(View.VISIBLE);
                ivTitleButton.setColorFilter(getResources().getColor(R.color.white));
                ivTitleButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context, PersonEditActivity.class)
                                .putExtra(USER_ID, getIntent().getStringExtra(USER_ID)).putExtra("area", tvArea.getText()));
                    }
                });
                tvFriend.setVisibility(View.VISIBLE);

                llCmdLeft.setVisibility(View.GONE);
                llCmdRight.setVisibility(View.VISIBLE);
            } else {
                // Other statuses show both commands; "2" labels the left one person_agree_added
                // and any other value labels it friend. onClick picks the left tap's action from
                // the same status.
                if ("2".equals(status)) {
                    tvCmdLeft.setText(R.string.person_agree_added);
                } else {
                    tvCmdLeft.setText(R.string.friend);
                }
                ivTitleButton.setVisibility(View.GONE);

                llCmdLeft.setVisibility(View.VISIBLE);
                llCmdRight.setVisibility(View.VISIBLE);
            }
        } else {
            // A transparent color resource is passed where the title icon goes.
            initTitle(R.string.person_page, R.color.transparent);
            ivTitleButton.setVisibility(View.GONE);
            flCmd.setVisibility(View.GONE);
        }
    }

    /**
     * The area text is also passed to PersonEditActivity by the title button, so it must be set
     * before that tap to be carried over.
     */
    public void setArea(String area) {
        tvArea.setText(area);
    }

    /**
     * Shows ivMicroWebsite only when the given app id, the app id constant and the stored WX_GH_ID
     * are all non-blank; a tap launches the released mini program named by WX_GH_ID.
     */
    public void setMicroWebsite(final String wxUserAppId) {
        if (wxUserAppId == null || wxUserAppId.trim().isEmpty()) {
            ivMicroWebsite.setVisibility(View.GONE);
            return;
        }

        final String WX_APP_ID = "YOUR_WX_APP_ID";
        final String wxGhId = SharedPref.getSysString("WX_GH_ID");
        if (WX_APP_ID.trim().isEmpty() || wxGhId.trim().isEmpty()) {
            ivMicroWebsite.setVisibility(View.GONE);
            return;
        }
        // Created once here and captured by the click listener.
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID);

        ivMicroWebsite.setVisibility(View.VISIBLE);
        ivMicroWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start page is read at tap time, so a later change to WX_START_PAGE applies.
                // The member's app id is appended as a query parameter: "pages/home" becomes
                // "pages/home?appId=abc", and "pages/home?x=1" becomes "pages/home?x=1&appId=abc".
                // A blank path is sent as it is.
                String path = SharedPref.getSysString("WX_START_PAGE");
                if (!path.trim().isEmpty()) {
                    if (path.contains("?")) {
                        path += "&appId=" + wxUserAppId;
                    } else {
                        path += "?appId=" + wxUserAppId;
                    }
                }
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = wxGhId;
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                iwxapi.sendReq(req);
            }
        });

    }

    /**
     * Swiping is off, so only the tabs change pages. With four pages an offscreen limit of 3 keeps
     * every page alive from any position; from page 0, pages 1 to 3 are all within 3, so fragments
     * keep their data when switched.
     */
    private void initViewPager() {
        vpMain.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        vpMain.setNoScroll(true);
        vpMain.setCurrentItem(0, false);
        vpMain.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.tvInfo, R.id.tvFeeds, R.id.tvFriend, R.id.llCmdLeft, R.id.llCmdRight, R.id.tvComment})
    public void onClick(View view) {
        resetUI();
        switch (view.getId()) {
            case R.id.tvInfo:
                vpMain.setCurrentItem(0, false);
                tvInfo.setTextColor(getResources().getColor(R.color.F));
                break;
            case R.id.tvFeeds:
                vpMain.setCurrentItem(1, false);
                tvFeeds.setTextColor(getResources().getColor(R.color.F));
                break;
            case R.id.tvFriend:
                vpMain.setCurrentItem(3, false);
                tvFriend.setTextColor(getResources().getColor(R.color.F));
                break;
            case R.id.llCmdLeft:
                // Left command by status: "1" opens chat with the member's IM id, "2" calls
                // ServerDB.affirmFriend for the intent's id, and any other value asks for a reason
                // and sends it with ServerDB.addFriend.
                switch (status) {
                    default:
                        new MaterialDialog.Builder(context)
                                .title("输入申请理由")
                                .inputType(InputType.TYPE_CLASS_TEXT)
                                .input("", "", new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                                    }
                                }).positiveText(context.getString(R.string.ok))
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        String reason = dialog.getInputEditText().getText().toString();
                                        ServerDB.addFriend(getIntent().getStringExtra(USER_ID), reason, "", context);
                                    }
                                }).negativeText(context.getString(R.string.cancel))
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                        break;
                    case "1":
                        startActivity(new Intent(context, ChatActivity.class).putExtra("userId", member.getImId()));
                        break;
                    case "2":
                        ServerDB.affirmFriend(getIntent().getStringExtra(USER_ID));
                        break;
                }
                break;
            case R.id.llCmdRight:
                // Opens chat with the member's IM id, not the page's user id.
                startActivity(new Intent(context, ChatActivity.class).putExtra("userId", member.getImId()));
                break;
            case R.id.tvComment:
                vpMain.setCurrentItem(2, false);
                tvComment.setTextColor(getResources().getColor(R.color.F));
                break;
        }
    }

    /**
     * Puts all four tabs in the unselected color d; onClick then colors the chosen one F.
     */
    private void resetUI() {
        tvInfo.setTextColor(getResources().getColor(R.color.d));
        tvFeeds.setTextColor(getResources().getColor(R.color.d));
        tvFriend.setTextColor(getResources().getColor(R.color.d));
        tvComment.setTextColor(getResources().getColor(R.color.d));
    }

    /**
     * Returns the fragments built in initListeners, not new ones, so setData calls from
     * getUserInfo reach the pages shown. After a recreation the pager reuses the restored pages
     * without calling getItem, so instantiateItem points the fields at those.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must match the positions handled in getItem; any other position gets null.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return infoFragment;
                case 1:
                    return feedsFragment;
                case 2:
                    return commentFragment;
                case 3:
                    return friendFragment;
            }
            return null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the FragmentManager already holds for this position when
            // there is one, and calls getItem otherwise.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Only the two pages fed by getUserInfo are re-pointed; the feeds and friend fields
            // keep the instances from initListeners.
            if (position == 0) {
                infoFragment = (PersonInfoFragment) fragment;
            } else if (position == 2) {
                commentFragment = (PersonCommentFragment) fragment;
            }
            return fragment;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm opened in initData before the activity is torn down.
        realm.close();
        userId = null;
        super.onDestroy();
    }

    /**
     * Posts the logged-in user's id (SharedPref USER_ID) and the static userId as otherId, with
     * the map run through HttpSort.sort, then updates the header and two pages from the reply.
     */
    public void getUserInfo() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "Circle.getUserInfo");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("otherId", userId);

        final AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    // Reply shape read here: ret, then data.code, data.message and data.info with
                    // isCertified, userCode and comment.
                    String str = new String(bytes, "UTF-8");
                    JSONObject baseJson = new JSONObject(str);
                    if (baseJson.getInt("ret") == 200) {
                        JSONObject dataJson = baseJson.getJSONObject("data");
                        // Only code 0 updates views; data.message is toasted for any code as long
                        // as ret is 200.
                        if (dataJson.getInt("code") == 0) {

                            // Certified members show the big-V mark; for others ivSex is made
                            // visible instead.
                            if (dataJson.getJSONObject("info").getInt("isCertified") == 1) {
                                ivBigV.setVisibility(View.VISIBLE);
                            } else {
                                ivSex.setVisibility(View.VISIBLE);
                            }

                            // For example, userCode "A123" shows "学号：A123"; an empty code hides
                            // the line.
                            if (!TextUtils.isEmpty(dataJson.getJSONObject("info").getString("userCode"))) {
                                tvCode.setVisibility(View.VISIBLE);
                                tvCode.setText("学号：" + dataJson.getJSONObject("info").getString("userCode"));
                            } else {
                                tvCode.setVisibility(View.GONE);
                            }

                            // infoFragment gets the whole info object as a string; commentFragment
                            // gets only its comment field.
                            infoFragment.setData(dataJson.getString("info"));
                            commentFragment.setData(dataJson.getJSONObject("info").getString("comment"));
                        }
                        ToastUtils.showMessage(dataJson.getString("message"));

                    } else if (baseJson.getInt("ret") == 401) {
                        // ret 401 toasts login_off_message and logs out; other ret values are
                        // ignored.
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    // JSON errors, missing keys and encoding errors all land here and are only
                    // logged.
                    MyLog.e("getLevelList error=" + e);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }
}
