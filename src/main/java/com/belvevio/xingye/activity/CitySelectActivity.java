/*
 * Shows a four-column grid of cities fetched from the server. The base class hooks set the layout,
 * bind the views and set the title, then initData attaches the grid layout manager and starts the
 * request. When the response has ret "200" and code "0", the city list is parsed with Gson and
 * handed to a new CityAdapter together with the "id" extra from the launching intent. Any other
 * response, or a failed request, leaves the grid without an adapter.
 */
package com.belvevio.xingye.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.CityAdapter;
import com.belvevio.xingye.entity.ItemCity;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.ui.base.BaseActivity;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CitySelectActivity extends BaseActivity {
    @BindView(R.id.rvCity) RecyclerView rvCity;

    /**
     * Title text handed to initTitle in initViews.
     */
    private String selectCity = "选择城市";
    private List<ItemCity> cityList;
    private CityAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_city_select);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        initTitle(selectCity);
    }

    @Override
    public void initData() {
        // A span count of 4 puts four cities in each row, so a list of 10 fills rows of 4, 4 and
        // 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        rvCity.setLayoutManager(gridLayoutManager);
        getCityList();
    }

    @Override
    public void initListeners() {
    }

    //获取城市
    private void getCityList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.getCityList");

        AsyncHttpClient client = new AsyncHttpClient();
        // The request carries only the service name; all the screen's content is built in
        // onSuccess.
        client.post("http://app-api.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody,"UTF-8");
                    JSONObject json = new JSONObject(str);
                    // ret and code are compared as text here, and a missing key throws into the
                    // catch, which only prints the stack trace.
                    if (json.getString("ret").equals("200")) {
                        JSONObject data = json.getJSONObject("data");
                        if (data.getString("code").equals("0")) {
                            Gson gson = new Gson();
                            // TypeToken keeps the element type ItemCity, which Gson needs to build
                            // typed items rather than a plain List.
                            Type listType = new TypeToken<List<ItemCity>>(){}.getType();
                            cityList = gson.fromJson(data.getString("list"), listType);
                            // The "id" extra comes from the intent that opened this screen and is
                            // null if the caller set none.
                            adapter = new CityAdapter(context, cityList, getIntent().getStringExtra("id"));
                            rvCity.setAdapter(adapter);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }
}
