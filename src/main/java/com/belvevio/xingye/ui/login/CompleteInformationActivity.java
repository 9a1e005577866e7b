/*
 * Collects the profile a newly verified mobile user needs in order to register: nickname,
 * password, referrer, title, sex and a cropped avatar. It posts that profile to the server along
 * with the device location. The mobile number and token arrive as Intent extras. Each resume
 * starts a one-shot location fix whose listener fills userLocation, and the complete button
 * requires that fix before sending. Choosing an avatar goes through a dialog, a permission
 * request, a camera or gallery activity and then a crop activity; all of these share headFile and
 * headFileUri, and onActivityResult chains them by request code. A successful registration stores
 * the returned profile in SharedPref, opens MainActivity as a new task and logs in to the chat
 * client.
 */
package com.belvevio.xingye.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.SelectAdapter;
import com.belvevio.xingye.entity.ItemUserTag;
import com.belvevio.xingye.oldUtils.AppManagerUtils;
import com.belvevio.xingye.oldUtils.BitmapHelper;
import com.belvevio.xingye.oldUtils.BitmapUtil;
import com.belvevio.xingye.utils.EncryptUtils;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.provider.AppFileProvider;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.SharedPref;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 完善资料页面
 */
public class CompleteInformationActivity extends BaseActivity {
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult, so that
     * capture or pick leads into the crop step and the crop leads into the preview.
     */
    private final static int PHOTO_REQUEST_CAMERA = 1;
    private final static int PHOTO_REQUEST_GALLERY = 2;
    private final static int PHOTO_REQUEST_CUT = 3;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.etNick)
    EditText etNick;
    @BindView(R.id.tvMale)
    TextView tvMale;
    @BindView(R.id.tvFemale)
    TextView tvFemale;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.etReferee)
    EditText etReferee;
    @BindView(R.id.etTitle)
    EditText etTitle;

    /**
     * Both are read from the starting Intent and sent unchanged in the registration request.
     */
    private String mobile, token;

    /**
     * Points to the file that the current capture or crop step writes. takePicture and pickPicture
     * set it to head.jpeg in the external cache, and cropPicture then switches it to
     * head_crop.jpeg, so after a crop it names the image that gets uploaded.
     */
    private Uri headFileUri;
    private File headFile;
    private DialogPlus photoDialog;

    /**
     * Also decides the sex parameter in registerAccount: 0 sends 男 and any other value sends 女.
     */
    private int sex = 0; //0男 1女

    /**
     * Stays null until a fix with error code 0 arrives. The complete button refuses to register
     * while it is null, and registerAccount reads its longitude and latitude directly.
     */
    private AMapLocation userLocation;
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Failed fixes are ignored, so an earlier good location is kept rather than
            // overwritten.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                userLocation = amapLocation;
            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_complete_information);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        mobile = getIntent().getStringExtra("mobile");
        token = getIntent().getStringExtra("token");

        // The dialog is built once here, so a tap on the avatar only has to show it.
        initPhotoDialog();
        // Passing the male label to the click handler makes male the default and sets the matching
        // colours, exactly as a tap would.
        onClick(tvMale);
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is requested again on every resume, so a user who leaves to grant location
        // access gets a new attempt on coming back.
        getUserLocation();
    }

    @OnClick({R.id.ivAvatar, R.id.tvFemale, R.id.tvMale, R.id.btnComplete, R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAvatar:
                photoDialog.show();
                break;
            case R.id.tvFemale:
                // The tapped label gets colour F and the other gets colour J, so the selected sex
                // is always the one shown in F.
                sex = 1;
                tvMale.setTextColor(context.getResources().getColor(R.color.J));
                tvFemale.setTextColor(context.getResources().getColor(R.color.F));
                break;
            case R.id.tvMale:
                sex = 0;
                tvMale.setTextColor(context.getResources().getColor(R.color.F));
                tvFemale.setTextColor(context.getResources().getColor(R.color.J));
                break;
            case R.id.btnComplete:
                // The checks run in a fixed order and stop at the first failure, showing one
                // toast: nickname, password, referrer, avatar file on disk, title, and finally
                // location.
                if (TextUtils.isEmpty(etNick.getText().toString())) {
                    ToastUtils.showMessage(R.string.register_please_input_nick);
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtils.showMessage(R.string.password_hint);
                } else if (TextUtils.isEmpty(etReferee.getText().toString())) {
                    ToastUtils.showMessage(R.string.referrer_blank);
                } else if (headFile == null || !headFile.exists()) {
                    ToastUtils.showMessage(R.string.avatar_blank);
                } else if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    ToastUtils.showMessage(R.string.title_blank);
                } else {
                    // Without a fix the request cannot carry coordinates, so openAppPermission is
                    // called instead and nothing is posted.
                    if (userLocation == null) {
                        ToastUtils.showMessage("请打开定位权限");
                        AppManagerUtils.openAppPermission(context);
                        return;
                    }
                    registerAccount(mobile, token, etPassword.getText().toString(), etTitle.getText().toString().trim());
                }
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Builds the form map from the field values, the password's md5 and the location.
     * HttpSort.sort turns the map into RequestParams, the compressed avatar is attached, and the
     * request is posted asynchronously.
     */
    private void registerAccount(String mobile, String token, String password, String title) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service","User.register");
        params.put("mobile", mobile);
        // The server receives sex as the Chinese word, not as the 0/1 code.
        if (sex == 0) {
            params.put("sex", "男");
        } else {
            params.put("sex", "女");
        }
        params.put("nickname", etNick.getText().toString());
        // Only the md5 hash of the password is sent. The chat login below uses md5 applied twice
        // to the same plain password.
        params.put("password", EncryptUtils.md5(password));
        params.put("token", token);
        params.put("longitude", String.valueOf(userLocation.getLongitude()));
        params.put("latitude", String.valueOf(userLocation.getLatitude()));
        params.put("referee", etReferee.getText().toString());
        params.put("title", title);
        RequestParams param = HttpSort.sort(params);
        if (headFile != null) {
            // The part name is the mobile number followed by [0]; for example, mobile 12345 gives
            // the key 12345[0]. The file is sent as public0.jpeg with type image/jpeg.
            param.put(mobile + "[0]", BitmapUtil.compressUploadImage(headFile.getAbsolutePath()), "public0.jpeg", "image/jpeg");
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://service.example/v1_1/", param, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
                try {
                    // The body is decoded as UTF-8 JSON. Any parse error or missing key is caught
                    // below and only logged, which leaves the user on this screen.
                    String result = new String(bytes, "UTF-8");
                    JSONObject jsonObject = new JSONObject(result);
                    // Saving only happens when ret is 200 at the top level and data.code is "0".
                    // Any other combination only shows the server message.
                    if (jsonObject.getInt("ret") == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        // The message is shown even when code is not 0, so a rejected registration
                        // still reports the server's reason.
                        ToastUtils.showMessage(dataObject.getString("message"));
                        if ("0".equals(dataObject.getString("code"))) {
                            if (dataObject.getInt("code") == 0) {
                                JSONObject infoObject = dataObject.getJSONObject("info");
                                String userid = infoObject.getString("userId");
                                String secret = infoObject.getString("secret");
                                // Every value here is read with getString or getJSONObject, which
                                // throw when a key is absent. One missing field therefore aborts
                                // the remaining saves, the navigation and the chat login.
                                SharedPref.putString("USER_ID", userid);
                                SharedPref.putString("SECRET", secret);
                                SharedPref.putString("sex", infoObject.getString("sex"));
                                SharedPref.putString("nickname", infoObject.getString("nickname"));
                                SharedPref.putString("userCode", infoObject.getString("userCode"));
                                SharedPref.putString("avatar", infoObject.getString("photo"));
                                SharedPref.putString("isCertified", infoObject.getString("isCertified"));
                                SharedPref.putString("sign", infoObject.getString("personalSign"));
                                SharedPref.putString("area", infoObject.getString("areaName"));
                                SharedPref.putString("title", infoObject.getString("title"));
                                SharedPref.putString("brief", infoObject.getString("brief"));
                                SharedPref.putString("grade", infoObject.getString("grade"));
                                SharedPref.putString("email", infoObject.getString("email"));
                                SharedPref.putString("level", infoObject.getString("grade_name"));
                                SharedPref.putString("balance", infoObject.getString("cashBalance"));
                                SharedPref.putString("teacherId", infoObject.getString("teacherId"));
                                // The chat account name comes from the nested hxAccount object and
                                // is reused for the login below.
                                String imId = infoObject.getJSONObject("hxAccount").getString("username");
                                SharedPref.putString("imId", imId);
                                SharedPref.putString("vhId", infoObject.getString("vhUserId"));
                                SharedPref.putString("request", infoObject.getString("label_need"));
                                SharedPref.putString("resource", infoObject.getString("label_have"));
                                SharedPref.putString("link_tel", infoObject.getString("linkTel"));
                                SharedPref.putString("hobby", infoObject.getString("hobby"));
                                SharedPref.putString("knowledge", infoObject.getString("knowledge"));
                                SharedPref.putString("runing_city", infoObject.getString("runingCity"));
                                SharedPref.putString("inviteCode", infoObject.getString("myInviteCode"));
                                SharedPref.putString("menusCenterList", infoObject.getString("menusCenterList"));
                                SharedPref.putString("menusTopList", infoObject.getString("menusTopList"));
                                SharedPref.putString("brandInfo", infoObject.getString("brandInfo"));
                                //存储行业
                                ItemUserTag userTag = new ItemUserTag();
                                userTag.setCodeId(infoObject.getString("industryId"));
                                userTag.setCodeName(infoObject.getString("industryName"));
                                String userTagString = new Gson().toJson(userTag, ItemUserTag.class);
                                SharedPref.putString("industry", userTagString);

                                // NEW_TASK together with CLEAR_TASK empties the existing task, so
                                // Back from MainActivity cannot return to these registration
                                // screens.
                                startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                                // The chat login starts after finish(). Its callbacks only touch
                                // the chat client and the log, so they do not need this Activity
                                // to still be showing.
                                String imPwd = EncryptUtils.md5(EncryptUtils.md5(password));
                                EMClient.getInstance().login(imId, imPwd, new EMCallBack() {//回调
                                    @Override
                                    public void onSuccess() {
                                        try {
                                            // Fetching groups from the server can throw. The
                                            // failure is logged, and the groups and conversations
                                            // stored locally are still loaded.
                                            EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                                        } catch (Exception e) {
                                            MyLog.e("get Groups error=" + e);
                                        }

                                        EMClient.getInstance().groupManager().loadAllGroups();
                                        EMClient.getInstance().chatManager().loadAllConversations();
                                        MyLog.d("login, Easemob login success!");
                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        // A failed chat login is only logged; the saved profile
                                        // and the switch to MainActivity remain in place.
                                        MyLog.d("login, Easemob login failed!");
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {
                                    }
                                });
                            }
                        }
                        ToastUtils.showMessage(dataObject.getString("message"));
                    }
                } catch (Exception e) {
                    MyLog.e("register error=" + e);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Creates a new client on each call, configured for a single fix and reporting to
     * mAMapLocationListener.
     */
    private void getUserLocation() {
        AMapLocationClientOption mLocationOption = null;
        AMapLocationClient mLocationClient = null;
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        mLocationOption = new AMapLocationClientOption();
        // One-shot mode: the client delivers one result instead of continuous updates.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so headFile keeps the value set by the step that started
        // the activity.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_CAMERA:
                    // The camera wrote its picture to headFileUri, which takePicture passed as
                    // EXTRA_OUTPUT, so that URI is cropped and the result Intent is not needed.
                    cropPicture(headFileUri);
                    break;
                case PHOTO_REQUEST_GALLERY:
                    if (data != null) {
                        // The gallery returns the chosen image's URI in the result Intent.
                        cropPicture(data.getData());
                    }
                    break;
                case PHOTO_REQUEST_CUT:
                    try {
                        //缩小Bitmap文件
                        String url = headFile.getAbsolutePath();
                        BitmapHelper.compressBitmap(url);
                        Bitmap bitmap = BitmapHelper.toRoundBitmap(getDiskBitmap(headFile.getAbsolutePath()));
                        ivAvatar.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Returns null when the file is missing or decoding throws. BitmapFactory.decodeFile also
     * returns null for data it cannot decode.
     */
    private Bitmap getDiskBitmap(String pathString) {
        Bitmap bitmap = null;
        try {
            File file = new File(pathString);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void initPhotoDialog() {
        // Entries are shown in list order. The click handler chooses the action by position and
        // dismisses the dialog afterwards in every case.
        List<String> list = new ArrayList<>();
        list.add("相册");
        list.add("拍照");
        photoDialog = DialogPlus.newDialog(context)
                .setAdapter(new SelectAdapter(context, list))
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        switch (position) {
                            case 1:
                                pickPicture();
                                break;
                            case 2:
                                takePicture();
                                break;
                        }
                        photoDialog.dismiss();
                    }
                }).create();
    }

    /**
     * Requests CAMERA first. Once it is granted, the target file is set to head.jpeg in the
     * external cache and its provider URI is passed as EXTRA_OUTPUT, so the camera writes the full
     * image there. On denial only a toast is shown.
     */
    private void takePicture() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // If no activity can handle the capture intent, nothing starts and the
                        // file fields stay unchanged.
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            headFile = new File(getExternalCacheDir(), "head.jpeg");
                            headFileUri = AppFileProvider.getUriForFileCompact(getApplicationContext(), headFile);
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, headFileUri);
                            startActivityForResult(takePictureIntent, PHOTO_REQUEST_CAMERA);
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showMessage("权限不足，无法拍摄头像！");
                    }
                })
                .start();
    }

    private void pickPicture() {
        AndPermission.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK);
                        if (pickPhotoIntent.resolveActivity(getPackageManager()) != null) {
                            headFile = new File(getExternalCacheDir(), "head.jpeg");
                            headFileUri = AppFileProvider.getUriForFileCompact(getApplicationContext(), headFile);
                            AppFileProvider.setIntentDataAndType(getApplicationContext(),
                                    pickPhotoIntent, "image/*", headFile, true);
                            startActivityForResult(pickPhotoIntent, PHOTO_REQUEST_GALLERY);
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showMessage("您拒绝了权限，无法选取头像！");
                    }
                })
                .start();
    }

    /**
     * Starts the crop action on the given URI for a square 250x250 JPEG. Because return-data is
     * false, the image comes back only as the output file and not in the result Intent.
     */
    private void cropPicture(Uri uri) {
        Intent cropPhotoIntent = new Intent("com.android.camera.action.CROP");
        cropPhotoIntent.setDataAndType(uri, "image/*");
        // The read and write grants let the crop activity open a content URI served by the file
        // provider.
        cropPhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropPhotoIntent.putExtra("crop", "true");
        cropPhotoIntent.putExtra("aspectX", 1);
        cropPhotoIntent.putExtra("aspectY", 1);
        cropPhotoIntent.putExtra("outputX", 250);
        cropPhotoIntent.putExtra("outputY", 250);
        cropPhotoIntent.putExtra("outputFormat", "JPEG");
        cropPhotoIntent.putExtra("noFaceDetection", true);
        cropPhotoIntent.putExtra("return-data", false);
        // headFile is switched to the crop output before starting, so the result handler and the
        // complete check both read the cropped file.
        headFile = new File(getExternalCacheDir(), "head_crop.jpeg");
        headFileUri = Uri.fromFile(headFile);
        cropPhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, headFileUri);
        if (cropPhotoIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(cropPhotoIntent, PHOTO_REQUEST_CUT);
        }
    }
}
