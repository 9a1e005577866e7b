/*
 * Binds MoreInfoActivity's annotated view fields and routes its row clicks to onClick, then clears
 * both on unbind. The constructor looks up each view by id under the source view, assigns it to
 * the activity's field, and sets a debouncing listener on each of the eight rows that forwards to
 * target.onClick. The row views are also kept in this object's own fields, so unbind can remove
 * their listeners after the activity's fields are nulled. unbind works once; a second call throws.
 */
package com.belvevio.xingye.ui.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvevio.xingye.R;

public class MoreInfoActivity_ViewBinding<T extends MoreInfoActivity> implements Unbinder {
    /**
     * Set to null by unbind, which also makes it the marker that bindings are cleared.
     */
    protected T target;

    /**
     * One per clickable row, kept only so unbind can detach its listener.
     */
    private View briefView;
    private View resourceView;
    private View requestView;
    private View telView;
    private View hobbyView;
    private View knowledgeView;
    private View cityView;
    private View industryView;

    /**
     * Each lookup fails with a message naming the field if the id is missing from source or has
     * the wrong view type, so layout and fields must stay in step.
     */
    @UiThread
    public MoreInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tvBrief, "field 'tvBrief'", TextView.class);
        target.tvResource = Utils.findRequiredViewAsType(source, R.id.tvResource, "field 'tvResource'", TextView.class);
        target.tvRequire = Utils.findRequiredViewAsType(source, R.id.tvRequire, "field 'tvRequire'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);

        // Looked up and cast in two steps because the same view is needed both for the field and
        // for the click listener.
        View rlBriefView = Utils.findRequiredView(source, R.id.rlBrief, "field 'rlBrief' and method 'onClick'");
        target.rlBrief = Utils.castView(rlBriefView, R.id.rlBrief, "field 'rlBrief'", RelativeLayout.class);
        briefView = rlBriefView;
        // DebouncingOnClickListener suppresses repeat taps that arrive in quick succession, so one
        // gesture does not open two editor screens.
        rlBriefView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The local name shadows the field of the same name, hence the explicit this. on the next
        // assignment.
        View resourceView = Utils.findRequiredView(source, R.id.rlResource, "field 'rlResource' and method 'onClick'");
        target.rlResource = Utils.castView(resourceView, R.id.rlResource, "field 'rlResource'", RelativeLayout.class);
        this.resourceView = resourceView;
        resourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View requestView = Utils.findRequiredView(source, R.id.rlRequest, "field 'rlRequest' and method 'onClick'");
        target.rlRequest = Utils.castView(requestView, R.id.rlRequest, "field 'rlRequest'", RelativeLayout.class);
        this.requestView = requestView;
        requestView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View telView = Utils.findRequiredView(source, R.id.rlTel, "field 'rlTel' and method 'onClick'");
        target.rlTel = Utils.castView(telView, R.id.rlTel, "field 'rlTel'", RelativeLayout.class);
        this.telView = telView;
        telView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Text views sit between the row bindings; their order has no effect, as each lookup is
        // independent.
        target.tvHobby = Utils.findRequiredViewAsType(source, R.id.tvHobby, "field 'tvHobby'", TextView.class);
        View hobbyView = Utils.findRequiredView(source, R.id.rlHobby, "field 'rlHobby' and method 'onClick'");
        target.rlHobby = Utils.castView(hobbyView, R.id.rlHobby, "field 'rlHobby'", RelativeLayout.class);
        this.hobbyView = hobbyView;
        hobbyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tvKnowledge, "field 'tvKnowledge'", TextView.class);
        View knowledgeView = Utils.findRequiredView(source, R.id.rlKnowledge, "field 'rlKnowledge' and method 'onClick'");
        target.rlKnowledge = Utils.castView(knowledgeView, R.id.rlKnowledge, "field 'rlKnowledge'", RelativeLayout.class);
        this.knowledgeView = knowledgeView;
        knowledgeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
        View cityView = Utils.findRequiredView(source, R.id.rlCity, "field 'rlCity' and method 'onClick'");
        target.rlCity = Utils.castView(cityView, R.id.rlCity, "field 'rlCity'", RelativeLayout.class);
        this.cityView = cityView;
        cityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tvIndustry, "field 'tvIndustry'", TextView.class);
        View industryView = Utils.findRequiredView(source, R.id.rlIndustry, "field 'rlIndustry' and method 'onClick'");
        target.rlIndustry = Utils.castView(industryView, R.id.rlIndustry, "field 'rlIndustry'", RelativeLayout.class);
        this.industryView = industryView;
        industryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclasses overriding unbind must call this so the fields below are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second call; target is null only after a full unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the activity's view references lets the view tree be collected after unbinding.
        target.tvBrief = null;
        target.tvResource = null;
        target.tvRequire = null;
        target.tvTel = null;
        target.rlBrief = null;
        target.rlResource = null;
        target.rlRequest = null;
        target.rlTel = null;
        target.tvHobby = null;
        target.rlHobby = null;
        target.tvKnowledge = null;
        target.rlKnowledge = null;
        target.tvCity = null;
        target.rlCity = null;
        target.tvIndustry = null;
        target.rlIndustry = null;

        // Each listener holds the activity through target, so listeners are removed before the
        // stored views are dropped.
        briefView.setOnClickListener(null);
        briefView = null;
        resourceView.setOnClickListener(null);
        resourceView = null;
        requestView.setOnClickListener(null);
        requestView = null;
        telView.setOnClickListener(null);
        telView = null;
        hobbyView.setOnClickListener(null);
        hobbyView = null;
        knowledgeView.setOnClickListener(null);
        knowledgeView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        industryView.setOnClickListener(null);
        industryView = null;

        // Cleared last, after every field and listener, so the guard above only trips once all
        // cleanup has run.
        this.target = null;
    }
}
