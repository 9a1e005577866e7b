/*
 * Base for screens that fixes the setup order in onCreate: the subclass sets its layout, then
 * finds its views, then wires listeners, then loads data. The initTitle overloads bind the shared
 * title bar (back area, title text, and an optional text or image button). They therefore only
 * work after setContentView has installed a layout containing those ids. Tapping the back area
 * runs the doBeforeFinish hook, finishes the activity and closes the keyboard.
 */
package com.belvevio.xingye.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.KeyBoardUtils;
import com.belvevio.xingye.utils.TLog;

/**
 * Description: 作为其它activity的基类可以把{@Link Context} 、控件的初始化写在子类中
 */

public abstract class BaseActivity extends AppCompatActivity {


    protected Context context;
    protected RelativeLayout rlBack;
    protected TextView tvTitle;
    protected TextView tvTitleButton;
    protected TextView tvTitleEdit;
    protected ImageView ivTitleButton;
    protected final String TAG = this.getClass().toString();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the setup calls so that subclass setup code and the back-click handler
        // can already use it.
        context = this;
        setContentView();
        initViews();
        initListeners();
        initData();
        TLog.i("current activity is" + TAG);
    }

    protected void initTitle(String title) {
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doBeforeFinish();
                finish();
                // The keyboard is closed after finish() is requested; finish only schedules the
                // teardown, so the activity can still be used here.
                KeyBoardUtils.closeKeyboard((Activity) context);
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
    }

    protected void initTitle(int titleId) {
        initTitle(getString(titleId));
    }

    protected void initTitle(String title, String buttonText) {
        initTitle(title);
        tvTitleButton = (TextView) findViewById(R.id.tvTitleButton);
        tvTitleButton.setText(buttonText);
    }

    protected void initTitle(String title, int buttonId) {
        initTitle(title);
        ivTitleButton = (ImageView) findViewById(R.id.ivTitleButton);
        ivTitleButton.setImageResource(buttonId);
    }

    protected void initTitle(int titleId, int buttonId) {
        initTitle(titleId);
        // The resource type name decides the button kind: a string id fills the text button, while
        // a drawable or color id is set on the image button; any other type leaves both untouched.
        if ("string".equals(getResources().getResourceTypeName(buttonId))) {
            tvTitleButton = (TextView) findViewById(R.id.tvTitleButton);
            tvTitleButton.setText(buttonId);
        } else if ("drawable".equals(getResources().getResourceTypeName(buttonId))) {
            ivTitleButton = (ImageView) findViewById(R.id.ivTitleButton);
            ivTitleButton.setImageResource(buttonId);
        } else if ("color".equals(getResources().getResourceTypeName(buttonId))) {
            ivTitleButton = (ImageView) findViewById(R.id.ivTitleButton);
            ivTitleButton.setImageResource(buttonId);
        }
    }


    /**
     * Hook for subclasses that runs just before finish() when the back area is tapped; it does
     * nothing by default.
     */
    protected void doBeforeFinish() {
    }

    /**
     * Method_description :子类需要重写该方法，初始化layout
     */
    public abstract void setContentView();

    public abstract void initViews();

    /**
     * 该方法应该在  对应的setContentView后被调用
     */
    public abstract void initListeners();

    public abstract void initData();

    protected void closeKeyboard() {
        KeyBoardUtils.closeKeyboard(this);
    }
}
