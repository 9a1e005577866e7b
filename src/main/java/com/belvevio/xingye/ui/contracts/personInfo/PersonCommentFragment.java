/*
 * Displays a comment text in tvComment. ButterKnife binds the view in initViews, so setData only
 * works once initViews has run; before that tvComment is still null.
 */
package com.belvevio.xingye.ui.contracts.personInfo;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.base.BaseFragment;

public class PersonCommentFragment extends BaseFragment {

    private static final String INFO = "info";

    @BindView(R.id.tvComment)
    TextView tvComment;

    public PersonCommentFragment newInstance(String info) {
        return new PersonCommentFragment();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void initData() {

    }

    /**
     * 评论信息
     */
    public void setData(String data) {
        // The string is shown as given; a null shows empty text.
        tvComment.setText(data);
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_comment;
    }
}
