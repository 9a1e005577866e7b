/*
 * Shows a book's detail page: launch checks the stored user grade before opening the screen,
 * initViews binds the views and puts a CommentBar into flBar, and initData fetches the record
 * through ClassModel to fill the page. The parsed ClassInfo is kept in info and shared with
 * onViewClicked, which reads and updates the read flag and passes the menu list and detail URL on
 * to other screens. Every step reads the book id back from the Intent's "id" extra. commentBar
 * must be created in initViews before the fetch succeeds, because the success handler calls
 * setCollection on it.
 */
package com.belvevio.xingye.ui.microClass.details;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.model.collection.CollectionResp;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.comment.CommentBar;
import com.belvevio.xingye.ui.comment.CommentBarListener;
import com.belvevio.xingye.ui.comment.model.CommentModel;
import com.belvevio.xingye.ui.comment.ui.AllCommentActivity;
import com.belvevio.xingye.ui.microClass.model.ClassInfo;
import com.belvevio.xingye.ui.microClass.model.ClassModel;
import com.belvevio.xingye.ui.note.ui.NoteUpdateActivity;
import com.belvevio.xingye.utils.JumpDialog;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.widget.ZoomImageView;

import org.json.JSONObject;

public class BookDetailsActivity extends BaseActivity {
    /**
     * Intent extra key for the book id; launch writes it, and getData, the comment bar and each
     * click branch read it back.
     */
    private static final String ID = "id";
    @BindView(R.id.ivBook)
    ImageView ivBook;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvPress)
    TextView tvPress;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvBookDesc)
    TextView tvBookDesc;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvAuthorDesc)
    TextView tvAuthorDesc;
    @BindView(R.id.tvCatalog)
    TextView tvCatalog;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.flBar)
    FrameLayout flBar;
    @BindView(R.id.zivNote)
    ZoomImageView zivNote;
    @BindView(R.id.ivReading)
    ImageView ivReading;
    @BindView(R.id.tvReading)
    TextView tvReading;
    private CommentBar commentBar;

    /**
     * Blocks the screen only when both conditions hold: the stored grade parses to 0 and needVip
     * is true. For example, grade "0" with needVip true shows the upgrade dialog; grade "0" with
     * needVip false, or grade "1" with either flag, starts the activity with the id extra.
     */
    public static void launch(Context context, String id, boolean needVip) {
        if (Integer.valueOf(SharedPref.getString("grade")) == 0 && needVip) {
            JumpDialog.getInstance().showJumpDialog("需要升級vip", context);
        } else {
            context.startActivity(new Intent(context, BookDetailsActivity.class)
                    .putExtra(ID, id));
        }
    }

    /**
     * Null until the first successful fetch; the flRead and tvCheck branches check it before use.
     */
    private ClassInfo info;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_class_book);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // The bar gets the same book id, and its back callback closes this screen.
        commentBar = new CommentBar(context, getIntent().getStringExtra(ID), new CommentBarListener() {
            @Override
            public void back() {
                finish();
            }
        });
        flBar.addView(commentBar.getRootView());
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * Loads the book record for the id and fills the page from the callback; only a response with
     * code 0 changes any view, and failures are ignored.
     */
    private void getData() {
        ClassModel.getData(getIntent().getStringExtra(ID), new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    info = GsonUtils.parseJson(response.getString("info"), ClassInfo.class);
                    tvBookName.setText(info.getVideoTitle());
                    tvPress.setText(info.getPublishHouse());
                    tvTime.setText(info.getPublishDate());
                    Glide.with(context).load(info.getVideoLogo()).into(ivBook);
                    // The read indicator is on when isReed equals 1; any other value shows the
                    // inactive style.
                    setRead(info.getIsReed() == 1);
                    tvBookDesc.setText(info.getVideoDesc());
                    tvAuthor.setText(info.getAuthor());
                    tvAuthorDesc.setText(info.getAuthorDes());
                    // Caps the preview at three catalog entries: 5 menus give 3, 2 give 2, and an
                    // empty list gives 0, leaving tvCatalog empty.
                    int catalogBound = info.getVideoMenus().size() > 2 ? 3 : info.getVideoMenus().size();
                    StringBuilder catalog = new StringBuilder();
                    for (int i = 0; i < catalogBound; i++) {
                        // Each title is followed by a newline, so the preview text ends with a
                        // trailing line break.
                        catalog.append(info.getVideoMenus().get(i).getTitel() + "\n");
                    }
                    tvCatalog.setText(catalog);
                    // The comment section is made visible here only when at least one comment came
                    // back; the adapter is built for this book id and shows those comments in a
                    // vertical list.
                    if (info.getComments().size() > 0) {
                        BaseRvAdapter adapter = CommentModel.getAdapter(context, getIntent().getStringExtra(ID));
                        adapter.setData(info.getComments());
                        rvComment.setAdapter(adapter);
                        rvComment.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        llComment.setVisibility(View.VISIBLE);
                    }
                    // The guide link is shown only when showAll equals 1; otherwise this code
                    // leaves it as the layout set it.
                    if (info.getShowAll() == 1) {
                        tvMore.setVisibility(View.VISIBLE);
                    }
                    // Marks the bar as collected when isCollection equals 1.
                    commentBar.setCollection(info.getIsCollection()==1);
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception error) {

            }
        });
    }

    /**
     * Switches the reading label color and icon between the active and disabled styles.
     */
    private void setRead(boolean isRead) {
        if (isRead) {
            tvReading.setTextColor(getResources().getColor(R.color.F));
            ivReading.setImageResource(R.drawable.icon_reading);
        } else {
            tvReading.setTextColor(getResources().getColor(R.color.D));
            ivReading.setImageResource(R.drawable.icon_reading_dis);
        }
    }

    /**
     * Single click handler for the five views wired by the binding class; the view id picks the
     * action.
     */
    @OnClick({R.id.flRead, R.id.tvCheck, R.id.tvMore, R.id.tvAll, R.id.zivNote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flRead:
                if (info != null) {
                    // Sends the current read state with type "4". Only after a code 0 reply does
                    // it flip isReed locally and repaint, so a failed request leaves the indicator
                    // unchanged. Example: isReed 0 is sent as false, and on success it becomes 1
                    // and shows the active icon.
                    CollectionResp.collection(getIntent().getStringExtra(ID), info.getIsReed() == 1, "4", new HttpResponseHandler() {
                        @Override
                        protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                            if (response.getInt("code") == 0) {
                                info.setIsReed(info.getIsReed() == 0 ? 1 : 0);
                                setRead(info.getIsReed() == 1);
                            }
                        }

                        @Override
                        protected void onFailed(int statusCode, Exception error) {

                        }
                    });
                }
                break;
            case R.id.tvCheck:
                if (info != null) {
                    // Passes the full menu list, not just the three-entry preview, to the catalog
                    // screen.
                    CatalogActivity.launch(context, getIntent().getStringExtra(ID), info.getVideoMenus());
                }
                break;
            case R.id.tvMore:
                // Opens the book's detail URL in the web screen with a fixed title.
                WebActivity.launch(context, info.getDetailUrl(), "书籍导读");
                break;
            case R.id.tvAll:
                // Opens the full comment list for this book id.
                AllCommentActivity.launch(context, getIntent().getStringExtra(ID));
                break;
            case R.id.zivNote:
                // Opens the note editor to add a note for this book id.
                NoteUpdateActivity.launchAdd(context, getIntent().getStringExtra(ID));
                break;
        }
    }
}
