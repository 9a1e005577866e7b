package com.belvevio.xingye.fragment;

import android.view.View;
import android.widget.TextView;

import com.belvevio.xingye.base.BaseFragment;

/**
 * Shows a single TextView with a fixed placeholder text and loads no data.
 */
public class PingLunFragment extends BaseFragment {
    @Override
    public View initView() {
        TextView tv = new TextView(getContext());
        tv.setText("PingLunFragmrnt");
        return tv;
    }

    @Override
    public void initData() {
        super.initData();
    }
}
