/*
 * Screen like MineCircleActivity whose title and fragment depend on a type string passed through
 * the launching Intent under the "type" extra.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.content.Context;
import android.content.Intent;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.we.model.CircleType;

public class MineCircleOldActivity extends BaseActivity {
private static final String TYPE="type";


    public static void launch(Context context,String type) {
        context.startActivity(new Intent(context, MineCircleOldActivity.class).putExtra(TYPE,type));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine_circle);
    }

    @Override
    public void initViews() {
        // The title is the first string only when type equals CircleType.CIRCLE; any other type
        // gets the second.
        initTitle(getIntent().getStringExtra(TYPE).equals(CircleType.CIRCLE) ? "我的动态" : "我的班级");
    }

    @Override
    public void initData() {
        // The same type string is passed on to the fragment, so title and content come from one
        // extra.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flContainer, CircleModuleFragment.newInstance(true,getIntent().getStringExtra(TYPE)))
                .commit();
    }

    @Override
    public void initListeners() {
    }
}
