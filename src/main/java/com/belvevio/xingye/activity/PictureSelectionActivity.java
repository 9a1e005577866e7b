/*
 * Lists each image the media store reports for external storage in a three-column grid, lets the
 * user tick up to nine of them, and returns the ticked file paths to the caller. Each PhotoInfo in
 * data carries its own selected flag. The grid click handler flips that flag, the adapter reads it
 * to show the check mark, and the submit handler collects it. Paths passed in under the "allow"
 * extra start out ticked.
 */
package com.belvevio.xingye.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.CommonAdapter;
import com.belvevio.xingye.adapter.CommonViewHolder;
import com.belvevio.xingye.entity.PhotoInfo;
import com.belvevio.xingye.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//图片选择界面
public class PictureSelectionActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_submit;//处理按钮
    private GridView gv_image_list;//图片列表
    private List<PhotoInfo> data = new ArrayList<>();//所有图片
    /**
     * Recounted from data at the start of each grid click rather than kept in step with the flags,
     * so it is only accurate right after that loop.
     */
    private int total = 0;//选中的图片个数
    /**
     * Paths to pre-tick, read in initData; a photo is marked selected only when its media store
     * path equals one of these strings exactly.
     */
    private ArrayList<String> allow;//需要确定的图片
    private int screenWidth;//屏幕宽度

    private CommonAdapter commonAdapter;//图片列表适配器
    private ImageLoader imageLoader = ImageLoader.getInstance();//加载图片工具类
    private DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.fx_default_image).showImageOnFail(R.drawable.fx_default_image).build();//图片加载显示配置

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_picture_selection);
    }

    @Override
    public void initViews() {
        btn_submit = (Button) findViewById(R.id.btn_submit);
        gv_image_list = (GridView) findViewById(R.id.gv_image_list);
    }

    @Override
    public void initData() {
        allow = getIntent().getStringArrayListExtra("allow");//获取需要确定的图片
        gv_image_list.setNumColumns(3);//设置列表的列数
        gv_image_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {//列表的点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Counting from scratch means the limit check below sees the selection as it
                // stands at this click.
                total = 0;//重新标记选中图片个数
                for (PhotoInfo photoInfo : data) {
                    if (photoInfo.isSelect()) {
                        total++;
                    }
                }

                PhotoInfo photoInfo = data.get(position);//被点击的图片信息
                // Below nine ticked, any photo toggles. At nine, a ticked photo can still be
                // unticked but an unticked one is refused with a toast. For example, with 8 ticked
                // a new tap makes 9, and the next tap on an unticked photo only shows the toast.
                if (total < 9) {
                    photoInfo.setSelect(!photoInfo.isSelect());//总选择张数小于九,则切换选中状态
                } else {
                    if (photoInfo.isSelect()) {
                        photoInfo.setSelect(!photoInfo.isSelect());//已选中的图片取消选中
                    } else {
                        Toast.makeText(getBaseContext(), "最多只能选择9张图片", Toast.LENGTH_SHORT).show();
                    }
                }

                commonAdapter.notifyDataSetChanged();//刷新界面
            }
        });
        btn_submit.setOnClickListener(this);

        // No projection, selection or sort order is given, so each row of the external images
        // table becomes one PhotoInfo in provider order; only the DATA column, the file path, is
        // read.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);//媒体数据库

        while (cursor.moveToNext()) {//获取图片信息
            PhotoInfo photoInfo = new PhotoInfo();
            photoInfo.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
            photoInfo.setSelect(false);

            data.add(photoInfo);
        }
        cursor.close();

        // Each cell's image is sized to a third of this width to match the three columns; for
        // example, 1080 px gives 360 x 360 px squares.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;//获取屏幕宽度

        commonAdapter = new CommonAdapter<PhotoInfo>(getBaseContext(), R.layout.item_image_list) {
            @Override
            public void convert(CommonViewHolder holder, PhotoInfo t, int pos) {
                ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);
                iv_image.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 3, screenWidth / 3));

                if (t.isSelect()) {
                    holder.getView(R.id.iv_is_select).setVisibility(View.VISIBLE);
                    ((ImageView) holder.getView(R.id.iv_is_select)).setImageResource(R.drawable.checkbox_ok_share);
                } else {
                    holder.getView(R.id.iv_is_select).setVisibility(View.GONE);
                }

                // The stored path is turned into a file URI; an empty URI or a failed load shows
                // fx_default_image as set in displayImageOptions.
                imageLoader.displayImage("file:///" + t.getPath(), iv_image, displayImageOptions, null);//加载图片并显示
            }
        };
        gv_image_list.setAdapter(commonAdapter);

        // Pre-ticks photos before the list reaches the adapter. An allowed path that matches no
        // media store entry is simply not ticked, so it is not among the paths returned on submit.
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < allow.size(); j++) {
                if (data.get(i).getPath().equals(allow.get(j))) {
                    data.get(i).setSelect(true);
                }
            }
        }

        commonAdapter.addAll(data);//加入数据
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Paths are collected in grid order, not in the order they were ticked, and go
                // back to the caller under "imageList" with RESULT_OK.
                ArrayList<String> tmp = new ArrayList<>();//处理后的图片类
                for (PhotoInfo photoInfo : data) {//遍历所有图片
                    if (photoInfo.isSelect()) {//判断选中状态
                        tmp.add(photoInfo.getPath());//添加图片路径
                    }
                }

                Intent intent = new Intent(getBaseContext(), AddDynamicActivity.class);
                intent.putStringArrayListExtra("imageList", tmp);
                setResult(RESULT_OK, intent);//设置数据传到上个页面
                finish();
                break;
        }

    }
}
