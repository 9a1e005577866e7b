/*
 * Popup with a grid of labels plus OK and Reset buttons. Construction binds the views, sets up the
 * window and fetches that type's labels at once. When the fetch succeeds, the grid gets a
 * LabelAdapter over the shared list. Selection is single and kept here in curLabel through the
 * popup's own item listener, so the adapter's curCode is not used. OK reports the selected code
 * id, or "", to the LabelListener. Reset clears every flag, reports "", and both buttons dismiss
 * the popup.
 */
package com.belvevio.xingye.ui.label;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LabelPopWindow extends PopupWindow {

    /**
     * Must be non-null: both buttons call it without a check.
     */
    private LabelListener listener;

    private List<ItemLabel> list;

    @BindView(R.id.gvLabel)
    GridView gvLabel;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.tvOk)
    TextView tvOk;

    private LabelAdapter adapter;

    /**
     * The checked item, or null when none is selected; getLabel and OK both map null to "".
     */
    private ItemLabel curLabel;

    /**
     * showPopupWindow fills this with the anchor's on-screen x and y.
     */
    private final int[] mLocation = new int[2];

    private String type;
    
    /**
     * init runs here, so the network request starts as soon as the popup is built, before it is
     * shown.
     */
    public LabelPopWindow(Context context, String type, LabelListener listener) {
        super(context);
        this.listener = listener;
        this.type = type;
        init(context);
    }

    public String getLabel() {
        return curLabel == null ? "" : curLabel.getCodeId();
    }

    private void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_label, null);
        ButterKnife.bind(this, contentView);

        gvLabel.setOnItemClickListener(onItemClickListener);

        tvOk.setOnClickListener(onClickListener);
        tvReset.setOnClickListener(onClickListener);

        setContentView(contentView);
        // Focusable plus outside-touchable lets a touch outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // The fetch comes last, so gvLabel is already bound when the success callback sets its
        // adapter.
        initData(context);
    }

    /**
     * The same toggle as LabelAdapter.getClickListener, but it keeps the item object and matches
     * by code id. Tapping the selected label again unchecks it and sets curLabel to null.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ItemLabel temp = (ItemLabel) parent.getItemAtPosition(position);
            if (temp != null) {
                resetLabel();
                if (curLabel != null && curLabel.getCodeId().equals(temp.getCodeId())) {
                    curLabel = null;
                    temp.setCheck(false);
                } else {
                    curLabel = temp;
                    temp.setCheck(true);
                }
                // adapter is non-null here, since items can only be tapped after the grid has been
                // given the adapter.
                adapter.notifyDataSetChanged();
            }
        }
    };

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tvOk :
                    listener.select(curLabel == null ? "" : curLabel.getCodeId());
                    dismiss();
                    break;

                case R.id.tvReset :
                    resetLabel();
                    curLabel = null;
                    // Reset can be tapped before the label request returns, when there is no
                    // adapter yet; the list exists already because initData creates it.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    listener.select("");
                    dismiss();
                    break;
            }
        }
    };

    private void resetLabel() {
        for (ItemLabel temp : list) {
            temp.setCheck(false);
        }
    }

    /**
     * The list is created only once. Each successful call appends the fetched labels to it and
     * sets a fresh adapter over it.
     */
    public void initData(final Context context) {
        if (list == null) {
            list = new ArrayList<>();
        }
        LabelModel.getLabel(type ,new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // Only code 0 fills the grid; any other code leaves the grid empty.
                if (response.getInt("code") == 0) {
                    list.addAll(GsonUtils.parseJsonArray(response.getString("list"), ItemLabel.class));
                    adapter = new LabelAdapter(context, list);
                    gvLabel.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }

    /**
     * Toggle: the first call shows the popup below the anchor, and a call while it is showing
     * dismisses it.
     */
    public void showPopupWindow(View v) {
        v.getLocationOnScreen(mLocation);
        if (!isShowing()) {
            showAsDropDown(v);
        } else {
            dismiss();
        }
    }

    public interface LabelListener {
        /**
         * Receives the chosen code id, or "" when nothing is selected or after Reset.
         */
        void select(String code);
    }

}
