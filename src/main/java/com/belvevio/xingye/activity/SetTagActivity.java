/*
 * Shows a one-column list fetched from the server and returns the row the user taps to the calling
 * activity as a result. The "type" extra picks the source: "1" loads a code list and titles the
 * screen for tags, and "3" loads the current user's classes and titles it for choosing a class.
 * Both requests parse their reply into Tag objects kept in the tag field and hand them to
 * commonAdapter. The click listener reads that same field by position, so the field and the
 * displayed rows must stay in the same order.
 */
package com.belvevio.xingye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.CommonAdapter;
import com.belvevio.xingye.adapter.CommonViewHolder;
import com.belvevio.xingye.entity.Tag;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.SharedPref;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

//设置标签或者选择班级
public class SetTagActivity extends BaseActivity{
	private RelativeLayout rlBack;
	private TextView titleText;
	private ListView lv_tag;
	/**
	 * Rows parsed from the latest reply; rebuilt on each successful load and indexed by list
	 * position when a row is tapped.
	 */
	private ArrayList<Tag> tag=new ArrayList<>();
	private CommonAdapter commonAdapter;
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_set_tag);
		
	}

	@Override
	public void initViews() {
		ButterKnife.bind(this);
		lv_tag= (ListView) findViewById(R.id.lv_tag);

	}

	@Override
	public void initListeners() {
		lv_tag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the extras matter to the caller: "tag" carries the row's name and "tagId"
				// its id, returned with RESULT_OK just before the screen closes.
				Intent intent = new Intent(getBaseContext(), AddDynamicActivity.class);
				intent.putExtra("tag", tag.get(position).getClassName());
				intent.putExtra("tagId", tag.get(position).getClassId());
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	@Override
	public void initData() {
		//1设置标签 3选择班级
		String type = getIntent().getStringExtra("type");
		// Each row binds only the name into tv_text; the id stays in the Tag for the click
		// handler.
		commonAdapter = new CommonAdapter<Tag>(getBaseContext(), R.layout.item_list_text) {

			@Override
			public void convert(CommonViewHolder holder, Tag tag, int position) {
				holder.setText(R.id.tv_text,tag.getClassName());

			}
		};
		lv_tag.setAdapter(commonAdapter);
		if (type.equals("1")){
			initTitle("设置标签");
			getTag();
		}else if (type.equals("3")){
			initTitle("选择班级");
			getParticipateIn();
		}
	}

	@Override
	public void initTitle(String title) {
		rlBack= (RelativeLayout) findViewById(R.id.rlBack);
		rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleText= (TextView) findViewById(R.id.tvTitle);
		titleText.setText(title);
	}

	//获取班级
	private void getParticipateIn(){
		String url = "http://api.service.example/v1_1/";
		AsyncHttpClient client = new AsyncHttpClient();
		HashMap<String,String> map=new HashMap<>();
		map.put("service","User.getUserClasses");
		// Sends the id stored in SharedPref under USER_ID.
		map.put("userId", SharedPref.getString(getBaseContext(),"USER_ID"));
		client.post(url, HttpSort.sort(getApplication(), map), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String result = new String(responseBody, "UTF-8");
					JSONObject jObj = new JSONObject(result);
					int ret = jObj.getInt("ret");
					// A reply counts only when the outer ret is 200 and data.code is 0; the server
					// message is toasted whenever ret is 200, even when code is non-zero and no
					// rows are added.
					if (ret == 200) {
						JSONObject data = jObj.getJSONObject("data");
						int code = data.getInt("code");
						if (code == 0) {
							JSONArray list = data.getJSONArray("list");
							// Clearing first means a repeated load replaces the rows in tag
							// instead of appending a second copy.
							tag.clear();
							for (int i = 0; i < list.length(); i++) {
								JSONObject classmate = list.getJSONObject(i);
								Tag mate=new Tag();
								mate.setClassId(classmate.getString("classId"));
								mate.setClassName(classmate.getString("className"));
								tag.add(mate);
							}
							commonAdapter.addAll(tag);
						}
						ToastUtils.showMessage(data.getString("message"));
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
	//获取标签
	private void getTag(){
		String url = "http://api.service.example/v1_1/";
		AsyncHttpClient client = new AsyncHttpClient();
		HashMap<String,String> map=new HashMap<>();
		map.put("service", "App.getCodeList");
		// The reply's codeId and codeName are stored below in classId and className, so the click
		// handler returns tags and classes through the same fields.
		map.put("ctype", "6");
		map.put("keyWord","");
		client.post(url, HttpSort.sort(getApplication(), map), new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String result = new String(responseBody, "UTF-8");
					JSONObject jObj = new JSONObject(result);
					int ret = jObj.getInt("ret");
					if (ret == 200) {
						JSONObject data = jObj.getJSONObject("data");
						int code = data.getInt("code");
						if (code == 0) {
							JSONArray list = data.getJSONArray("list");
							tag.clear();
							for (int i = 0; i < list.length(); i++) {
								JSONObject classmate = list.getJSONObject(i);
								Tag mate=new Tag();
								mate.setClassId(classmate.getString("codeId"));
								mate.setClassName(classmate.getString("codeName"));
								tag.add(mate);
							}
							commonAdapter.addAll(tag);
						}
						ToastUtils.showMessage(data.getString("message"));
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
