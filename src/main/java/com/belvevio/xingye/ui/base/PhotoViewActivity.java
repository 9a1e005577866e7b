/*
 * Full-screen image pager launched in view or delete mode with a start position and a path list.
 * Each page is a zoomable TouchImageView loaded by Glide, and the toolbar shows "current/total".
 * In delete mode, each removal rewrites the result with the remaining paths and rebuilds the
 * pages.
 */
package com.belvevio.xingye.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.view.ImageGallery.TouchImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 图片浏览：查看，或删除（删除后把剩下的图片路径作为结果 imagePaths 返回）
 */
public class PhotoViewActivity extends BaseActivity {
    /**
     * Intent extra keys; IMAGE_PATHS is also the key of the returned list.
     */
    private static final String TYPE = "type";
    private static final String POSITION = "position";
    private static final String IMAGE_PATHS = "imagePaths";
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_DELETE = 1;

    @BindView(R.id.btnFinish)
    Button btnFinish;
    @BindView(R.id.flFinish)
    FrameLayout flFinish;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tbBase)
    Toolbar tbBase;
    @BindView(R.id.vpPhoto)
    ViewPager vpPhoto;
    @BindView(R.id.flSelect)
    FrameLayout flSelect;
    @BindView(R.id.cbCheck)
    CheckBox cbCheck;

    private ArrayList<String> imagePaths;
    private PagerAdapter adapter;

    public static void launchTypeView(Context context, int position, ArrayList<String> imagePaths) {
        context.startActivity(new Intent(context, PhotoViewActivity.class).putExtra(TYPE, TYPE_VIEW)
                .putExtra(POSITION, position).putStringArrayListExtra(IMAGE_PATHS, imagePaths));
    }

    /**
     * Needs an Activity because the remaining paths come back through onActivityResult with
     * requestCode. Leaving without deleting sets no result, so the default RESULT_CANCELED
     * arrives.
     */
    public static void launchTypeDelete(Activity activity, int position, ArrayList<String> imagePaths, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PhotoViewActivity.class).putExtra(TYPE, TYPE_DELETE)
                .putExtra(POSITION, position).putStringArrayListExtra(IMAGE_PATHS, imagePaths), requestCode);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_photo_view);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        //只有删除模式显示删除按钮，选择框不用
        ivDelete.setVisibility(getIntent().getIntExtra(TYPE, TYPE_VIEW) == TYPE_DELETE ? View.VISIBLE : View.GONE);
        flSelect.setVisibility(View.GONE);
    }

    @Override
    public void initListeners() {
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        // Swiping changes the index, so the counter is refreshed here. A delete can keep the same
        // index, so delete calls updateTitle itself.
        vpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
    }

    @Override
    public void initData() {
        // 复制一份，删除时不改动调用方的列表
        imagePaths = new ArrayList<>(getIntent().getStringArrayListExtra(IMAGE_PATHS));
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return imagePaths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new view added to the container and returned as its own key,
                // which isViewFromObject compares by identity.
                TouchImageView imageView = new TouchImageView(context);
                Glide.with(context).load(imagePaths.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // 删除后全部页面重建
                return POSITION_NONE;
            }
        };
        vpPhoto.setAdapter(adapter);
        // ViewPager clamps a position that lies outside the list.
        vpPhoto.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
        updateTitle();
    }

    private void updateTitle() {
        // Pages are 0-based, so index 0 of 3 paths reads "1/3".
        tbBase.setTitle((vpPhoto.getCurrentItem() + 1) + "/" + imagePaths.size());
    }

    /**
     * 删除当前图片，每删一张就把剩下的路径设为结果；删完了关闭
     */
    private void delete() {
        // Example: paths [a, b, c] at index 2. Removing c leaves [a, b], the pager clamps to index
        // 1 after the refresh, and the title reads "2/2".
        imagePaths.remove(vpPhoto.getCurrentItem());
        // The result is written before the empty check, so closing after the last delete still
        // returns RESULT_OK with an empty list.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(IMAGE_PATHS, imagePaths));
        if (imagePaths.isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }
}
