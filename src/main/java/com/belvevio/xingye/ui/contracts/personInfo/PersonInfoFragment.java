/*
 * Fills a person's profile card from a JSON string passed to setData. setData saves the person's
 * basic fields through DBManager.addOrUpdateMember and tells the host PersonActivity to refresh
 * its UI. It adds one row per needed and offered tag, and picks which contact, city, industry and
 * tag blocks to show from a stored brandInfo and the person's status. It then lists authentication
 * nodes as tappable names and hands the area name and microsite id back to the activity. Views are
 * bound in initViews and userId is read in initData, so both must happen before setData; the host
 * must be a PersonActivity or the casts fail.
 */
package com.belvevio.xingye.ui.contracts.personInfo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemPerson;
import com.belvevio.xingye.entity.ItemUserTag;
import com.belvevio.xingye.im.db.DBManager;
import com.belvevio.xingye.im.entity.IMMember;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import com.belvevio.xingye.ui.contracts.node.AuthNodeActivity;
import com.belvevio.xingye.ui.mine.model.BrandInfo;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.realm.Realm;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class PersonInfoFragment extends BaseFragment {

    private static final String INFO = "info";

    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvMail)
    TextView tvMail;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvIndustry)
    TextView tvIndustry;
    @BindView(R.id.tvHobby)
    TextView tvHobby;
    @BindView(R.id.tvKnowledge)
    TextView tvKnowledge;
    @BindView(R.id.tvBrief)
    TextView tvBrief; // 简介
    @BindView(R.id.llContacts)
    LinearLayout llContacts;
    @BindView(R.id.llTel)
    LinearLayout llTel;
    @BindView(R.id.llIndustry)
    LinearLayout llIndustry;
    @BindView(R.id.llCity)
    LinearLayout llCity;
    @BindView(R.id.llRequestBlock)
    LinearLayout llRequestBlock;
    @BindView(R.id.llResourceBlock)
    LinearLayout llResourceBlock;

    @BindView(R.id.flAuthNode)
    TagFlowLayout flAuthNode;

    @BindView(R.id.ivAuthNode)
    ImageView ivAuthNode;
    @BindView(R.id.llRequest)
    LinearLayout llRequest;
    @BindView(R.id.llResource)
    LinearLayout llResource;
    @BindView(R.id.llAuthNode)
    LinearLayout llAuthNode;
    Unbinder unbinder;
    /**
     * Opened from the default Realm in onResume and closed in onPause, so each resume/pause pair
     * holds one instance.
     */
    private Realm realm;
    private String userId;

    /**
     * Builds a separate fragment and stores info under the "info" argument key; the instance it is
     * called on is not involved.
     */
    public PersonInfoFragment newInstance(String info) {
        PersonInfoFragment fragment = new PersonInfoFragment();
        Bundle args = new Bundle();
        args.putString(INFO, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void initData() {
        // setData saves the member under this id, so initData has to run before setData.
        userId = getActivity().getIntent().getStringExtra("userId");
    }

    @Override
    public void onResume() {
        realm = Realm.getDefaultInstance();
        super.onResume();
    }

    @Override
    public void onPause() {
        realm.close();
        super.onPause();
    }

    /**
     * 设置名片信息
     */
    public void setData(String data) {
        // Everything runs in one try block: the first missing key or failed cast skips all later
        // steps, including the view updates and the calls back into PersonActivity.
        try {

            JSONObject jsonObject = new JSONObject(data);
            // status is read once here to choose the contact branch below.
            String status = jsonObject.getString("status");

            // The member is saved before PersonActivity.initUI runs; its IM id comes from
            // hxAccount.username.
            IMMember member = new IMMember();
            member.setUserId(userId);
            member.setStatus(jsonObject.getString("status"));
            member.setTitle(jsonObject.getString("title"));
            member.setSex(jsonObject.getString("sex"));
            member.setMobile(jsonObject.getString("mobile"));
            member.setSign(jsonObject.getString("personalSign"));
            member.setAvatar(jsonObject.getString("photo"));
            member.setUserName(jsonObject.getString("nickname"));
            member.setImId(jsonObject.getJSONObject("hxAccount").getString("username"));
            member.setIsCertified(jsonObject.getInt("isCertified"));
            DBManager.addOrUpdateMember(member);

            ((PersonActivity) getActivity()).initUI();

            Gson gson = new Gson();
            Type tagListType = new TypeToken<List<ItemUserTag>>() {
            }.getType();
            List<ItemUserTag> haveList = gson.fromJson(jsonObject.getString("label_have"), tagListType);
            List<ItemUserTag> needList = gson.fromJson(jsonObject.getString("label_need"), tagListType);
            LayoutInflater inflater = LayoutInflater.from(context);
            // One item_tag_info row per tag, showing codeName and meno; inflating with
            // attachToRoot false gives the row llRequest's layout params before addView. Nothing
            // removes earlier rows, so calling setData again appends another set.
            for (ItemUserTag tag:needList){
                View view = inflater.inflate(R.layout.item_tag_info, llRequest, false);
                TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                TextView tvAdd = (TextView) view.findViewById(R.id.tvAdd);
                tvTag.setText(tag.getCodeName());
                tvAdd.setText(tag.getMeno());
                llRequest.addView(view);
            }
            // Same row layout for offered tags, added to llResource.
            for (ItemUserTag tag:haveList){
                View view = inflater.inflate(R.layout.item_tag_info, llResource, false);
                TextView tvTag = (TextView) view.findViewById(R.id.tvTag);
                TextView tvAdd = (TextView) view.findViewById(R.id.tvAdd);
                tvTag.setText(tag.getCodeName());
                tvAdd.setText(tag.getMeno());
                llResource.addView(view);
            }

            tvBrief.setText(jsonObject.getString("brief"));

            // Visibility depends on the stored brandInfo: an absent one or brandId 0 gives the
            // full profile layout, and any other brandId hides the tag, city, industry and
            // contacts blocks and shows only tel and mail.
            if (!SharedPref.getString("brandInfo").isEmpty()){
                BrandInfo brandInfo = GsonUtils.parseJson(SharedPref.getString("brandInfo"),BrandInfo.class);
                // brandId must be numeric: "12" takes this branch and "0" the else branch, while a
                // non-numeric value throws NumberFormatException and ends setData.
                if(Integer.valueOf(brandInfo.getBrandId()) != 0){
                    llRequestBlock.setVisibility(View.GONE);
                    llResourceBlock.setVisibility(View.GONE);
                    llCity.setVisibility(View.GONE);
                    llIndustry.setVisibility(View.GONE);
                    llContacts.setVisibility(View.GONE);

                    llTel.setVisibility(View.VISIBLE);
                    tvTel.setText(jsonObject.getString("linkTel"));
                    tvMail.setText(jsonObject.getString("email"));

                }else {
                    llRequestBlock.setVisibility(View.VISIBLE);
                    llResourceBlock.setVisibility(View.VISIBLE);
                    llCity.setVisibility(View.VISIBLE);
                    llIndustry.setVisibility(View.VISIBLE);
                    // Only status "1" fills and shows the contact details, city, hobby, knowledge
                    // and industry; any other status hides tel and contacts, while the city and
                    // industry rows stay visible without being filled here.
                    if(status.equals("1")){
                        llContacts.setVisibility(View.VISIBLE);
                        llTel.setVisibility(View.VISIBLE);
                        tvTel.setText(jsonObject.getString("linkTel"));
                        tvMail.setText(jsonObject.getString("email"));
                        tvCity.setText(jsonObject.getString("runingCity"));
                        tvHobby.setText(jsonObject.getString("hobby"));
                        tvKnowledge.setText(jsonObject.getString("knowledge"));
                        tvIndustry.setText(jsonObject.getString("industryName"));
                    }else {
                        llTel.setVisibility(View.GONE);
                        llContacts.setVisibility(View.GONE);
                    }
                }
            }else {
                // With no stored brandInfo the same rules apply as for brandId 0.
                llRequestBlock.setVisibility(View.VISIBLE);
                llResourceBlock.setVisibility(View.VISIBLE);
                llCity.setVisibility(View.VISIBLE);
                llIndustry.setVisibility(View.VISIBLE);
                if(status.equals("1")){
                    llContacts.setVisibility(View.VISIBLE);
                    llTel.setVisibility(View.VISIBLE);
                    tvTel.setText(jsonObject.getString("linkTel"));
                    tvMail.setText(jsonObject.getString("email"));
                    tvCity.setText(jsonObject.getString("runingCity"));
                    tvHobby.setText(jsonObject.getString("hobby"));
                    tvKnowledge.setText(jsonObject.getString("knowledge"));
                    tvIndustry.setText(jsonObject.getString("industryName"));
                }else {
                    llTel.setVisibility(View.GONE);
                    llContacts.setVisibility(View.GONE);
                }
            }

            ((PersonActivity) getActivity()).setArea(jsonObject.getString("areaName"));

            // 认证节点处理
            final String authNodeListJsonStr = jsonObject.optString("cheakUserList");
            // optString yields "" when cheakUserList is missing, and Gson turns "" into null,
            // which the check below treats like an empty list.
            final List<ItemPerson> authNodeList = gson.fromJson(authNodeListJsonStr,
                    new TypeToken<List<ItemPerson>>() {
                    }.getType());

            // With no nodes, llAuthNode's visibility is left as it was.
            if (authNodeList != null && !authNodeList.isEmpty()) {
                llAuthNode.setVisibility(View.VISIBLE);
                flAuthNode.setAdapter(new TagAdapter<ItemPerson>(authNodeList) {
                    @Override
                    public View getView(FlowLayout parent, int position, ItemPerson itemPerson) {
                        TextView tvLabel = new TextView(parent.getContext());
                        tvLabel.setText(itemPerson.getUserName());

                        // Names are drawn as plain grey labels at 13 sp.
                        tvLabel.setTextColor(Color.parseColor("#969699"));
                        tvLabel.setTextSize(13);

                        return tvLabel;
                    }
                });
                flAuthNode.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // position indexes authNodeList because the TagAdapter was built on that
                        // same list; returning true marks the click as handled.
                        ItemPerson ip = authNodeList.get(position);
                        startActivity(new Intent(context, PersonActivity.class).putExtra("userId", ip.getUserId()));
                        return true;
                    }
                });
                // The icon opens AuthNodeActivity with the raw cheakUserList JSON string rather
                // than the parsed list.
                ivAuthNode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AuthNodeActivity.class);
                        intent.putExtra(AuthNodeActivity.AUTH_NODE_LIST_JSON_STR, authNodeListJsonStr);
                        startActivity(intent);
                    }
                });
            }
            ((PersonActivity) getActivity()).setMicroWebsite(jsonObject.optString("wxUserAppId"));
        } catch (Exception e) {
            MyLog.e("person info set data error" + e);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so a setData call after this would only hit the
        // catch and log.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_info;
    }
}
