/*
 * Shows the user's profile header and two grids of menus. On every resume, and whenever a result
 * comes back to onActivityResult, getUserInfo fetches User.getBaseInfo and copies the profile into
 * SharedPref. initData and showMineInfo build the grids and the header from SharedPref alone, so
 * they show what some earlier fetch saved. The grids are built when initData finds cached menu
 * lists, and getUserInfo calls initData itself while menuAdapter is still null. An Unread event on
 * RxBus refreshes the unread count on the message menu entry, and taps open either
 * MineInfoActivity or the sign web page.
 */
package com.belvevio.xingye.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemUserTag;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.mine.model.ItemMineMenu;
import com.belvevio.xingye.ui.mine.model.MineMenuType;
import com.belvevio.xingye.ui.mine.ui.MineAdapterItem;
import com.belvevio.xingye.ui.mine.ui.MineTopAdapterItem;
import com.belvevio.xingye.utils.DensityUtils;
import com.belvevio.xingye.utils.RxBus;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;
import com.belvevio.xingye.widget.ItemOffsetDecoration;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MineFragment extends BaseFragment {
    @BindView(R.id.rvMenus)
    RecyclerView rvMenus;
    @BindView(R.id.rvTop)
    RecyclerView rvTop;
    /**
     * Backing lists for the center grid and the top grid, filled from the cached JSON in initData.
     */
    private List<ItemMineMenu> menuList = new ArrayList<>();
    private List<ItemMineMenu> topList = new ArrayList<>();
    /**
     * Null until initData builds the grids; getUserInfo and the Unread handler both check this.
     */
    private BaseRvAdapter<ItemMineMenu> menuAdapter;
    private BaseRvAdapter<ItemMineMenu> topAdapter;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.ivBigV)
    ImageView ivBigV;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.ivAppSign)
    ImageView ivAppSign;
    @BindView(R.id.tvAppSign)
    TextView tvAppSign;
    Unbinder unbinder;
    /**
     * Kept so that onDestroy unregisters the same Unread stream that initListeners registered.
     */
    private Observable observable;
    /**
     * The center menu entry whose keyWord is MineMenuType.MESSAGE; its message text holds the
     * unread count. It is null when no such entry exists or no menus have been built yet.
     */
    private ItemMineMenu messageItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void initListeners() {
        observable = RxBus.getDefault().register("Unread", Boolean.class);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean unread) {
                // A false event is ignored, and a true one re-reads the count from EMClient rather
                // than taking it from the event.
                if (unread) {
                    int unreadMsgsCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                    // For example, 3 unread messages set the entry's message to "3", while 0 sets
                    // it to null.
                    if (unreadMsgsCount > 0) {
                        if (messageItem != null) {
                            messageItem.setMessage(String.valueOf(unreadMsgsCount));
                        }
                    } else {
                        if (messageItem != null) {
                            messageItem.setMessage(null);
                        }
                    }
                    // The event can arrive before any cached menus exist, when there is no adapter
                    // to refresh.
                    if (menuAdapter != null) {
                        menuAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister("Unread", observable);
    }

    @Override
    protected void initData() {
        // The grids are built only from cached lists. On first launch the key is empty, so neither
        // grid gets an adapter until getUserInfo has saved the lists and calls this again.
        if (!SharedPref.getString("menusCenterList").isEmpty()) {
            // addAll appends to the list; getUserInfo calls initData again only while menuAdapter
            // is still null.
            menuList.addAll(GsonUtils.parseJsonArray(SharedPref.getString("menusCenterList"), ItemMineMenu.class));
            // Picks the first entry with the MESSAGE keyword, and the break stops the search
            // there.
            for (ItemMineMenu menu : menuList) {
                if (MineMenuType.MESSAGE.equals(menu.getKeyWord())) {
                    messageItem = menu;
                    break;
                }
            }
            menuAdapter = new BaseRvAdapter<ItemMineMenu>(menuList) {
                @NonNull
                @Override
                public AdapterItem createItem(@NonNull Object type) {
                    return new MineAdapterItem();
                }
            };
            // Both grids use four columns, and only the center grid gets the 1dp item offset.
            rvMenus.setLayoutManager(new GridLayoutManager(context, 4));
            rvMenus.addItemDecoration(new ItemOffsetDecoration(DensityUtils.dp2px(1)));
            rvMenus.setAdapter(menuAdapter);

            // The top list gets no empty check of its own; only menusCenterList decides whether
            // this block runs.
            topList.addAll(GsonUtils.parseJsonArray(SharedPref.getString("menusTopList"), ItemMineMenu.class));
            topAdapter = new BaseRvAdapter<ItemMineMenu>(topList) {
                @NonNull
                @Override
                public AdapterItem createItem(@NonNull Object type) {
                    return new MineTopAdapterItem();
                }
            };
            rvTop.setLayoutManager(new GridLayoutManager(context, 4));
            rvTop.setAdapter(topAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on each resume keeps the header in line with the server each time the fragment
        // comes back.
        getUserInfo();
    }

    /**
     * Posts User.getBaseInfo for the stored user id. On ret "200" and code "0" it saves the
     * profile, builds the grids if needed and refreshes the header; on ret "401" it logs the user
     * out.
     */
    public void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.getBaseInfo");
        map.put("userId", SharedPref.getString("USER_ID"));

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String data = new String(responseBody, "UTF-8");
                    JSONObject object = new JSONObject(data);
                    // getString returns a numeric JSON value as its text, so a ret of 200 and a
                    // ret of "200" both match here.
                    if (object.getString("ret").equals("200")) {
                        JSONObject response = object.getJSONObject("data");
                        if (response.getString("code").equals("0")) {

                            JSONObject info = response.getJSONObject("info");
                            // Each getString throws if its key is missing, which stops the
                            // remaining saves and skips the grid and header update; the error is
                            // only logged.
                            SharedPref.putString("sex", info.getString("sex"));
                            SharedPref.putString("nickname", info.getString("nickname"));
                            SharedPref.putString("avatar", info.getString("photo"));
                            SharedPref.putString("isCertified", info.getString("isCertified"));
                            SharedPref.putString("userCode", info.getString("userCode"));
                            SharedPref.putString("sign", info.getString("personalSign"));
                            SharedPref.putString("area", info.getString("areaName"));
                            SharedPref.putString("title", info.getString("title"));
                            SharedPref.putString("brief", info.getString("brief"));
                            SharedPref.putString("email", info.getString("email"));
                            SharedPref.putString("level", info.getString("grade_name"));
                            SharedPref.putString("grade", info.getString("grade"));
                            SharedPref.putString("balance", info.getString("cashBalance"));
                            SharedPref.putString("teacherId", info.getString("teacherId"));
                            // The IM id is the username inside the nested hxAccount object.
                            SharedPref.putString("imId", info.getJSONObject("hxAccount").getString("username"));
                            SharedPref.putString("vhId", info.getString("vhUserId"));
                            SharedPref.putString("request", info.getString("label_need"));
                            SharedPref.putString("resource", info.getString("label_have"));
                            SharedPref.putString("link_tel", info.getString("linkTel"));
                            SharedPref.putString("hobby", info.getString("hobby"));
                            SharedPref.putString("knowledge", info.getString("knowledge"));
                            SharedPref.putString("runing_city", info.getString("runingCity"));
                            SharedPref.putString("inviteCode", info.getString("myInviteCode"));
                            SharedPref.putString("isAppSign", info.getString("isSign"));
                            // The menu lists are stored as raw JSON text, which initData parses.
                            SharedPref.putString("menusCenterList", info.getString("menusCenterList"));
                            SharedPref.putString("menusTopList", info.getString("menusTopList"));
                            SharedPref.putString("brandInfo", info.getString("brandInfo"));

                            // The industry id and name are stored together as one Gson-serialized
                            // ItemUserTag under "industry".
                            ItemUserTag industry = new ItemUserTag();
                            industry.setCodeId(info.getString("industryId"));
                            industry.setCodeName(info.getString("industryName"));
                            SharedPref.putString("industry", new Gson().toJson(industry, ItemUserTag.class));

                            // Must come after the saves above, because initData reads the menu
                            // lists from SharedPref; once the grids exist, later replies don't
                            // rebuild them.
                            if (menuAdapter == null) initData();
                            showMineInfo();
                        }
                        // The server's message is shown whenever ret is "200", whatever the code.
                        ToastUtils.showMessage(response.getString("message"));
                    } else if (object.getString("ret").equals("401")) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }

                } catch (Exception e) {
                    MyLog.e("getBaseInfo=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Fills the header from SharedPref only, so it shows what the last successful getUserInfo
     * saved.
     */
    private void showMineInfo() {

        Glide.with(context).load(SharedPref.getString("avatar")).apply(GlideUtils.GlideCircleOptions).into(ivAvatar);

        tvLevel.setText("Lv:" + SharedPref.getString("grade"));
        tvNick.setText(SharedPref.getString("nickname"));
        // The badge shows only when isCertified is exactly "1"; any other value hides it.
        ivBigV.setVisibility(SharedPref.getString("isCertified").equals("1") ? View.VISIBLE : View.GONE);
        tvSign.setText(SharedPref.getString("sign"));

        // An unset isAppSign counts as "0", which shows the unsigned label and icon.
        if ("1".equals(SharedPref.getString("isAppSign", "0"))) {
            tvAppSign.setText("已签到");
            ivAppSign.setImageResource(R.drawable.signed);
        } else {
            tvAppSign.setText("未签到");
            ivAppSign.setImageResource(R.drawable.unsigned);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can clear these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until a new view is created.
        unbinder.unbind();
    }

    @OnClick({R.id.flUser, R.id.flAppSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flUser:
                startActivity(new Intent(context, MineInfoActivity.class));
                break;
            case R.id.flAppSign:
                // The sign page URL is the system-stored USER_SIGN_URL with the user id appended.
                String url = SharedPref.getSysString("USER_SIGN_URL") + SharedPref.getString("USER_ID");
                startActivityForResult(WebActivity.createIntent(getContext(), url, "我的签到"), 2000);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are not checked, so any result delivered here refetches the
        // profile, for example after returning from the sign page.
        getUserInfo();
    }
}
