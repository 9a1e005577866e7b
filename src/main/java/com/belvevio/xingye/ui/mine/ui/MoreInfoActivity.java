/*
 * Shows and edits a user's extra profile fields (brief, resource and request tags, phone, hobby,
 * knowledge, city, industry), reading saved values from SharedPref and sending changes to the
 * server. initData loads the saved tag selections and starts three code-list requests whose
 * results become the full option lists handed to the tag picker. onResume redraws every field from
 * SharedPref and hides the request, resource, city and industry rows when a stored brandInfo
 * carries a non-zero brand id. Row clicks open editor screens. Brief, resource and request results
 * go through setValue, and industry through setIndustryId. Each confirmed save writes the new
 * value back to SharedPref and to its TextView.
 */
package com.belvevio.xingye.ui.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.UserBriefActivity;
import com.belvevio.xingye.activity.UserTagActivity;
import com.belvevio.xingye.entity.ItemUserTag;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.mine.MineInfoEditActivity;
import com.belvevio.xingye.ui.mine.model.BrandInfo;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MoreInfoActivity extends BaseActivity {

    @BindView(R.id.tvBrief)
    TextView tvBrief;
    @BindView(R.id.tvResource)
    TextView tvResource;
    @BindView(R.id.tvRequire)
    TextView tvRequire;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.rlBrief)
    RelativeLayout rlBrief;
    @BindView(R.id.rlResource)
    RelativeLayout rlResource;
    @BindView(R.id.rlRequest)
    RelativeLayout rlRequest;
    @BindView(R.id.rlTel)
    RelativeLayout rlTel;
    @BindView(R.id.tvHobby)
    TextView tvHobby;
    @BindView(R.id.rlHobby)
    RelativeLayout rlHobby;
    @BindView(R.id.tvKnowledge)
    TextView tvKnowledge;
    @BindView(R.id.rlKnowledge)
    RelativeLayout rlKnowledge;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvIndustry)
    TextView tvIndustry;
    @BindView(R.id.rlCity)
    RelativeLayout rlCity;
    @BindView(R.id.rlIndustry)
    RelativeLayout rlIndustry;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to know which
     * editor returned.
     */
    private static final int BRIEF = 0;
    private static final int RESOURCE = 1;
    private static final int REQUEST = 2;
    private static final int TEL = 3;
    private static final int INDUSTRY = 4;

    private Gson gson;
    /**
     * Gson type for List<ItemUserTag>, shared by every list parse and serialize here so the JSON
     * read back from SharedPref and from the server has the same shape as what is written.
     */
    private Type type;
    /**
     * The user's current selections; they start from SharedPref and are replaced in
     * onActivityResult before the save request is sent.
     */
    private List<ItemUserTag> requestList;
    private List<ItemUserTag> resourceList;
    /**
     * Full option lists from the server; each stays null until its code-list request succeeds, so
     * a picker opened earlier receives a null allList.
     */
    private List<ItemUserTag> personResList;
    private List<ItemUserTag> personReqList;
    private List<ItemUserTag> industryList;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_more_info);
    }

    @Override
    public void initViews() {
        initTitle(R.string.mine_more_info);
        // Must run after setContentView and before any bound field is touched; it installs
        // MoreInfoActivity_ViewBinding, which fills the @BindView fields and click handlers.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        gson = new Gson();
        type = new TypeToken<List<ItemUserTag>>() {
        }.getType();
        // These keys hold JSON arrays of ItemUserTag, the same form setValue's success branch
        // writes back.
        requestList = gson.fromJson(SharedPref.getString("request"), type);
        resourceList = gson.fromJson(SharedPref.getString("resource"), type);

        // The three requests run concurrently and may finish in any order; each one fills only its
        // own list.
        getPersonRes();
        getPersonReq();
        getIndustry();
    }

    @Override
    public void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawing on every resume lets values saved to SharedPref while another screen was on
        // top, such as phone or hobby, show up on return.
        tvRequire.setText(joinCodeNames(requestList));
        tvResource.setText(joinCodeNames(resourceList));
        tvBrief.setText(SharedPref.getString("brief"));
        tvTel.setText(SharedPref.getString("link_tel"));

        tvKnowledge.setText(SharedPref.getString("knowledge"));
        tvHobby.setText(SharedPref.getString("hobby"));
        tvCity.setText(SharedPref.getString("runing_city"));

        // Industry is stored as a single ItemUserTag JSON object, not as a list, so it is parsed
        // with the class rather than the list type.
        ItemUserTag industry = new Gson().fromJson(SharedPref.getString("industry"), ItemUserTag.class);
        tvIndustry.setText(industry.getCodeName());

        // The empty check comes first so the brandInfo JSON is only parsed when present. With a
        // brandId of 0 the four rows are shown; with any other number they are hidden.
        if (!SharedPref.getString("brandInfo").isEmpty()
                && Integer.valueOf(GsonUtils.parseJson(SharedPref.getString("brandInfo"), BrandInfo.class).getBrandId()) != 0) {
            rlRequest.setVisibility(View.GONE);
            rlResource.setVisibility(View.GONE);

            rlCity.setVisibility(View.GONE);
            rlIndustry.setVisibility(View.GONE);
        } else {
            rlRequest.setVisibility(View.VISIBLE);
            rlResource.setVisibility(View.VISIBLE);

            rlCity.setVisibility(View.VISIBLE);
            rlIndustry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins tag display names with commas by appending a comma to every item and then cutting the
     * last character. Tags named A and B give "A,B," and then "A,B". An empty list leaves the
     * result empty, and "" is returned.
     */
    private String joinCodeNames(List<ItemUserTag> list) {
        String result = "";
        for (ItemUserTag demand : list) {
            result += demand.getCodeName() + ",";
        }
        if (TextUtils.isEmpty(result)) {
            return "";
        } else {
            return result.substring(0, result.length() - 1);
        }
    }

    /**
     * Builds the value sent to the server: each tag becomes codeId@meno, joined by commas with the
     * trailing comma cut. Tags (3, x) and (7, y) give "3@x,7@y".
     */
    private String joinCodeIds(List<ItemUserTag> list) {
        String result = "";
        for (ItemUserTag demand : list) {
            result += demand.getCodeId() + "@" + demand.getMeno() + ",";
        }
        if (TextUtils.isEmpty(result)) {
            return "";
        } else {
            return result.substring(0, result.length() - 1);
        }
    }

    @OnClick({R.id.rlBrief, R.id.rlResource, R.id.rlRequest, R.id.rlTel, R.id.rlHobby, R.id.rlKnowledge, R.id.rlCity, R.id.rlIndustry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlBrief:
                startActivityForResult(new Intent(context, UserBriefActivity.class), BRIEF);
                break;
            case R.id.rlResource:
                // The current selection goes as tagList and the full option list as allList. The
                // casts require the runtime lists to be Serializable; Gson builds ArrayList for
                // List fields.
                startActivityForResult(new Intent(context, UserTagActivity.class).putExtra("type", getString(R.string.mine_more_resource))
                        .putExtra("tagList", (Serializable) resourceList)
                        .putExtra("allList", (Serializable) personResList), RESOURCE);
                break;
            case R.id.rlRequest:
                startActivityForResult(new Intent(context, UserTagActivity.class).putExtra("type", getString(R.string.mine_more_request))
                        .putExtra("tagList", (Serializable) requestList)
                        .putExtra("allList", (Serializable) personReqList), REQUEST);
                break;
            case R.id.rlTel:
                // These four rows use startActivity with no result code. Their edits reach this
                // screen only through SharedPref when onResume runs again.
                startActivity(new Intent(context, MineInfoEditActivity.class).putExtra("type","tel"));
                break;
            case R.id.rlHobby:
                startActivity(new Intent(context, MineInfoEditActivity.class).putExtra("type", "hobby"));
                break;
            case R.id.rlKnowledge:
                startActivity(new Intent(context, MineInfoEditActivity.class).putExtra("type", "knowledge"));

                break;
            case R.id.rlCity:
                startActivity(new Intent(context, MineInfoEditActivity.class).putExtra("type", "city"));
                break;
            case R.id.rlIndustry:
                // Industry opens the same picker in single-select mode ("select" true), seeded
                // with the currently stored industry tag instead of a list.
                startActivityForResult(new Intent(context, UserTagActivity.class).putExtra("type", getString(R.string.mine_more_industry))
                        .putExtra("select", true)
                        .putExtra("tag", gson.fromJson(SharedPref.getString("industry"), ItemUserTag.class))
                        .putExtra("allList", (Serializable) industryList), INDUSTRY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled editor leaves the fields and stored values as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BRIEF:
                    // The text is shown at once, before the server confirms. If the request fails,
                    // onFailure resets it from SharedPref.
                    tvBrief.setText(data.getStringExtra("brief"));
                    setValue("brief", data.getStringExtra("brief"));
                    break;
                case RESOURCE:
                    // The field is replaced before the request so setValue's success branch can
                    // serialize it. onFailure reloads it from SharedPref, which undoes the change.
                    resourceList = (List<ItemUserTag>) data.getSerializableExtra("tagList");
                    setValue("labelHave", joinCodeIds(resourceList));
                    break;
                case REQUEST:
                    requestList = (List<ItemUserTag>) data.getSerializableExtra("tagList");
                    setValue("labelNeed", joinCodeIds(requestList));
                    break;
                case TEL:
                    break;
                case INDUSTRY:
                    setIndustryId((ItemUserTag) data.getSerializableExtra("tag"));
                    break;
            }
        }
    }

    /**
     * Posts User.setMoreInfo with the field name and new value, with the map passed through
     * HttpSort.sort. The success branch reads resourceList and requestList as they are when the
     * reply arrives, not when the call was made.
     */
    private void setValue(String field, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.setMoreInfo");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("fildValue", field);
        map.put("setValue", value);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(str);
                    MyLog.i("getProductInfo", "getProductInfo=  " + jsonObject.toString());
                    // Two levels of status: ret 200 means the call was accepted, and data.code 0
                    // means the value was saved. The server message is shown as a toast for any
                    // ret 200 whatever the code. A ret of 401 ends the session through Logout.
                    if (jsonObject.getInt("ret") == 200) {

                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            // The cases match the field names passed in from onActivityResult.
                            // Only a confirmed save reaches SharedPref.
                            switch (field) {
                                case "brief":
                                    SharedPref.putString("brief", value);
                                    tvBrief.setText(SharedPref.getString("brief"));
                                    break;
                                case "labelHave":
                                    SharedPref.putString("resource", gson.toJson(resourceList, type));
                                    tvResource.setText(joinCodeNames(resourceList));
                                    break;
                                case "labelNeed":
                                    SharedPref.putString("request", gson
                                            .toJson(requestList, type));
                                    tvRequire.setText(joinCodeNames(requestList));
                                    break;
                            }
                        }
                        ToastUtils.showMessage(data.getString("message"));
                    } else if (jsonObject.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    // Malformed bodies or missing keys land here and are only logged; fields and
                    // SharedPref are left unchanged.
                    MyLog.e("setMoreInfo error=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On transport failure all three values are restored from SharedPref, so the
                // screen again shows the last confirmed state.
                resourceList = gson.fromJson(SharedPref.getString("resource"), type);
                requestList = gson.fromJson(SharedPref.getString("request"), type);
                tvBrief.setText(SharedPref.getString("brief"));
                tvResource.setText(joinCodeNames(resourceList));
                tvRequire.setText(joinCodeNames(requestList));
                ToastUtils.showMessage(R.string.mine_info_save_failed);
            }

        });

    }

    /**
     * Fetches code list type 10 into personResList, used as the option list for the resource
     * picker. Only ret "200" with code "0" stores the list; any other reply leaves it as it was.
     */
    public void getPersonRes() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.getCodeList");
        map.put("ctype", "10");

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getString("ret").equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getString("code").equals("0")) {
                            personResList = gson.fromJson(data.getString("list"), type);
                        }
                        ToastUtils.showMessage(data.getString("message"));
                    }
                } catch (Exception e) {
                    MyLog.e("getBaseInfo=" + e);
                }
            }

            // Failure is ignored, so personResList keeps its previous value, null on first load.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

        });
    }

    /**
     * Same flow as getPersonRes with code list type 11, filling personReqList for the request
     * picker.
     */
    public void getPersonReq() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.getCodeList");
        map.put("ctype", "11");

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getString("ret").equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getString("code").equals("0")) {
                            personReqList = gson.fromJson(data.getString("list"), type);
                        }
                        ToastUtils.showMessage(data.getString("message"));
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
     * Same flow with code list type 8, filling industryList for the industry picker.
     */
    public void getIndustry() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.getCodeList");
        map.put("ctype", "8");

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getString("ret").equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getString("code").equals("0")) {
                            industryList = gson.fromJson(data.getString("list"), type);
                        }
                        ToastUtils.showMessage(data.getString("message"));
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
     * Sends the chosen tag's codeId through User.setIndustryId. Unlike setValue, nothing is
     * changed locally before the reply; the tag is stored as JSON under "industry" and shown only
     * when ret is 200 and code is 0. The parameter is final because the response handler reads it.
     */
    public void setIndustryId(final ItemUserTag tag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.setIndustryId");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("industryId", tag.getCodeId());

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getString("ret").equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getString("code").equals("0")) {
                            SharedPref.putString("industry", gson.toJson(tag));
                            tvIndustry.setText(tag.getCodeName());
                        }
                        ToastUtils.showMessage(data.getString("message"));
                    }
                } catch (Exception e) {
                    MyLog.e("getBaseInfo=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Only a toast is shown. tvIndustry was never changed, so it still shows the
                // stored industry.
                ToastUtils.showMessage(R.string.mine_info_save_failed);
            }

        });
    }
}
