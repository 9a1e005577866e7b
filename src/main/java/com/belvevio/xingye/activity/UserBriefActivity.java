/*
 * Lets the user edit a short text, prefilled from the value stored under "brief", and returns the
 * edited text to the caller as the "brief" extra with RESULT_OK when submit is pressed; the text
 * is not saved here.
 */
package com.belvevio.xingye.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.SharedPref;

public class UserBriefActivity extends BaseActivity {
    private EditText etBrief;
    private Button btnSubmit;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_user_info);
    }

    @Override
    public void initViews() {
        initTitle(getString(R.string.mine_more_brief));

        etBrief = (EditText) findViewById(R.id.etOpinion);
        etBrief.setText(SharedPref.getString("brief"));
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
    }

    @Override
    public void initListeners() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent back as typed, including an empty string if the field was
                // cleared.
                setResult(RESULT_OK, new Intent().putExtra("brief", etBrief.getText().toString()));
                finish();
            }
        });
    }

    @Override
    public void initData() {
        etBrief.setText(SharedPref.getString("brief"));
    }
}
