/*
 * Builds the content view of the publish popup: the constructor inflates pop_circle_publish
 * without a parent and binds its views to this object, and getRootView returns that view for the
 * caller to display. Of the click handlers, only the one for llPop acts, and it toggles that
 * view's own visibility.
 */
package com.belvevio.xingye.ui.we.ui.circlePublish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvevio.xingye.R;

public class CirclePublishPop {
    @BindView(R.id.btnPublish)
    Button btnPublish;
    @BindView(R.id.flNormal)
    FrameLayout flNormal;
    @BindView(R.id.flVote)
    FrameLayout flVote;
    @BindView(R.id.llPop)
    FrameLayout flPop;

    private View rootView;
    private Context context;
    private String type;

    public CirclePublishPop(Context context, String type) {
        this.context = context;
        this.type = type;
        init();
    }

    public View getRootView() {
        return rootView;
    }

    private void init() {
        // With a null parent, the root's layout params are not resolved against any container.
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_circle_publish, null);
        ButterKnife.bind(this, rootView);
    }

    @OnClick({R.id.flNormal, R.id.flVote, R.id.llPop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flNormal:
                break;
            case R.id.flVote:
                break;
            case R.id.llPop:
                // GONE becomes VISIBLE, and VISIBLE or INVISIBLE becomes GONE.
                flPop.setVisibility(flPop.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                break;
        }
    }
}
