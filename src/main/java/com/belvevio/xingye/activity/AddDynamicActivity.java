/*
 * Lets the user compose a post with text, an optional money amount, a tag and photos, and uploads
 * it all as one multipart POST. The "type" extra read in initData decides which fields are shown,
 * and publishDynamic later maps it to a ctype value. The selectedPhoto list is shared by the grid
 * adapter, the photo-source popup, the gallery viewer and the upload loop. Each child screen
 * reports back through onActivityResult, told apart by request codes 0, 1, 2 and PHOTOS_VIEW. The
 * title button starts the upload and stays disabled until the request finishes, fails or is
 * stopped early.
 */
package com.belvevio.xingye.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.AddImageAdapter;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.PixelConversion;
import com.belvevio.xingye.oldUtils.TimeUtils;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.JumpDialog;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.view.ImageGallery.ImageGalleryUrlActivity;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AddDynamicActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request code for the gallery viewer opened by imageBrower; its result replaces selectedPhoto
     * with the paths the viewer hands back.
     */
    private static final int PHOTOS_VIEW = 4;
    private LinearLayout rl_tag;
    private EditText et_money, et_content;
    private GridView gv_add_photo;
    private AddImageAdapter addImageAdapter;
    private ArrayList<String> selectedPhoto = new ArrayList<String>(); // 已选中的照片存放集合
    private PopupWindow selectPicture;
    /**
     * Set just before the camera starts and read when request 0 returns, so each new capture
     * overwrites the previous value.
     */
    private Uri uri;
    private RelativeLayout rlBack;
    private TextView tvTitle, tv_right_button, tv_tag, tv_choice_title;
    private View v_line_tag, v_line_text;

    /**
     * classesId is sent as classesId and textId as labelId; textId is only filled for type 1, and
     * textTag is the tag text shown in tv_tag.
     */
    private String type, classesId, ctype, textTag, textId;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_add_dynamic);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        this.gv_add_photo = (GridView) findViewById(R.id.gv_add_photo);
        this.rl_tag = (LinearLayout) findViewById(R.id.rl_tag);
        this.tv_tag = (TextView) findViewById(R.id.tv_tag);
        this.et_money = (EditText) findViewById(R.id.et_money);
        this.et_content = (EditText) findViewById(R.id.et_content);
        this.v_line_tag = findViewById(R.id.v_line_tag);
        this.v_line_text = findViewById(R.id.v_line_text);
        this.tv_choice_title = (TextView) findViewById(R.id.tv_choice_title);
    }

    @Override
    public void initListeners() {
        gv_add_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // 点击了最后一个元素（添加按钮）则弹出选择图片窗口
                if (position < selectedPhoto.size()) {
                    // Positions below the list size are photos; the viewer opens at that index
                    // with the whole list.
                    imageBrower(position, selectedPhoto);
                }
                else {
                    // Any other position is the add cell; tapping it while the popup is showing
                    // closes the popup instead of opening it again.
                    if (selectPicture.isShowing()) {
                        selectPicture.dismiss();
                    }
                    else {
                        closeKeyboard();
                        // 显示窗口
                        selectPicture.showAtLocation((View) findViewById(R.id.ll_main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
                    }
                }
            }
        });
        rl_tag.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The launching intent must supply "type", since equals is called on it directly. Values
        // other than 1, 2 and 3 leave classesId null and keep the full layout.
        type = getIntent().getStringExtra("type");
        // Type 1 is a help request: money field and tag picker stay visible, classesId is fixed to
        // "0", and the picked tag later goes to textId.
        if (type.equals("1")) {
            classesId = "0";
            initTitle("发布", "发布求助");
            tv_choice_title.setText("设置标签");
            et_content.setHint("现在，整个江湖都是你的");
        }
        else if (type.equals("2")) {
            // Type 2 hides the tag row, both divider lines and the money field, leaving only text
            // and photos.
            classesId = "0";
            initTitle("发布", "发送");
            rl_tag.setVisibility(View.GONE);
            v_line_tag.setVisibility(View.GONE);
            v_line_text.setVisibility(View.GONE);
            et_money.setVisibility(View.GONE);
            et_content.setHint("亲，留点智慧呗，不要放广告哈");
        }
        else if (type.equals("3")) {
            // Type 3 starts with the class from the classId and className extras, which the tag
            // screen can replace; only the money field and one divider are hidden.
            classesId = getIntent().getStringExtra("classId");
            tv_tag.setText(getIntent().getStringExtra("className"));
            initTitle("发布", "发送");
            et_money.setVisibility(View.GONE);
            v_line_text.setVisibility(View.GONE);
            tv_choice_title.setText("");
            et_content.setHint("亲，留点智慧呗，不要放广告哈");
        }
        // The popup must exist before any grid tap or button click, because onItemClick and
        // onClick use selectPicture without a null check.
        selectPicturePopupWindow();
        // The adapter gets the same list object, so later in-place changes show after
        // notifyDataSetChanged.
        addImageAdapter = new AddImageAdapter(getBaseContext(), selectedPhoto);
        gv_add_photo.setAdapter(addImageAdapter);
        this.addImageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initTitle(String title, String rightButton) {
        this.tv_right_button = (TextView) findViewById(R.id.tvTitleButton);
        this.tv_right_button.setOnClickListener(this);
        this.tv_right_button.setText(rightButton);
        this.tv_right_button.setBackgroundResource(R.drawable.shape_right_pay_bottom);
        // Padding of 5dp left and right and 3dp top and bottom, converted to pixels for the
        // current screen density.
        this.tv_right_button.setPadding(PixelConversion.dip2px(getBaseContext(), 5), PixelConversion.dip2px(getBaseContext(), 3), PixelConversion.dip2px(getBaseContext(), 5), PixelConversion.dip2px(getBaseContext(), 3));
        this.tvTitle = (TextView) findViewById(R.id.tvTitle);
        this.tvTitle.setText(title);
        this.rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        this.rlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A single handler serves the title bar, the tag row and the popup's buttons, told apart
        // by view id.
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvTitleButton:
                publishDynamic(); // 发布动态
                break;
            case R.id.rl_pop_main_layout: // 点击了背景
                if (selectPicture.isShowing()) {
                    selectPicture.dismiss();
                }
                break;
            case R.id.btn_take_photo: // 点击了拍照
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The output path is built from the current time through StorageUtils, and any
                // file already at that path is deleted so the camera writes a fresh image.
                File file = StorageUtils.getOwnCacheDirectory(getApplicationContext(), ".belvevio" + TimeUtils.getTime() + ".jpg");
                if (file.exists()) {
                    file.delete();
                }
                uri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // The result arrives as request 0 in onActivityResult, which reads uri to add the
                // new path.
                startActivityForResult(intent, 0);
                selectPicture.dismiss();
                break;
            case R.id.btn_pick_photo: // 点击了从相册取
                Intent intent1 = new Intent(getBaseContext(), PictureSelectionActivity.class);
                // The current selection is passed as "allow"; the picker's result (request 1)
                // replaces the whole list rather than adding to it.
                intent1.putStringArrayListExtra("allow", selectedPhoto);
                startActivityForResult(intent1, 1);
                selectPicture.dismiss();
                break;
            case R.id.btn_cancel: // 点击了取消
                if (selectPicture.isShowing()) {
                    selectPicture.dismiss();
                }
                break;
            case R.id.rl_tag:
                Intent intent2 = new Intent(getBaseContext(), SetTagActivity.class);
                intent2.putExtra("type", type);
                // The tag screen gets type. Its result (request 2) fills textId for type 1 and
                // classesId for the other types.
                startActivityForResult(intent2, 2);
                break;
        }
    }

    /**
     * Builds the photo-source popup once. It fills the whole screen, so a tap on the backdrop
     * (rl_pop_main_layout) reaches onClick and closes it.
     */
    private void selectPicturePopupWindow() {
        View popupView = getLayoutInflater().inflate(R.layout.popup_window_select_picture, null);
        selectPicture = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        selectPicture.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        selectPicture.setOutsideTouchable(true);
        selectPicture.setFocusable(true);
        selectPicture.setTouchable(true);// 设置PopupWindow可触摸
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        selectPicture.setBackgroundDrawable(dw);// 设置这个在popupwindow中的其他地方也可以消失
        selectPicture.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); // 防止虚拟软键盘被弹出菜单遮住
        Button btn_take_photo = (Button) popupView.findViewById(R.id.btn_take_photo);
        Button btn_pick_photo = (Button) popupView.findViewById(R.id.btn_pick_photo);
        Button btn_cancel = (Button) popupView.findViewById(R.id.btn_cancel);
        RelativeLayout rl_main_layout = (RelativeLayout) popupView.findViewById(R.id.rl_pop_main_layout);
        LinearLayout ll_layout = (LinearLayout) popupView.findViewById(R.id.ll_pop_layout);
        btn_take_photo.setOnClickListener(this);
        btn_pick_photo.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        rl_main_layout.setOnClickListener(this);
        // Giving the inner panel a listener makes it take the taps on it. onClick has no case for
        // its id, so such a tap neither closes the popup nor reaches the backdrop.
        ll_layout.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (selectedPhoto.size() < 9) { // 添加一个元素
                selectedPhoto.add(uri.toString().replace("file:///", ""));
            }
            notifyDataSetChanged();
        }
        // 从相册选择
        else if (requestCode == 1 && resultCode == RESULT_OK) {
            // The picker returns the complete new selection under "imageList", so the old list is
            // cleared first. data must not be null here.
            ArrayList<String> paths = data.getStringArrayListExtra("imageList");
            selectedPhoto.clear();
            for (String path : paths) {
                selectedPhoto.add(path);
            }
            notifyDataSetChanged();
        }
        else if (requestCode == 2 && resultCode == RESULT_OK) {
            // For type 1 the tag id becomes textId and is sent as labelId; for other types it
            // replaces classesId.
            if (type.equals("1")) {
                textId = data.getStringExtra("tagId");
            }
            else {
                classesId = data.getStringExtra("tagId");
            }
            textTag = data.getStringExtra("tag");
            tv_tag.setText(textTag);
        }
        else if (requestCode == PHOTOS_VIEW && resultCode == RESULT_OK) {
            selectedPhoto.clear();
            ArrayList<String> selectedPhotos = data.getStringArrayListExtra("photo");
            for (String picture : selectedPhotos) {
                selectedPhoto.add(picture.replace("file:///", ""));
            }
            notifyDataSetChanged();
        }
    }

    // 通知数据更改，刷新界面
    private void notifyDataSetChanged() {
        addImageAdapter.notifyDataSetChanged();
    }

    /**
     * 打开相册图片浏览器
     * @param position 点击位置
     * @param photos 照片地址集合
     */
    private void imageBrower(int position, List<String> photos) {
        String[] arraysPhotoUri = new String[photos.size()];
        for (int index = 0; index < photos.size(); index++) {
            // 为图片地址加上 file:/// 前缀
            arraysPhotoUri[index] = "file:///" + photos.get(index);
        }
        Intent intent = new Intent(getBaseContext(), ImageGalleryUrlActivity.class);
        intent.putExtra("image_urls", arraysPhotoUri);
        intent.putExtra("image_index", position);
        startActivityForResult(intent, PHOTOS_VIEW);
    }


    /**
     * Sends the post as one multipart request: the text fields go through HttpSort.sort, then each
     * photo is attached as a stream. The title button is disabled first and turned back on at
     * every exit: the missing-class return, a file that cannot be opened, and both response
     * callbacks.
     */
    @SuppressWarnings("deprecation")
    private void publishDynamic() {
        tv_right_button.setEnabled(false);
        try {
            // Type 1 maps to ctype "2", and types 2 and 3 map to ctype "1". Type 3 also needs a
            // class, so an empty classesId stops here with a toast.
            if (type.equals("1")) {
                ctype = "2";
            }
            else if (type.equals("2")) {
                ctype = "1";
            }
            else if (type.equals("3")) {
                ctype = "1";
                if (TextUtils.isEmpty(classesId)) {
                    Toast.makeText(getBaseContext(), "请选择标签", Toast.LENGTH_SHORT).show();
                    tv_right_button.setEnabled(true);
                    return;
                }
            }
            HashMap<String, String> paraMap = new HashMap<String, String>();
            paraMap.put("service", "Circle.publishMessage");
            paraMap.put("userId", SharedPref.getString("USER_ID"));
            paraMap.put("ctype", ctype);
            paraMap.put("classesId", classesId);
            paraMap.put("useMoney", et_money.getText().toString().trim());
            // labelId stays null unless a tag was picked on a type 1 screen. Address, longitude
            // and latitude are always sent as empty strings.
            paraMap.put("labelId", textId);
            paraMap.put("content", et_content.getText().toString().trim());
            paraMap.put("address", "");
            paraMap.put("longitude", "");
            paraMap.put("latitude", "");
            RequestParams params = HttpSort.sort(getApplication(), paraMap);
            if (selectedPhoto.size() > 0) {
                for (int i = 0; i < selectedPhoto.size(); i++) {// 添加要上传的文件
                    // Each file goes under a key built from the user id and its index. For
                    // example, user 42 with two photos gives keys 42[0] and 42[1], named
                    // public0.jpeg and public1.jpeg. A path that cannot be opened throws
                    // FileNotFoundException, and the post stops before any request is made.
                    params.put(SharedPref.getString("USER_ID") + "[" + i + "]", new FileInputStream(selectedPhoto.get(i)), "public" + i + ".jpeg", "image/jpeg");
                }
            }
            AsyncHttpClient client = new AsyncHttpClient();
            client.post("http://api.example/v1_1/", params, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers,
                                      byte[] responseBody) {
                    try {
                        String result = new String(responseBody, "UTF-8");
                        JSONObject jsonObject = new JSONObject(result);
                        // Only ret 200 is handled. Code 0 closes the screen and shows the server
                        // message, code 30 opens JumpDialog with the message, and any other code
                        // only shows the message.
                        if (jsonObject.getInt("ret") == 200) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            if (jsonData.getInt("code") == 0) {
                                finish();
                                ToastUtils.showMessage(jsonData.getString("message"));
                            }
                            else if (jsonData.getInt("code") == 30) {
                                JumpDialog.getInstance().showJumpDialog(jsonData.getString("message"), context);
                            }
                            else {
                                ToastUtils.showMessage(jsonData.getString("message"));
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    finally {
                        // finally turns the button back on even when the body fails to parse.
                        tv_right_button.setEnabled(true);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    tv_right_button.setEnabled(true);
                }
            });
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            tv_right_button.setEnabled(true);
        }
    }
}
