/*
 * Shows a paged, searchable, label-filtered list of circle posts. Loading is handed to
 * CircleModulePresenterImpl, and the fragment acts as its view by showing and hiding the refresh
 * spinner. The arguments set by newInstance (isMine, type and an optional friendId) configure the
 * presenter and decide which controls appear. The search key, a label pick, a pull, the
 * "updateCircle" bus event and the first load all call loadCircle(true, current search text,
 * current label); reaching the list end calls loadCircle(false, ...). For class circles, fetchData
 * records in hasTeam whether the user has any class, which the publish choices check.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.ui.base.BasePageFragment;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.label.LabelPopWindow;
import com.belvevio.xingye.ui.label.LabelType;
import com.belvevio.xingye.ui.we.contract.CircleModuleContract;
import com.belvevio.xingye.ui.we.model.CircleType;
import com.belvevio.xingye.ui.we.presenter.CircleModulePresenterImpl;
import com.belvevio.xingye.ui.we.ui.circle.model.CircleModel;
import com.belvevio.xingye.ui.we.ui.circle.model.ItemClass;
import com.belvevio.xingye.utils.DensityUtils;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.JumpDialog;
import com.belvevio.xingye.utils.RxBus;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.json.JSONObject;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CircleModuleFragment extends BasePageFragment implements CircleModuleContract.View {

    /**
     * Bundle keys. FRIEND_ID is set only by the three-argument newInstance; initViews reads it
     * with "" as the default, so the two-argument form gives the presenter an empty id.
     */
    private static final String IS_MINE = "isMine";
    private static final String TYPE = "type";
    private static final String FRIEND_ID = "friendId";
    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    @BindView(R.id.srlBase)
    SwipeRefreshLayout srlBase;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.vUp)
    View vUp;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.btnPublish)
    Button btnPublish;
    @BindView(R.id.llPop)
    FrameLayout flPop;

    Unbinder unbinder;

    private CircleModulePresenterImpl presenter;
    private LinearLayoutManager layoutManager;
    private LabelPopWindow labelPopWindow;

    /**
     * Registered under "updateCircle" in initListeners and unregistered with the same key and
     * instance in onDestroyView.
     */
    private Observable<Integer> observable;
    /**
     * Starts false and changes only after a getUserClasses reply with code 0. fetchData asks only
     * for CircleType.CLASS, so for other types, and until that reply arrives, the vote and normal
     * publish choices show the dialog instead.
     */
    private boolean hasTeam;


    public static CircleModuleFragment newInstance(boolean isMine, String type) {
        CircleModuleFragment fragment = new CircleModuleFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_MINE, isMine);
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static CircleModuleFragment newInstance(boolean isMine, String type, String sourceId) {
        CircleModuleFragment fragment = new CircleModuleFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_MINE, isMine);
        bundle.putString(TYPE, type);
        bundle.putString(FRIEND_ID, sourceId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void fetchData() {
        //查询是否加入班级
        if (CircleType.CLASS.equals(getArguments().getString(TYPE))) {
            CircleModel.getUserClasses(new HttpResponseHandler() {
                @Override
                protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                    // A non-zero code or a failed request leaves hasTeam at its previous value.
                    if (response.getInt("code") == 0) {
                        List<ItemClass> classList = GsonUtils.parseJsonArray(response.getString("list"), ItemClass.class);
                        if (classList.size() > 0) {
                            hasTeam = true;
                        } else {
                            hasTeam = false;
                        }
                    }
                }

                @Override
                protected void onFailed(int statusCode, Exception e) {

                }

            });
        }
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this, rootView);

        // The presenter is created here; initListeners and initData both call it, so they depend
        // on this having run first.
        presenter = new CircleModulePresenterImpl(getArguments().getBoolean(IS_MINE), getArguments().getString(TYPE), getArguments().getString(FRIEND_ID, ""));
        presenter.attachView(this);

        // Picking a label reloads from the first page, combining the new label with whatever is in
        // the search box.
        labelPopWindow = new LabelPopWindow(context, LabelType.CIRCLE, new LabelPopWindow.LabelListener() {
            @Override
            public void select(String label) {
                presenter.loadCircle(true, etSearch.getText().toString().trim(), label);
            }
        });

        // Search and publish controls are turned visible only for someone else's list. For the
        // user's own list they stay as the layout sets them.
        if (!getArguments().getBoolean(IS_MINE)) {
            llSearch.setVisibility(View.VISIBLE);
            btnPublish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.loadCircle(true, etSearch.getText().toString().trim(), labelPopWindow.getLabel());
                }

                // Returning true consumes every editor action, not only search, so the keyboard's
                // default handling never runs here.
                return true;
            }
        });

        observable = RxBus.getDefault().register("updateCircle", Integer.class);
        // Events are moved to the main thread because the reload touches views and the adapter.
        // The Integer payload is ignored: any post triggers a full reload.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                presenter.loadCircle(true, etSearch.getText().toString().trim(), labelPopWindow.getLabel());
            }
        });

        // 刷新、下拉
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCircle(true, etSearch.getText().toString().trim(), labelPopWindow.getLabel());
            }
        });

        // loadData fetches the next page (false keeps the current items).
        // findLastVisibleItemPosition reads layoutManager, which is assigned only in initData, so
        // the callback must not fire before that.
        presenter.getAdapter().setupLastScroll(rvBase, new BaseRvAdapter.CallBack() {
            @Override
            public void loadData() {
                presenter.loadCircle(false, etSearch.getText().toString().trim(), labelPopWindow.getLabel());
            }

            @Override
            public int findLastVisibleItemPosition() {
                return layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void initData() {
        forceUpdate = true;

        // The presenter reads the arguments before the first loadCircle below.
        presenter.parseIntent(getArguments());

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvBase.setLayoutManager(layoutManager);
        rvBase.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .size(DensityUtils.dp2px(5))
                .color(getResources().getColor(R.color.transparent))
                .build());
        rvBase.setAdapter(presenter.getAdapter());

        presenter.loadCircle(true, etSearch.getText().toString().trim(), labelPopWindow.getLabel());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showProgress() {
        srlBase.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        srlBase.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Must use the same key and observable instance as the register call in initListeners.
        RxBus.getDefault().unregister("updateCircle", observable);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_filter_list;
    }

    /**
     * ivLabel opens the label popup anchored at vUp. btnPublish toggles the flPop choice menu: if
     * it is open, it closes; otherwise a CIRCLE-type list goes straight to PublishNormalActivity
     * and other types open the menu. The flVote and flNormal choices check hasTeam, and either way
     * they close the menu.
     */
    @OnClick({R.id.ivLabel, R.id.btnPublish, R.id.flVote, R.id.flNormal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLabel:
                labelPopWindow.showPopupWindow(vUp);
                break;
            case R.id.btnPublish:
                if (flPop.getVisibility() == View.VISIBLE) {
                    flPop.setVisibility(View.GONE);
                    rotate(true);
                } else {
                    // CircleType.CIRCLE skips both the menu and the class-membership check.
                    if (CircleType.CIRCLE.equals(getArguments().getString(TYPE))) {
                        PublishNormalActivity.launch(context, getArguments().getString(TYPE));
                        flPop.setVisibility(View.GONE);
                    } else {
                        rotate(false);
                        flPop.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.flVote:
                // Without a class, the user is offered the team dialog instead of the publish
                // screen.
                if (hasTeam) {
                    PublishVoteActivity.launch(context, getArguments().getString(TYPE));
                } else {
                    JumpDialog.getInstance().showTeamDialog("\u5f53\u524d\u6682\u672a\u52a0\u5165\u73ed\u7ea7\uff0c\u662f\u5426\u7533\u8bf7\uff1f", context);
                }
                //关闭pop
                flPop.setVisibility(View.GONE);
                break;
            case R.id.flNormal:
                if (hasTeam) {
                    PublishNormalActivity.launch(context, getArguments().getString(TYPE));
                } else {
                    JumpDialog.getInstance().showTeamDialog("\u5f53\u524d\u6682\u672a\u52a0\u5165\u73ed\u7ea7\uff0c\u662f\u5426\u7533\u8bf7\uff1f", context);
                }
                //关闭pop
                flPop.setVisibility(View.GONE);
                break;
        }
    }

    private void rotate(boolean up) {
    }
}
