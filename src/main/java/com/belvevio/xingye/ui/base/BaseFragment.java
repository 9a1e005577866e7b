/*
 * Base for fragments that mirrors the activity base: onCreateView inflates the layout from
 * getLayoutId unless that returns -1. It then calls initViews, initListeners and initData in that
 * order and returns rootView. findViewById and the initTitle overloads search rootView for the
 * shared title bar ids.
 */
package com.belvevio.xingye.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.KeyBoardUtils;

/**
 * 作为其它Fragment的基类 把{@Link Context} 、控件的初始化写在子类中
 */

public abstract class BaseFragment extends Fragment {

    protected Context context;

    protected View rootView;

    protected TextView tvTitle;

    protected TextView tvTitleButton;

    protected RelativeLayout rlBack;

    protected ImageView ivTitleButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // With -1, rootView stays as it was unless initViews assigns it, and findViewById would
        // throw NullPointerException on a null rootView; the subclass must then build and set
        // rootView itself.
        if (getLayoutId() != -1) rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        initListeners();
        initData();
        return rootView;
    }

    protected View findViewById(int id) {
        return rootView.findViewById(id);
    }

    protected void initTitle(String title) {
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area finishes the host activity directly; unlike the activity base,
                // this class has no doBeforeFinish hook.
                getActivity().finish();
                KeyBoardUtils.closeKeyboard(getActivity());
            }
        });
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(title);
    }

    protected void initTitle(String title, int buttonId) {
        initTitle(title);
        // The button kind follows the resource type: a string fills the text button, a drawable or
        // color is set on the image button, and any other type changes nothing.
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
     * 返回一个-1 表示完全使用自定义的View
     */
    protected abstract int getLayoutId();

    /**
     * Method_description : 该方法在布局加载后被调用
     */
    protected abstract void initViews();

    /**
     * Method_description : 该方法应该在  对应的initViews之后被调用
     */
    protected abstract void initListeners();

    protected abstract void initData();

    protected void finish() {
        // getActivity() returns null once the fragment is detached, and this check avoids a crash
        // in that case.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
