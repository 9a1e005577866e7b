/*
 * Builds a detached bottom bar for the item with the given id. Back goes to the listener, write
 * opens the comment screen, share opens sharing, and the collection button posts a favorite
 * request. isCollection holds the current favorite state, and setCollection keeps the field and
 * icon in step. collection() sends that state with the id, and flips it only on a success code.
 */
package com.belvevio.xingye.ui.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.model.collection.CollectionResp;
import com.belvevio.xingye.oldUtils.ShareUtils;
import com.belvevio.xingye.ui.comment.ui.AllCommentActivity;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.oldUtils.ToastUtils;

import org.json.JSONObject;

public class CommentBar {

    private String id;
    private View rootView;
    private Context context;
    private CommentBarListener listener;

    public CommentBar(Context context, String id, CommentBarListener listener) {
        this.context = context;
        this.listener = listener;
        this.id = id;
        // Inflated with no parent, so the caller must add getRootView() to a layout to show it.
        rootView = LayoutInflater.from(context).inflate(R.layout.bar_comment, null);
        // Sets ivCollection and the four click handlers on views inside rootView.
        ButterKnife.bind(this, rootView);
    }

    @BindView(R.id.ivCollection)
    ImageView ivCollection;

    public View getRootView() {
        return rootView;
    }

    /**
     * Stays false until setCollection is called, and collection() sends this value, so callers set
     * the item's real state first.
     */
    private boolean isCollection;

    /**
     * 初始化收藏标志
     */
    public void setCollection(boolean isCollection) {
        this.isCollection = isCollection;
        Glide.with(context).load(isCollection ? R.drawable.ic_collect_sel : R.drawable.ic_collect).into(ivCollection);
    }

    @OnClick({R.id.flBack, R.id.tvWrite, R.id.flCollection, R.id.flShare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flBack:
                listener.back();
                break;
            case R.id.tvWrite:
                AllCommentActivity.launchByWrite(context, id);
                break;
            case R.id.flCollection:
                collection();
                break;
            case R.id.flShare:
                ShareUtils.showShare(context, null, null, null);
                break;
        }
    }

    /**
     * 收藏
     */
    private void collection() {
        // An empty stored user id stops the request and only shows a toast.
        if (SharedPref.getString("USER_ID").isEmpty()) {
            ToastUtils.showMessage("登陆后才能收藏");
            return;
        }
        CollectionResp.collection(id, isCollection, "1", new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject json) throws Exception {
                // Only code 0 toggles. For example, with isCollection true, code 0 calls
                // setCollection(false) and shows ic_collect. Other codes and failures leave the
                // state unchanged.
                if (json.getInt("code") == 0) setCollection(!isCollection);
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }
}
