/*
 * Shows the settings screen for one friend, picked by the "userId" intent extra: the "area" extra,
 * the friend's call name, a row that opens NickEditActivity, and a delete button behind a confirm
 * dialog. userId is read in initListeners, and the member lookup, click handlers and onResume all
 * use it, so initListeners must run before onResume. The screen closes through a Realm change
 * listener, not from the delete handler.
 */
package com.belvevio.xingye.ui.contracts;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.NickEditActivity;
import com.belvevio.xingye.im.db.DBManager;
import com.belvevio.xingye.im.db.ServerDB;
import com.belvevio.xingye.im.entity.IMMember;
import com.belvevio.xingye.ui.base.BaseActivity;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;

public class PersonEditActivity extends BaseActivity {


    @BindView(R.id.llEdit)
    RelativeLayout llEdit;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.btnDelete)
    Button btnDelete;
    /**
     * Friend id from the "userId" extra; it keys the nickname edit, the delete call and both
     * DBManager lookups.
     */
    private String userId;
    private Realm realm;
    private IMMember member;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_person_edit);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        initTitle(R.string.person_friend_setting);
    }

    @Override
    public void initListeners() {
        userId = getIntent().getStringExtra("userId");

        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, NickEditActivity.class).putExtra("userId", userId));
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(context)
                        .title("提示")
                        .content("确认删除好友？")
                        .positiveText(context.getString(R.string.ok))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                                // Only the server delete is sent here; leaving the screen waits
                                // for the member's status to turn "0" in the listener below.
                                ServerDB.deleteFriend(userId);
                            }
                        }).negativeText(context.getString(R.string.cancel))
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        // Held open for the whole activity and closed in onDestroy.
        realm = Realm.getDefaultInstance();
        member = DBManager.getMember(userId);
        // Status "0" means the friend is gone, for example after a confirmed delete, so the screen
        // closes. member must exist in the local DB, since the listener is added without a null
        // check.
        member.addChangeListener(new RealmChangeListener<RealmModel>() {
            @Override
            public void onChange(RealmModel element) {
                if ("0".equals(member.getStatus())) {
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        tvArea.setText(getIntent().getStringExtra("area"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume rather than once in initData, so a name changed in NickEditActivity
        // shows when the user returns.
        tvNick.setText(DBManager.getFriendCall(userId));
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }
}
