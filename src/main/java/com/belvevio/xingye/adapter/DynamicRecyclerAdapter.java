/*
 * Binds a list of BreakItem posts into feed rows, each with an author header, text, an image grid,
 * a strip of like avatars, and like, reply and share actions. The constructor builds one comment
 * popup and one share popup, and every row shares them. A row's reply or share click copies that
 * row's data into adapter fields (msgId, toUserId, selectedPosition, breakName, breakText,
 * shareUrl) before showing a popup, and the popup's buttons later read those fields. Like toggles
 * and comment posts go to the server asynchronously. On success they edit the matching BreakItem
 * in mList in place and call notifyItemChanged, so onBindViewHolder redraws the row. The adapter
 * also listens to layout changes of the comment popup's root to tell when the soft keyboard opens
 * or closes.
 */
package com.belvevio.xingye.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.CommentDetailsActivity;
import com.belvevio.xingye.entity.BreakItem;
import com.belvevio.xingye.entity.CommentItem;
import com.belvevio.xingye.entity.Thumbs;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.PixelConversion;
import com.belvevio.xingye.oldUtils.Share;
import com.belvevio.xingye.oldUtils.TimeUtils;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import com.belvevio.xingye.utils.JumpDialog;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.view.ImageGallery.ImageGalleryUrlActivity;
import com.belvevio.xingye.view.MyGridView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BaseRecyclerAdapter calls getViewHolder and onCreateViewHolder with an isItem flag. This adapter
 * ignores viewType and isItem and always uses one row layout. It implements OnLayoutChangeListener
 * so it can register itself on the comment popup's root view.
 */
