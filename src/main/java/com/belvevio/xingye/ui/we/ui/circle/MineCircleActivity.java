/*
 * Screen that hosts a CircleModuleFragment in its flContainer under a fixed title; launch starts
 * it from any Context, and the overrides supply the layout, title and fragment to the BaseActivity
 * hooks.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.content.Context;
import android.content.Intent;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.we.model.CircleType;

public class MineCircleActivity extends BaseActivity {


    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineCircleActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine_circle);
    }

    @Override
    public void initViews() {
        initTitle("我的动态");
    }

    @Override
    public void initData() {
        // The fragment is added in initData with true, CircleType.CLASS and an empty string as its
        // arguments.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flContainer, CircleModuleFragment.newInstance(true,CircleType.CLASS,""))
                .commit();
    }

    @Override
    public void initListeners() {
    }
}
