/*
 * Shows the signed-in user's profile from SharedPref and lets them change the avatar, sex and area
 * directly, or open other screens to edit nickname, title, signature and email. onResume re-reads
 * every profile value from SharedPref, so edits saved elsewhere appear when the user comes back. A
 * new avatar goes through a chain of activity results: gallery or camera, then an image-crop
 * activity, then a multipart upload. The fields headFile and headFileUri carry the current image
 * file from one step to the next. The sex, area and avatar requests all post to the same API and
 * read the same JSON shape: ret, then data.code and data.message.
 */
package com.belvevio.xingye.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.SelectAdapter;
import com.belvevio.xingye.oldUtils.BitmapHelper;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.provider.AppFileProvider;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.mine.model.BrandInfo;
import com.belvevio.xingye.ui.mine.ui.LevelActivity;
import com.belvevio.xingye.ui.mine.ui.MoreInfoActivity;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MineInfoActivity extends BaseActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to move from
     * capture or pick, to crop, to upload.
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果

    /**
     * Injected by ButterKnife.bind in initViews; each field stays null until that call.
     */
    @BindView(R.id.tvTopNick)
    TextView tvTopNick;
    @BindView(R.id.tvMail)
    TextView tvMail;
    @BindView(R.id.rlSetting)
    RelativeLayout rlSetting;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.rlNick)
    RelativeLayout rlNick;
    @BindView(R.id.rlSign)
    RelativeLayout rlSign;
    @BindView(R.id.rlSex)
    RelativeLayout rlSex;
    @BindView(R.id.rlArea)
    RelativeLayout rlArea;
    @BindView(R.id.rlLevel)
    RelativeLayout rlLevel;
    @BindView(R.id.ivBigV)
    ImageView ivBigV;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUserTitle)
    TextView tvUserTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.btnLogout)
    Button btnLogout;
    /**
     * Both dialogs are built once in initData and reused; onClick shows them, so they must exist
     * before the first click.
     */
    private DialogPlus sexDialog;
    private DialogPlus photoDialog;
    /**
     * Shared between takePicture, pickPicture, cropPicture and onActivityResult; cropPicture
     * points it at head_crop.jpeg, and the CUT branch and uploadPhoto read that file.
     */
    private File headFile;
    private Uri headFileUri;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine_info);
    }

    @Override
    public void initViews() {
        initTitle(R.string.mine_info);
        // Binds the @BindView fields and @OnClick handler to the layout set in setContentView; no
        // bound view can be used before this.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Only builds the dialogs; the profile text is filled in onResume instead.
        initPhotoDialog();
        initSexDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so values saved by MineInfoEditActivity or the
        // network callbacks below replace the old text.
        tvTopNick.setText(SharedPref.getString("nickname"));
        String email = SharedPref.getString("email");
        // An empty stored email shows a placeholder prompt instead of a blank line.
        tvMail.setText(TextUtils.isEmpty(email) ? "编辑邮箱" : email);
        tvCode.setText("学号：" + SharedPref.getString("userCode"));
        tvNick.setText(SharedPref.getString("nickname"));
        tvSex.setText(SharedPref.getString("sex"));
        tvSign.setText(SharedPref.getString("sign"));
        tvArea.setText(SharedPref.getString("area"));
        tvUserTitle.setText(SharedPref.getString("title"));
        tvLevel.setText(SharedPref.getString("level"));
        // The badge shows only when isCertified is exactly "1"; any other stored value hides it.
        ivBigV.setVisibility(SharedPref.getString("isCertified").equals("1") ? View.VISIBLE: View.GONE);
        Glide.with(context).load(SharedPref.getString("avatar")).apply(GlideUtils.GlideCircleOptions).into(ivAvatar);
        // The level row is hidden only when brandInfo is stored and its parsed brandId is
        // non-zero; an empty brandInfo or a brandId of 0 keeps the row visible.
        if (!SharedPref.getString("brandInfo").isEmpty() && Integer.valueOf(GsonUtils.parseJson(SharedPref.getString("brandInfo"), BrandInfo.class).getBrandId()) != 0){
            rlLevel.setVisibility(View.GONE);
        }else {
            rlLevel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {

    }

    /**
     * One handler for all clickable rows; nick, title, sign and email share MineInfoEditActivity
     * and differ only in the "type" extra.
     */
    @OnClick({R.id.btnLogout, R.id.rlNick, R.id.rlTitle, R.id.ivAvatar, R.id.rlSex, R.id.rlArea, R.id.rlSign, R.id.rlSetting, R.id.tvMail, R.id.rlLevel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLevel:
                startActivity(new Intent(context, LevelActivity.class));
                break;
            case R.id.ivAvatar:
                photoDialog.show();
                break;
            case R.id.rlNick:
                startActivity(new Intent(context, MineInfoEditActivity.class).putExtra("type", "nick"));
                break;
            case R.id.rlTitle:
                startActivity(new Intent(context, MineInfoEditActivity.class).putExtra("type", "title"));
                break;
            case R.id.rlSex:
                sexDialog.show();
                break;
            case R.id.rlArea:
                new MaterialDialog.Builder(context)
                        .title("修改地区")
                        .titleColorRes(R.color.app_main_color)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .itemsColorRes(R.color.black)
                        .backgroundColorRes(R.color.white)
                        .input("", tvArea.getText().toString(), new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                            }
                        })
                        .positiveText(getString(R.string.ok))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Whatever is in the text field is sent, including an empty
                                // string; setArea updates the label only after the server accepts
                                // it.
                                String area = dialog.getInputEditText().getText().toString();
                                setArea(area);
                                dialog.dismiss();
                            }
                        })
                        .negativeText(getString(R.string.cancel))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.rlSign:
                startActivity(new Intent(context, MineInfoEditActivity.class).putExtra("type", "sign"));
                break;
            case R.id.rlSetting:
                startActivity(new Intent(context, MoreInfoActivity.class));
                break;
            case R.id.tvMail:
                startActivity(new Intent(context, MineInfoEditActivity.class).putExtra("type", "email"));
                break;
            case R.id.btnLogout:
                Logout.logout();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code, so headFile keeps
        // whatever the last step set.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_CAMERA:// 当选择拍照时调用
                    // The camera wrote its photo to the URI passed as EXTRA_OUTPUT, so data may
                    // carry nothing; the stored headFileUri is cropped instead.
                    cropPicture(headFileUri);
                    break;
                case PHOTO_REQUEST_GALLERY:// 当选择从本地获取图片时
                    // 做非空判断，当我们觉得不满意想重新剪裁的时候便不会报异常
                    if (data != null) {
                        // The gallery returns the chosen image's URI in data; that URI, not
                        // headFileUri, goes to the crop activity.
                        cropPicture(data.getData());
                    }
                    break;
                case PHOTO_REQUEST_CUT:// 返回的结果
                    try {
                        // headFile now points at head_crop.jpeg, the crop output. The file is
                        // compressed first so the round preview and the upload both use the
                        // compressed file.
                        BitmapHelper.compressBitmap(headFile.getAbsolutePath());
                        ivAvatar.setImageBitmap(BitmapHelper.toRoundBitmap(getDiskBitmap(headFile.getAbsolutePath())));
                        uploadPhoto();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Returns null when the file does not exist or decoding throws; the caller passes the result
     * straight to toRoundBitmap.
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
        List<String> stringList = new ArrayList<>();
        stringList.add("相册");
        stringList.add("拍照");
        photoDialog = DialogPlus.newDialog(context)
                .setAdapter(new SelectAdapter(context, stringList))
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Position 1 opens the gallery picker and position 2 the camera; any other
                        // position only closes the dialog.
                        switch (position) {
                            case 1:
                                pickPicture();
                                break;
                            case 2:
                                takePicture();
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * The camera intent starts only after CAMERA permission is granted; on denial a toast is shown
     * and headFile stays unchanged.
     */
    private void takePicture() {
        AndPermission.with(this)
                .permission(Manifest.permission.CAMERA)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // If no app can handle image capture, nothing happens and no result
                        // arrives.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            headFile = new File(getExternalCacheDir(), "head.jpeg");
                            // A content URI from AppFileProvider, rather than a file URI, is
                            // handed to the camera app for EXTRA_OUTPUT; onActivityResult crops
                            // this same URI.
                            headFileUri = AppFileProvider.getUriForFileCompact(getApplicationContext(), headFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, headFileUri);
                            startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showMessage("权限不足，无法拍摄头像！");
                    }
                }).start();
    }

    /**
     * Asks for read and write storage permission before opening the picker; on denial only a toast
     * is shown.
     */
    private void pickPicture() {
        AndPermission.with(this)
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            headFile = new File(getExternalCacheDir(), "head.jpeg");
                            headFileUri = AppFileProvider.getUriForFileCompact(getApplicationContext(), headFile);
                            AppFileProvider.setIntentDataAndType(getApplicationContext(), intent, "image/*", headFile, true);
                            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                        }
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.showMessage("您拒绝了权限，无法选取头像！");
                    }
                }).start();
    }

    /**
     * Asks the system crop activity for a square 250 by 250 JPEG written to a file and not
     * returned in the intent, because return-data is false.
     */
    private void cropPicture(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop activity read the source URI, whether it came from the camera's provider
        // URI or the gallery.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);// URI权限
        intent.putExtra("crop", "true");
        // aspectX , aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY是剪裁图片的宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        // headFile is reassigned here, before the crop starts, so the CUT branch of
        // onActivityResult reads the cropped output and not the source image.
        headFile = new File(getExternalCacheDir(), "head_crop.jpeg");
        headFileUri = Uri.fromFile(headFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, headFileUri);// 输出
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    private void initSexDialog() {
        List<String> stringList = new ArrayList<>();
        stringList.add("男");
        stringList.add("女");
        sexDialog = DialogPlus.newDialog(context)
                .setAdapter(new SelectAdapter(context, stringList))
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Position 1 sends "男" and position 2 sends "女"; the label changes only
                        // after the server reports success.
                        switch (position) {
                            case 1:
                                updateSex("男");
                                break;
                            case 2:
                                updateSex("女");
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * Sends the new area under the key "area_name" through User.setMoreInfo. The TextView and the
     * stored value change only when the server accepts it.
     */
    private void setArea(final String area) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.setMoreInfo");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("fildValue", "area_name");
        map.put("setValue", area);
        AsyncHttpClient client = new AsyncHttpClient();
        // HttpSort.sort turns the parameter map into the RequestParams that are posted.
        client.post("http://api.sample-app.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String result = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(result);
                    // ret 200 means the request was handled; success itself is data.code 0, and
                    // data.message is shown as a toast in both cases.
                    if (jsonObject.getInt("ret") == 200) {
                        jsonObject = jsonObject.getJSONObject("data");
                        if (jsonObject.getInt("code") == 0) {
                            tvArea.setText(area);
                            SharedPref.putString("area", area);
                        }
                        ToastUtils.showMessage(jsonObject.getString("message"));
                    }else if(jsonObject.getInt("ret")==401){
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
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

    /**
     * Same response handling as setArea, but through User.setSex, and it also closes the sex
     * dialog on success.
     */
    private void updateSex(final String sex) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.setSex");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("sex", sex);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.sample-app.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String result = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200) {
                        jsonObject = jsonObject.getJSONObject("data");
                        if (jsonObject.getInt("code") == 0) {
                            tvSex.setText(sex);
                            SharedPref.putString("sex", sex);
                            // The item click listener has already dismissed this dialog.
                            sexDialog.dismiss();
                        }
                        ToastUtils.showMessage(jsonObject.getString("message"));
                    }else if(jsonObject.getInt("ret")==401){
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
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

    /**
     * Uploads the cropped file in headFile as a multipart request. The stored avatar URL and the
     * image view change only on success.
     */
    private void uploadPhoto() {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("service", "User.setAvatar");
            map.put("userId", SharedPref.getString("USER_ID"));
            // The service and userId fields are built first; the file part is then added to the
            // same RequestParams.
            RequestParams params = HttpSort.sort(map);
            // The file part's key is the user id followed by "[0]", sent as head.jpeg with type
            // image/jpeg. If headFile cannot be opened, the outer catch skips the request.
            params.put(SharedPref.getString("USER_ID") + "[0]", new FileInputStream(headFile), "head.jpeg", "image/jpeg");
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("http://api.sample-app.example/v1_1/", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        String result = new String(responseBody, "UTF-8");
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("ret") == 200) {
                            jsonObject = jsonObject.getJSONObject("data");
                            if (jsonObject.getInt("code") == 0) {
                                // The server's returned url becomes the stored avatar, and
                                // onResume loads it on later visits. Glide reloads it here in
                                // place of the local round preview.
                                SharedPref.putString("avatar", jsonObject.getString("url"));
                                Glide.with(context).load(SharedPref.getString("avatar")).apply(GlideUtils.GlideCircleOptions).into(ivAvatar);
                            }
                            ToastUtils.showMessage(jsonObject.getString("message"));
                        }else if(jsonObject.getInt("ret")==401){
                            ToastUtils.showMessage(R.string.login_off_message);
                            Logout.logout();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
