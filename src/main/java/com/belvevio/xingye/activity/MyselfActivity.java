/*
 * Shows the activity_myself layout. This screen extends the base package's BaseActivity and sets
 * its layout directly in onCreate.
 */
package com.belvevio.xingye.activity;

import android.os.Bundle;

import com.belvevio.xingye.R;
import com.belvevio.xingye.base.BaseActivity;

public class MyselfActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myself);
    }
}
