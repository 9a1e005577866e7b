/*
 * Shows a drop-down popup with a grid of labels fetched from the server, lets the user check at
 * most one, and reports the chosen label's code id to a LabelListener. The constructor inflates
 * and binds the layout, wires the click handlers and starts the request; the response fills `list`
 * and installs the adapter. Grid taps, Ok and Reset all share `curLabel`, the check flags on the
 * items in `list`, and `adapter`. Ok and Reset both call the listener and then dismiss the popup.
 */
package com.belvevio.xingye.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.ui.label.ItemLabel;
import com.belvevio.xingye.ui.label.LabelAdapter;
import com.belvevio.xingye.ui.label.LabelType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class LabelPopWindow extends PopupWindow {

    @BindView(R.id.gvLabel)
    GridView gvLabel;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.tvOk)
    TextView tvOk;
    /**
     * The one checked label, or null when nothing is checked. Its code id is what Ok and getLabel
     * report.
     */
    private ItemLabel curLabel;
    private LabelAdapter adapter;
    private List<ItemLabel> list;
    /**
     * Receives the anchor's screen position from showPopupWindow: x at index 0, y at index 1.
     */
    private final int[] mLocation = new int[2];
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvOk:
                    // When nothing is chosen, Ok reports the empty string, never null.
                    listener.select(curLabel == null ? "" : curLabel.getCodeId());
                    dismiss();
                    break;
                case R.id.tvReset:
                    // Every check flag is cleared before the grid is redrawn. The listener then
                    // gets "", the same value an Ok with no selection sends.
                    resetLabel();
                    // Before the labels have come there is no grid to redraw.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    curLabel = null;
                    listener.select("");
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Unchecks each label in place. `list` is created in initData, which runs from the
     * constructor, so it is non-null before any click can arrive.
     */
    private void resetLabel() {
        for (ItemLabel label : list) {
            label.setCheck(false);
        }
    }

    private LabelListener listener;

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ItemLabel label = (ItemLabel) parent.getItemAtPosition(position);
            if (label != null) {
                resetLabel();
                // Labels are matched by code id, so tapping the current one again toggles it off.
                // Example: A is checked and B is tapped, so all are cleared and B becomes curLabel
                // and checked. Tapping B again matches its id, so curLabel becomes null and
                // nothing is left checked.
                if (curLabel != null && curLabel.getCodeId().equals(label.getCodeId())) {
                    curLabel = null;
                    label.setCheck(false);
                } else {
                    curLabel = label;
                    label.setCheck(true);
                }
                // Grid items exist only once the response has installed the adapter, so it is
                // non-null here.
                adapter.notifyDataSetChanged();
            }
        }
    };

    public LabelPopWindow(Context context,LabelListener listener) {
        super(context);
        // The listener is stored after init. It is read only from button clicks, which come later.
        init(context);
        this.listener = listener;

    }

    /**
     * Gives the same value Ok would send, without dismissing the popup.
     */
    public String getLabel(){
        return curLabel==null?"":curLabel.getCodeId();
    }

    public interface LabelListener{
        void select(String labelId);
    }
    private void init(final Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_label, null);
        // Binding fills the view fields, so it must come before the listener calls below.
        ButterKnife.bind(this, contentView);
        gvLabel.setOnItemClickListener(onItemClickListener);
        tvOk.setOnClickListener(onClickListener);
        tvReset.setOnClickListener(onClickListener);
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        update();
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        initData(context);
    }

    /**
     * Appends the server's labels to `list` without clearing it first. A new adapter is built on
     * each successful reply.
     */
    public void initData(final Context context) {
        if (list == null) {
            list = new ArrayList<>();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "App.getCodeList");
        params.put("ctype", LabelType.SHARE);
        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // Only a reply whose "code" is 0 is used. Any other reply leaves the grid empty,
                // though Ok and Reset still work.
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

    public void showPopupWindow(View parent) {
        // Acts as a toggle: a hidden popup drops down below the anchor, and a showing one is
        // dismissed.
        parent.getLocationOnScreen(mLocation);
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }
}
