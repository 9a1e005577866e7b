/*
 * One comment row. handleData fills the avatar, name, time, text, reply count, delete icon and
 * like state. Clicks go to onViewClicked, which passes reply and delete taps to the listener and
 * handles likes itself through CommentModel.thumb, redrawing once the server confirms.
 */
package com.belvevio.xingye.ui.comment.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.baseAdapter.BaseAdapterItem;
import com.belvevio.xingye.ui.baseAdapter.OnItemDoubleClickListener;
import com.belvevio.xingye.ui.comment.model.CommentModel;
import com.belvevio.xingye.ui.comment.model.ItemComment;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

import org.json.JSONObject;

/**
 * 评论条目：点击条目查看回复，可点赞，自己的评论可删除
 */
public class CommentAdapterItem extends BaseAdapterItem<ItemComment> {
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvReplay)
    TextView tvReplay;
    @BindView(R.id.ivDelete)
    ImageView ivDelete;
    @BindView(R.id.tvThumb)
    TextView tvThumb;
    /**
     * One-click opens the replies and two-click deletes; the owner of the listener decides what
     * each does.
     */
    private OnItemDoubleClickListener<ItemComment> listener;

    public CommentAdapterItem(OnItemDoubleClickListener<ItemComment> listener) {
        this.listener = listener;
    }

    @Override
    public void handleData(ItemComment item, int position) {
        Glide.with(context).load(item.getPhoto()).apply(GlideUtils.AvatarOptions).into(ivAvatar);
        tvName.setText(item.getNickName());
        tvTime.setText(item.getComTime());
        tvContent.setText(item.getComcontent());
        //回复数
        if (item.getReplay_commnets() != null && item.getReplay_commnets().size() > 0) {
            // e.g. 3 replies read "查看3条回复"; a null or empty list hides the label.
            tvReplay.setText("查看" + item.getReplay_commnets().size() + "条回复");
            tvReplay.setVisibility(View.VISIBLE);
        } else {
            tvReplay.setVisibility(View.GONE);
        }
        // Only the comment's author, matched against the saved USER_ID, sees the delete icon.
        ivDelete.setVisibility(SharedPref.getString("USER_ID").equals(item.getUserId()) ? View.VISIBLE : View.GONE);
        tvThumb.setVisibility(View.VISIBLE);
        tvThumb.setText("赞 " + item.getThumbCount());
        // isThumb 1 means liked and uses the main color; any other value uses the J color.
        tvThumb.setTextColor(context.getResources().getColor(item.getIsThumb() == 1 ? R.color.app_main_color : R.color.J));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_comment;
    }

    @OnClick({R.id.llBase, R.id.ivDelete, R.id.tvThumb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //查看回复
            case R.id.llBase:
                listener.onItemOneClick(curItem);
                break;
            //删除
            case R.id.ivDelete:
                listener.onItemTwoClick(curItem);
                break;
            //点赞，再点取消
            case R.id.tvThumb:
                thumb(curItem);
                break;
        }
    }

    private void thumb(final ItemComment item) {
        // The current liked state is passed so the request can like or unlike. item is captured
        // now because curItem may change before the response arrives.
        CommentModel.thumb(item.getComContentId(), item.getIsThumb() == 1, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                // code 0 means success, and the state flips only then, so a rejected like leaves
                // the row unchanged.
                if (response.getInt("code") == 0) {
                    item.setThumb(item.getIsThumb() == 0);
                    // The view may have been rebound to another comment while the request ran, so
                    // it is redrawn only if it still shows this item.
                    if (item == curItem) handleData(item, curPosition);
                } else {
                    // Any other code shows the server's message.
                    ToastUtils.showMessage(response.getString("message"));
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {

            }
        });
    }
}