public class DynamicRecyclerAdapter extends BaseRecyclerAdapter<DynamicRecyclerAdapter.ViewHolder> implements View.OnLayoutChangeListener {
    /**
     * Stored by reference, so like and comment updates made here change the caller's BreakItem
     * objects too.
     */
    private ArrayList<BreakItem> mList;
    private Activity context;
    private LayoutInflater mInflater;
    /**
     * Options for avatars, both the author photo and the like strip: the login_head drawable while
     * loading, for an empty URI and on failure, with memory and disc caching, and
     * RoundedBitmapDisplayer(118) to round the corners.
     */
    private DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.login_head)
            .showImageForEmptyUri(R.drawable.login_head)
            .showImageOnFail(R.drawable.login_head)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .resetViewBeforeLoading(true)
            .displayer(new RoundedBitmapDisplayer(118))
            .build();
    /**
     * Options for post pictures: the same caching and placeholder rules with fx_default_image, but
     * no rounding.
     */
    private DisplayImageOptions displayImageOptionsP = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.fx_default_image)
            .showImageForEmptyUri(R.drawable.fx_default_image)
            .showImageOnFail(R.drawable.fx_default_image)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .resetViewBeforeLoading(true)
            .build();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private PopupWindow commentPop;
    /**
     * Target post of the next comment, set by the reply click and read when the comment editor
     * fires its action.
     */
    private String msgId;
    /**
     * Recipient of the next comment, taken from the post's author when reply is tapped.
     */
    private String toUserId;
    private EditText et_comment;
    private RelativeLayout rl;
    /**
     * Set by onLayoutChange when a large drop in the root's bottom edge suggests the keyboard
     * opened.
     */
    private boolean isShow;
    /**
     * Row whose comment list getComment replaces and rebinds when its response arrives.
     */
    private int selectedPosition;
    /**
     * Share payload fields, filled by a row's share click and passed to Share by the share popup's
     * buttons.
     */
    private String breakName;
    private String breakText;
    private String shareUrl;
    private PopupWindow sharePop;

    /**
     * Both popups are built once here, before any row is bound, because every row's click handler
     * assumes commentPop, sharePop, et_comment and rl already exist.
     */
    public DynamicRecyclerAdapter(Activity context, ArrayList<BreakItem> mList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mList = mList;
        showPop();
        showSharePop();
        // The screenHeight and keyHeight field initializers run before this constructor body, so
        // these values are not reset to 0. For example, a display 1920 px tall gives keyHeight
        // 640.
        screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
    }

    @Override
    public DynamicRecyclerAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public DynamicRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Every row, whatever its type, inflates item_icon_my without attaching it to the parent,
        // leaving that to RecyclerView.
        View view = mInflater.inflate(R.layout.item_icon_my, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, boolean isItem) {
        // position indexes mList directly, so the list must hold at least position + 1 items when
        // the row is bound.
        final BreakItem breakItem = mList.get(position);
        // postTime must be a numeric string. Long.parseLong throws NumberFormatException on
        // anything else, and nothing here catches it.
        holder.tv_time.setText(TimeUtils.parseBangTime(Long.parseLong(breakItem.getPostTime())));
        // The certified badge shows only when getIsCertified returns exactly 1. Any other value
        // hides it and frees its space.
        holder.ivBigV.setVisibility(breakItem.getIsCertified() == 1 ? View.VISIBLE : View.GONE);
        holder.tv_name.setText(breakItem.getUserName());
        holder.tv_text.setText(breakItem.getContent());
        holder.iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These go into adapter fields because the single share popup's buttons run later
                // and cannot see this row's breakItem.
                breakName = breakItem.getUserName();
                breakText = breakItem.getContent();
                if (breakItem.getPics().size() > 0) {
                    shareUrl = breakItem.getPics().get(0);
                } else {
                    shareUrl = "";
                }
                // The value finally handed to Share is this query fragment. For example, a msgId
                // of 42 gives "msgId=42".
                shareUrl = "msgId=" + breakItem.getMsgId();
                // A second tap while the popup is open closes it instead of showing it again.
                if (sharePop.isShowing()) {
                    sharePop.dismiss();
                } else {
                    // iv_reply only supplies a window token here. The full-screen popup is placed
                    // at the bottom centre of that window.
                    sharePop.showAtLocation(holder.iv_reply, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    sharePop.setFocusable(true);
                    showKeyboard();
                }
            }
        });
        imageLoader.displayImage(breakItem.getUserPhoto(), holder.iv_user_photo, displayImageOptions, null);
        holder.iv_user_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, PersonActivity.class).putExtra("userId", breakItem.getUserId()));
            }
        });
        // A new grid adapter is built on every bind, so its convert closes over this row's
        // breakItem and sizes each picture cell from that row's picture count.
        CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.item_user_photo) {
            @Override
            public void convert(CommonViewHolder holder, final String item, final int pos) {
                ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_user_photo);
                int width = 0;
                int height = 0;
                // With exactly one picture, the full-size URL (with "_thumb" removed) is shown at
                // its own proportions, not in a square cell.
                if (breakItem.getPics().size() == 1) {
                    imageLoader.displayImage(item.replaceAll("_thumb", ""), ivPhoto, displayImageOptionsP, null);
                    // the url carries the image size as "..._height_width..."
                    String[] split = item.split("_");
                    // The URL must have at least three underscore-separated parts, with integers
                    // in the second and third. Otherwise parsing or indexing throws out of
                    // convert.
                    height = Integer.parseInt(split[1]);
                    width = Integer.parseInt(split[2]);
                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    // The width is capped at the display width minus 70 dp, and the height is
                    // scaled by the same factor. For example, with a 1080 px display and 70 dp
                    // giving 210 px, the cap is 870. A 1740 x 1200 image has scale 2.0, so its
                    // cell becomes 870 x 600. Images narrower than the cap keep their size.
                    if (width > wm.getDefaultDisplay().getWidth() - PixelConversion.dip2px(mContext, 70)) {
                        float scale = width * 1.0f / (wm.getDefaultDisplay().getWidth() - PixelConversion.dip2px(mContext, 70));
                        width = wm.getDefaultDisplay().getWidth() - PixelConversion.dip2px(mContext, 70);
                        height = (int) (height * 1.0f / scale);
                    }
                } else {
                    // With two or more pictures, the thumbnail URL is shown as given in a square
                    // cell.
                    imageLoader.displayImage(item, ivPhoto, displayImageOptionsP, null);
                    int len = breakItem.getPics().size();
                    // The cell size is computed for at most 4 columns, matching the column count
                    // set on the grid below.
                    if (len - 4 > 0) {
                        len = 4;
                    }
                    width = height = DynamicRecyclerAdapter.getImageWidthAndHeight(mContext, len);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                ivPhoto.setLayoutParams(params);
            }
        };
        // A post with no pictures hides the grid entirely, and the grid adapter is never attached.
        if (breakItem.getPics().size() == 0) {
            holder.gv_item_gv.setVisibility(View.GONE);
        } else {
            holder.gv_item_gv.setVisibility(View.VISIBLE);
            adapter.addAll(breakItem.getPics());
            // The column count equals the picture count up to 4. For example, 2 pictures give 2
            // columns and 7 pictures give 4 columns across two rows.
            if (breakItem.getPics().size() < 4) {
                holder.gv_item_gv.setNumColumns(breakItem.getPics().size());
            } else {
                holder.gv_item_gv.setNumColumns(4);
            }
            holder.gv_item_gv.setAdapter(adapter);
            // The listener keeps the row position, and the grid supplies the tapped cell's index
            // when clicked.
            holder.gv_item_gv.setOnItemClickListener(new MyOnItemClickListener(position));
        }
        final ArrayList<Thumbs> thumbs = breakItem.getThumbs();
        // Holders are recycled, so like views added for an earlier item are removed before new
        // ones are added.
        holder.ll_click_a_like.removeAllViews();
        // One LayoutParams object is shared by every like view: a 30 dp square with 5 dp top,
        // right and bottom margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PixelConversion.dip2px(context, 30), PixelConversion.dip2px(context, 30));
        params.setMargins(0, PixelConversion.dip2px(context, 5), PixelConversion.dip2px(context, 5), PixelConversion.dip2px(context, 5));
        boolean isLike = false;
        // Every like is checked for the current user, but only the first five get avatars and the
        // sixth gets a "..." cell. For example, 8 likes show 5 avatars and "...", while 5 likes
        // show only 5 avatars.
        for (int i = 0; i < thumbs.size(); i++) {
            // A Thumbs entry with a null user id would throw NullPointerException here.
            if (thumbs.get(i).getUserId().equals(SharedPref.getString("USER_ID"))) {
                isLike = true;
            }
            if (i < 5) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                imageLoader.displayImage(thumbs.get(i).getUserPhoto(), imageView, displayImageOptions, null);
                holder.ll_click_a_like.addView(imageView);
                // The anonymous listener needs an effectively final copy of the loop index.
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, PersonActivity.class).putExtra("userId", thumbs.get(finalI).getUserId()));
                    }
                });
            } else if (i == 5) { // 超过5个点赞只显示一个省略号
                TextView textView = new TextView(context);
                textView.setLayoutParams(params);
                textView.setGravity(Gravity.CENTER);
                textView.setText("...");
                holder.ll_click_a_like.addView(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole BreakItem goes to the details screen as an extra, so it must
                        // be a type Intent.putExtra accepts.
                        context.startActivity(new Intent(context, CommentDetailsActivity.class).putExtra("BreakItem", breakItem));
                    }
                });
            }
        }
        // The checkbox state comes from the like list and is set before the new listener is
        // attached.
        holder.cb_zambia.setChecked(isLike);
        holder.cb_zambia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled. isChecked therefore
                // gives the requested state: checked asks to like, unchecked asks to cancel.
                clickALike(breakItem.getMsgId(), holder.cb_zambia.isChecked(), position);
            }
        });
        holder.iv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These fields tell the shared comment popup which post and author the next
                // comment targets and which row to refresh.
                msgId = breakItem.getMsgId();
                toUserId = breakItem.getUserId();
                selectedPosition = position;
                if (commentPop.isShowing()) {
                    commentPop.dismiss();
                } else {
                    commentPop.showAtLocation(holder.iv_reply, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    et_comment.setFocusable(true);
                    showKeyboard();
                }
            }
        });
        // rl is the comment popup's root. Registering the adapter there lets onLayoutChange see
        // that view resize when the keyboard opens inside the popup.
        rl.addOnLayoutChangeListener(this);
    }

    /**
     * Picks the service from isLike and posts the user and post ids. The local list changes only
     * when ret is 200 and data.code is 0. The server's message is shown whenever ret is 200,
     * whatever the code.
     */
    private void clickALike(String msgId, final boolean isLike, final int position) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (isLike) {
            map.put("service", "Circle.thumbMessage");
        } else {
            map.put("service", "Circle.cancelThumb");
        }
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("msgId", msgId);
        AsyncHttpClient client = new AsyncHttpClient();
        // The parameter map goes through HttpSort.sort with the context before posting. The
        // handler runs asynchronously, after this method returns.
        client.post("http://api.app.example/v1_1/", HttpSort.sort(context, map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String result = new String(bytes, "UTF-8");
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int code = data.getInt("code");
                        if (code == 0) {
                            if (isLike) {
                                // The new like is built from the profile values saved in
                                // SharedPref, so the user's avatar appears without refetching the
                                // post.
                                Thumbs thumbs = new Thumbs();
                                thumbs.setUserId(SharedPref.getString("USER_ID"));
                                thumbs.setUserName(SharedPref.getString("nickname"));
                                thumbs.setUserPhoto(SharedPref.getString("avatar"));
                                mList.get(position).getThumbs().add(thumbs);
                            } else {
                                // Scans the row's likes for entries with the current user's id and
                                // removes them from the list in place.
                                for (int j = 0; j < mList.get(position).getThumbs().size(); j++) {
                                    if (mList.get(position).getThumbs().get(j).getUserId().equals(SharedPref.getString("USER_ID"))) {
                                        mList.get(position).getThumbs().remove(j);
                                    }
                                }
                            }
                            // Re-runs onBindViewHolder for this row, which rebuilds the like strip
                            // and resets the checkbox from the updated list.
                            notifyItemChanged(position);
                        }
                        ToastUtils.showMessage(data.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure is ignored. The checkbox keeps the state the user toggled, even
            // though the server did not change.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Side of one square cell: the display width minus 70 dp plus 8 dp per column, divided by the
     * column count. For example, with 1080 px and 3 columns, 94 dp becoming 282 px gives (1080 -
     * 282) / 3 = 266. The only caller passes 2 to 4 columns, so the division never sees zero.
     */
    private static int getImageWidthAndHeight(Context context, int columns) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return (wm.getDefaultDisplay().getWidth() - PixelConversion.dip2px(context, 70 + 8 * columns)) / columns;
    }

    @Override
    public int getAdapterItemCount() {
        return mList.size();
    }

    /**
     * Looks up each row view once per inflated layout. An id missing from item_icon_my leaves its
     * field null.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_tag;
        public TextView tv_money;
        public TextView tv_text;
        public TextView tv_type;
        public ImageView iv_reply;
        public ImageView iv_share;
        public CheckBox cb_zambia;
        public ImageView iv_user_photo;
        public LinearLayout ll_click_a_like;
        public MyGridView gv_item_gv;
        public LinearLayout ll_item;
        public ImageView ivBigV;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tvName);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_text = (TextView) itemView.findViewById(R.id.tv_text);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            iv_share = (ImageView) itemView.findViewById(R.id.iv_share);
            cb_zambia = (CheckBox) itemView.findViewById(R.id.cb_zambia);
            iv_reply = (ImageView) itemView.findViewById(R.id.iv_reply);
            iv_user_photo = (ImageView) itemView.findViewById(R.id.iv_user_photo);
            gv_item_gv = (MyGridView) itemView.findViewById(R.id.gv_item_gv);
            ll_click_a_like = (LinearLayout) itemView.findViewById(R.id.ll_click_a_like);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            ivBigV = (ImageView) itemView.findViewById(R.id.ivBigV);
        }
    }

    /**
     * Thumbnail URLs are turned into full-size ones by removing "_thumb". The gallery opens at the
     * tapped index within the post's pictures.
     */
    private void imageBrower(int position, List<String> datas) {
        String[] urls = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            urls[i] = datas.get(i).replaceAll("_thumb", "");
        }
        Intent intent = new Intent(context, ImageGalleryUrlActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /**
     * Keeps the row index for the grid, because AdapterView reports only the index of the tapped
     * cell.
     */
    private class MyOnItemClickListener implements AdapterView.OnItemClickListener {
        private int mIndex;

        public MyOnItemClickListener(int position) {
            this.mIndex = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // mList is read when the click happens, so the gallery gets the row's current
            // pictures.
            imageBrower(position, mList.get(mIndex).getPics());
        }
    }

    /**
     * Builds the full-screen comment popup once. It is focusable, so the EditText can take input,
     * and closes on an outside touch. Its transparent background lets the feed show through.
     * SOFT_INPUT_ADJUST_RESIZE makes the popup shrink when the keyboard opens, which is the layout
     * change onLayoutChange watches for.
     */
    private void showPop() {
        View popView = context.getLayoutInflater().inflate(R.layout.popup_window_comment, null);
        commentPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        commentPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        commentPop.setOutsideTouchable(true);
        commentPop.setFocusable(true);
        commentPop.setTouchable(true);
        ColorDrawable col = new ColorDrawable(0x00000000);
        commentPop.setBackgroundDrawable(col);
        commentPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        et_comment = (EditText) popView.findViewById(R.id.et_comment);
        et_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, such as the keyboard's send key, posts the trimmed text using
                // the msgId and toUserId from the last reply click, then closes the keyboard and
                // the popup. Returning false leaves the event for default handling.
                setComment(SharedPref.getString("USER_ID"), msgId, toUserId, et_comment.getText().toString().trim());
                closeKeyboard();
                if (commentPop.isShowing())
                    commentPop.dismiss();
                return false;
            }
        });
        // A tap on the popup's root area closes the keyboard and then the popup.
        rl = (RelativeLayout) popView.findViewById(R.id.rl);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                if (commentPop.isShowing()) {
                    commentPop.dismiss();
                }
            }
        });
    }


    /**
     * screenHeight is set from the display height in the constructor. keyHeight is a third of it
     * and is the smallest change in the bottom edge taken as a keyboard opening or closing.
     */
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            isShow = true;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            isShow = false;
            if (commentPop.isShowing() && isShow) {
                commentPop.dismiss();
            }
        }
    }

    /**
     * 关闭软键盘
     */
    protected void closeKeyboard() {
        //隐藏软键盘
        View view = context.getWindow().peekDecorView();
        // peekDecorView returns null if the window's decor has not been created yet. In that case
        // there is no token, and nothing is hidden.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     */
    protected void showKeyboard() {
        //显示软键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's visibility rather than forcing it open.
        // HIDE_NOT_ALWAYS governs how a later hide treats it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Refetches the full comment list for a post. The result goes into the row that
     * selectedPosition holds when the response arrives, replacing that row's comments, and the row
     * is then rebound.
     */
    private void getComment(String msgId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "Circle.getMessageComments");
        map.put("msgId", msgId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.app.example/v1_1/", HttpSort.sort(context, map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String result = new String(bytes, "UTF-8");
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int code = data.getInt("code");
                        if (code == 0) {
                            JSONArray list = data.getJSONArray("list");
                            ArrayList<CommentItem> commentItems = new ArrayList<>();
                            for (int j = 0; j < list.length(); j++) {
                                JSONObject obj = list.getJSONObject(j);
                                CommentItem ci = new CommentItem();
                                // Each getString throws if the key is missing. The catch then
                                // drops the whole list, and the row keeps its old comments.
                                ci.setCommentId(obj.getString("commentId"));
                                ci.setUserId(obj.getString("userId"));
                                ci.setUserName(obj.getString("userName"));
                                ci.setUserPhoto(obj.getString("userPhoto"));
                                ci.setToUserId(obj.getString("toUserId"));
                                ci.setToUserName(obj.getString("toUserName"));
                                ci.setContent(obj.getString("content"));
                                ci.setPostTime(obj.getString("postTime"));
                                commentItems.add(ci);
                            }
                            mList.get(selectedPosition).setComments(commentItems);
                            notifyItemChanged(selectedPosition);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Posts one comment. When data.code is 0, it reloads that post's comments through getComment.
     * The same reply then shows a jump dialog when the code is 30, or a toast with the server's
     * message otherwise.
     */
    private void setComment(String userId, final String msgId, String toUserId, String content) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "Circle.commentMessage");
        map.put("userId", userId);
        map.put("msgId", msgId);
        map.put("toUserId", toUserId);
        map.put("content", content);
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.app.example/v1_1/", HttpSort.sort(context, map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String result = new String(bytes, "UTF-8");
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int code = data.getInt("code");
                        if (code == 0) {
                            getComment(msgId);
                        }
                        // JSONObject.getString turns a numeric code into its text, so a numeric 30
                        // matches "30" here.
                        if (data.getString("code").equals("30")) {
                            JumpDialog.getInstance().showJumpDialog(data.getString("message"), context);
                        } else {
                            ToastUtils.showMessage(data.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Builds the full-screen share popup once, with the same focus, outside-touch and background
     * settings as the comment popup. Its two buttons pass share target 0 or 1 to Share, together
     * with the "down" system string and the fields set by the last share click.
     */
    private void showSharePop() {
        View popView = context.getLayoutInflater().inflate(R.layout.popup_window_share, null);
        sharePop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sharePop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        sharePop.setOutsideTouchable(true);
        sharePop.setFocusable(true);
        sharePop.setTouchable(true);
        ColorDrawable col = new ColorDrawable(0x00000000);
        sharePop.setBackgroundDrawable(col);
        sharePop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ImageView iv_we_chat = (ImageView) popView.findViewById(R.id.iv_we_chat);
        iv_we_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share is built only for what its constructor does. The popup then closes.
                new Share(context, 0, SharedPref.getSysString("down"), breakName, breakText, shareUrl);
                if (sharePop.isShowing())
                    sharePop.dismiss();
            }
        });
        ImageView iv_friend = (ImageView) popView.findViewById(R.id.iv_friend);
        iv_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Share(context, 1, SharedPref.getSysString("down"), breakName, breakText, shareUrl);
                if (sharePop.isShowing())
                    sharePop.dismiss();
            }
        });
        // This local rl is the share popup's root. It hides the field rl, which remains the
        // comment popup's root watched by onLayoutChange.
        LinearLayout rl = (LinearLayout) popView.findViewById(R.id.rl_pop_main_layout);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyboard();
                if (sharePop.isShowing()) {
                    sharePop.dismiss();
                }
            }
        });
    }
}
