/*
 * Loads pages of circle messages into a list and renders them through a lazily built adapter that
 * picks a row type from each item's ctype. The constructors or parseIntent choose between the
 * user's own messages, with friendId passed along, and the shared feed scoped by type. loadCircle
 * sends lastId as a paging cursor; the response callback appends to the list the adapter wraps,
 * moves the cursor to the last item's msgId and notifies the adapter, so getAdapter must have run
 * before a response arrives. attachView and detachView only set the view used to hide progress.
 */
package com.belvevio.xingye.ui.we.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.SparseBooleanArray;

import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.we.contract.CircleModuleContract;
import com.belvevio.xingye.ui.we.model.CType;
import com.belvevio.xingye.ui.we.model.CircleType;
import com.belvevio.xingye.ui.we.model.ItemCircle;
import com.belvevio.xingye.ui.we.ui.circle.CircleNormalAdapterItem;
import com.belvevio.xingye.ui.we.ui.circle.CircleVoteAdapterItem;
import com.belvevio.xingye.ui.we.ui.circle.CircleWebAdapterItem;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CircleModulePresenterImpl implements CircleModuleContract.Presenter {
    /**
     * Bundle keys read by parseIntent.
     */
    private static final String TYPE = "type";
    private static final String IS_MINE = "isMine";

    private CircleModuleContract.View view;

    /**
     * The adapter wraps this same list, so rows change by changing it and then notifying the
     * adapter.
     */
    private ArrayList<ItemCircle> list = new ArrayList<>();

    private BaseRvAdapter adapter;
    /**
     * Paging cursor: empty asks for the first page, a msgId asks for what follows it, and "-1" set
     * on code 1 stops further loads until a refresh.
     */
    private String lastId = "";
    /**
     * type is a CircleType code; friendId is only set by the three-argument constructor and only
     * sent for the user's own messages.
     */
    private String type = CircleType.CIRCLE, friendId;
    private boolean isMine;

    /**
     * One map shared by every normal and vote row, so the collapsed state it keeps belongs to the
     * presenter rather than to a single row view.
     */
    private SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();

    public CircleModulePresenterImpl(boolean isMine, String type) {
        this.type = type;
        this.isMine = isMine;
    }

    public CircleModulePresenterImpl(boolean isMine, String type, String friendId) {
        this.type = type;
        this.isMine = isMine;
        this.friendId = friendId;
    }


    @Override
    public void attachView(CircleModuleContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void parseIntent(Bundle bundle) {
        // Replaces the constructor's type and isMine; a missing isMine key reads as false, and
        // friendId is left as it was.
        type = bundle.getString(TYPE);
        isMine = bundle.getBoolean(IS_MINE);
    }

    @Override
    public void loadCircle(boolean isRefresh, String keyWord, String labelId) {
        Map<String, String> paramMap = new HashMap<>();
        if (isRefresh) {
            lastId = "";
        }

        // a negative lastId means there is nothing more to load
        if (!lastId.isEmpty() && Integer.valueOf(lastId) < 0) {
            return;
        }
        // Own messages send ctype "0", type as isClass and friendId; the feed sends classesId "0"
        // for circle type and "-1" otherwise, with the search word and label.
        if (isMine) {
            paramMap.put("service", "Circle.getMyCircle");
            paramMap.put("ctype", "0");
            paramMap.put("isClass", type);
            paramMap.put("friendId", friendId);
        } else {
            paramMap.put("service", "Circle.getMessages");
            paramMap.put("classesId", type.equals(CircleType.CIRCLE) ? "0" : "-1");
            paramMap.put("keyWord", keyWord);
            paramMap.put("labelId", labelId);
        }
        paramMap.put("userId", SharedPref.getString("USER_ID"));
        if (isRefresh) {
            lastId = "";
        }
        // Example: after a page whose last item has msgId "120", the next call sends lastId "120".
        paramMap.put("lastId", lastId);
        new HttpsClient().post(paramMap, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject jsonObject) throws Exception {
                // An empty cursor here means the request began as a first page, so old rows are
                // dropped before the new ones are added.
                if ("".equals(lastId)) {
                    list.clear();
                }
                if (jsonObject.getInt("code") == 0) {
                    list.addAll(GsonUtils.parseJsonArray(jsonObject.getString("list"), ItemCircle.class));
                    // An empty list leaves the cursor at "0", which is not negative, so a later
                    // load still runs; when the list already has rows and the page is empty, the
                    // cursor stays on the last row's msgId.
                    lastId = list.size() > 0 ? list.get(list.size() - 1).getMsgId() : "0";
                } else if (jsonObject.getInt("code") == 1) {
                    lastId = "-1";
                }

                // Runs for any code, so a first-page response with another code still shows the
                // emptied list.
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFinish() {
                // Clears the progress view and the adapter's loading state once the request ends;
                // a view detached meanwhile (the screen left) has nothing to clear.
                if (view != null) view.hideProgress();
                adapter.finishLoading();
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });

    }

    @Override
    public BaseRvAdapter getAdapter() {
        // Built once and reused, so every caller and the load callbacks share one adapter over
        // list.
        if (adapter == null) {
            adapter = new BaseRvAdapter<ItemCircle>(list) {
                @Override
                public Object getItemType(ItemCircle circle) {
                    // The row type is the item's ctype string, matched against CType codes in
                    // createItem.
                    return circle.getCtype();
                }

                @NonNull
                @Override
                public AdapterItem createItem(@NonNull Object type) {
                    // CType.WEB and any unknown ctype fall to the web row.
                    switch ((String) type) {
                        case CType.CIRCLE:
                            return new CircleNormalAdapterItem(mCollapsedStatus);
                        case CType.VOTE:
                            return new CircleVoteAdapterItem(mCollapsedStatus);
                        default:
                            return new CircleWebAdapterItem();
                    }
                }
            };
        }
        return adapter;
    }

    /**
     * Removes the first row with this msgId and notifies only its position; no match leaves the
     * list unchanged.
     */
    private void delete(String msgId) {
        for (ItemCircle itemCircle : list) {
            if (msgId.equals(itemCircle.getMsgId())) {
                int position = list.indexOf(itemCircle);
                list.remove(position);
                adapter.notifyItemRemoved(position);
                break;
            }
        }
    }

}
