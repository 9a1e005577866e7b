/*
 * Shows one video lesson, chosen by the id extra, with its player, text details, recommended
 * videos, comments and a comment bar. launch can block entry based on a stored grade, initViews
 * builds the comment bar, and initData configures the player and a progress listener and then
 * calls getData, whose network callback fills info and every view from it. Progress reports drive
 * two flags: hasPlayed and the static SAVE_PROGRESS turn on at the first nonzero progress, and a
 * progress of 100 requests points. onPause and onResume click the player's start button to pause
 * and restart a playing video, and onDestroy releases all players.
 */
package com.belvevio.xingye.ui.microClass.details;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.comment.CommentBar;
import com.belvevio.xingye.ui.comment.CommentBarListener;
import com.belvevio.xingye.ui.comment.model.CommentModel;
import com.belvevio.xingye.ui.comment.ui.AllCommentActivity;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import com.belvevio.xingye.ui.microClass.breakPoint.VideoPlayerStandard;
import com.belvevio.xingye.ui.microClass.model.ClassInfo;
import com.belvevio.xingye.ui.microClass.model.ClassModel;
import com.belvevio.xingye.ui.note.ui.NoteUpdateActivity;
import com.belvevio.xingye.ui.point.model.PointModel;
import com.belvevio.xingye.utils.JumpDialog;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;
import com.belvevio.xingye.widget.ZoomImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 视频微课
 */
public class VideoClassActivity extends BaseActivity {
    /**
     * Intent extra key under which launch stores the lesson id; initViews, initData, getData,
     * addPoint and the click handler all read it back.
     */
    private static final String ID = "id";
    @BindView(R.id.jcPlayer)
    VideoPlayerStandard jcPlayer;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvKey)
    TextView tvKey;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvLaud)
    TextView tvLaud;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.ivAuthor)
    ImageView ivAuthor;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvAuthorDesc)
    TextView tvAuthorDesc;
    @BindView(R.id.rvRecommend)
    RecyclerView rvRecommend;
    @BindView(R.id.llRecommend)
    LinearLayout llRecommend;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.flBar)
    FrameLayout flBar;
    @BindView(R.id.ivWrite)
    ZoomImageView ivWrite;
    /**
     * Created in initViews with the lesson id and a listener that finishes the activity; getData
     * later sets its collection state from info.
     */
    private CommentBar commentBar;
    /**
     * 微课对象
     */
    private ClassInfo info;

    /**
     * When b is true and the stored grade parses to 0, an upgrade dialog is shown and the screen
     * is not started; any other grade, or b false, starts it with the id. Integer.valueOf throws
     * NumberFormatException if the stored grade is null or not a decimal integer.
     */
    public static void launch(Context context, String id, boolean b) {
        if (Integer.valueOf(SharedPref.getString("grade")) == 0 && b) {
            JumpDialog.getInstance().showJumpDialog("需要升级vip", context);
            return;
        }

        context.startActivity(new Intent(context, VideoClassActivity.class).putExtra(ID, id));
    }


    @Override
    public void onBackPressed() {
        // The player's static backPress is asked first; when it returns true the press counts as
        // handled and the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 播放进度已大于0，视为已开始播放
     */
    private boolean hasPlayed;
    /**
     * 暂停界面时是否处于播放状态，恢复时据此继续播放
     */
    private boolean playing;

    @Override
    protected void onResume() {
        super.onResume();
        // Both flags start false, so the first resume clicks nothing; a video that was already
        // paused when onPause ran has playing cleared and stays paused.
        if (hasPlayed && playing) {
            jcPlayer.onClick(jcPlayer.startButton);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a started video in the playing state is paused here and flagged in playing, so
        // onResume can click it back on. Any other state clears the flag.
        if (hasPlayed && jcPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
            playing = true;
            jcPlayer.onClick(jcPlayer.startButton);
        } else {
            playing = false;
        }
        // Runs on every pause whatever the player state, after any pause click above.
        jcPlayer.saveProgress();
    }


    @Override
    protected void onDestroy() {
        // Releases every JCVideoPlayer through the static call before the activity's own teardown.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_class_video);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);

        commentBar = new CommentBar(context, getIntent().getStringExtra(ID), new CommentBarListener() {
            @Override
            public void back() {
                finish();
            }
        });
        flBar.addView(commentBar.getRootView());
        // Both lists scroll vertically; getData sets rvComment's layout manager again when
        // comments arrive.
        rvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvComment.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // These are static fields, so landscape fullscreen and disabled progress saving apply to
        // every JCVideoPlayer in the process; SAVE_PROGRESS stays false until the listener below
        // sees progress above 0.
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JCVideoPlayer.SAVE_PROGRESS = false;
        jcPlayer.setVideoId(getIntent().getStringExtra(ID));
        // Returning true consumes every touch on the progress bar, so the SeekBar never handles
        // drags and the user cannot seek; only playback moves it.
        jcPlayer.progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Replaces any listener already on the seek bar, so the player's own onProgressChanged
        // runs only through the forwarding below. Example: progress 0 is dropped entirely;
        // progress 37 sets hasPlayed and SAVE_PROGRESS and is forwarded; progress 100 is forwarded
        // and then calls addPoint.
        jcPlayer.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //进度为0时，不算已播放，也不保存进度
                if (progress > 0) {
                    hasPlayed = true;
                    JCVideoPlayer.SAVE_PROGRESS = true;
                    jcPlayer.onProgressChanged(seekBar, progress, fromUser);
                }
                // Each report of exactly 100 calls addPoint, so reaching 100 more than once sends
                // more than one request.
                if (progress == 100) {
                    addPoint();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        getData();
    }

    /**
     * 积分
     */
    private void addPoint() {
        // Sends the lesson id; a toast appears only when the response code is 0, and failures are
        // silently ignored.
        PointModel.addPoint(getIntent().getStringExtra(ID), new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    ToastUtils.showMessage("已看完视频，恭喜您获得积分");
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception ex) {
            }
        });
    }

    @OnClick({R.id.tvMore, R.id.ivAuthor, R.id.tvAuthor, R.id.tvAll, R.id.ivWrite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAuthor:
            case R.id.tvAuthor:
                // info is assigned only in getData's success callback, and until then the click
                // does nothing. ctype "1" and "2" choose the profile screen, and any other value
                // does nothing.
                if (info == null) break;
                if ("1".equals(info.getCtype())) {
                    PersonInfoActivity.launch(context, info.getTeacherId());
                } else if ("2".equals(info.getCtype())) {
                    PersonActivity.launch(context, info.getTeacherId());
                }
                break;
            case R.id.ivWrite:
                // Needs only the id extra, not info, so like tvAll it works before getData
                // returns.
                NoteUpdateActivity.launchAdd(context, getIntent().getStringExtra(ID));
                break;
            case R.id.tvAll:
                AllCommentActivity.launch(context, getIntent().getStringExtra(ID));
                break;
            case R.id.tvMore:
                // getData makes tvMore visible only after assigning info, and only when showAll is
                // 1.
                WebActivity.launch(context, info.getDetailUrl(), "显示全部");
                break;
        }
    }

    private void getData() {
        // Until this callback succeeds, info is null and the views keep their layout contents; a
        // nonzero code or a failure leaves them that way.
        ClassModel.getData(getIntent().getStringExtra(ID), new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject response) throws Exception {
                if (response.getInt("code") == 0) {
                    info = GsonUtils.parseJson(response.getString("info"), ClassInfo.class);
                    // The player is set up only here because it needs the parsed info; the
                    // player's title view is then cleared, and the title is shown in tvTitle
                    // below.
                    jcPlayer.setUp(info.getVideoUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, info.getVideoTitle());
                    jcPlayer.resetProgressAndTime();
                    jcPlayer.titleTextView.setText("");
                    // The frame grab reads info.getVideoUrl, so it must start after info is
                    // assigned.
                    new BitmapAsyncTask().execute();
                    new Thread() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }.start();

                    tvDescription.setText(info.getVideoDesc());
                    tvTime.setText("上传时间：" + info.getAddTime());
                    tvLaud.setText(info.getVideoLaud());
                    tvKey.setText(info.getVideoKeyword());
                    tvTime.setText(info.getAddTime());
                    tvTitle.setText(info.getVideoTitle());
                    tvAuthor.setText(info.getAuthor());
                    tvAuthorDesc.setText(info.getAuthorDes());
                    Glide.with(context).load(info.getAuthorLogo()).apply(GlideUtils.AvatarOptions).into(ivAuthor);
                    // The recommendation section becomes visible only for a non-empty list; an
                    // empty list leaves llRecommend as the layout set it.
                    if (info.getLinkVideos().size() > 0) {
                        llRecommend.setVisibility(View.VISIBLE);
                        BaseRvAdapter adapter = ClassModel.getAdapter();
                        adapter.setData(info.getLinkVideos());
                        rvRecommend.setAdapter(adapter);
                    }
                    // Comments follow the same rule, with the adapter built for this lesson id.
                    if (info.getComments().size() > 0) {
                        BaseRvAdapter adapter = CommentModel.getAdapter(context, getIntent().getStringExtra(ID));
                        adapter.setData(info.getComments());
                        rvComment.setAdapter(adapter);
                        rvComment.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        llComment.setVisibility(View.VISIBLE);
                    }
                    if (info.getShowAll() == 1) {
                        tvMore.setVisibility(View.VISIBLE);
                    }
                    // Only the value 1 counts as collected; any other number shows the item as not
                    // collected.
                    commentBar.setCollection(info.getIsCollection() == 1);
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception ex) {

            }
        });
    }

    /**
     * 取视频第一帧作为播放器封面
     */
    class BitmapAsyncTask extends AsyncTask<String, String, Bitmap> {
        /**
         * Runs off the main thread, and params are unused because the URL comes from info.
         * getFrameAtTime with no arguments returns a frame the retriever chooses, or null when
         * none can be extracted.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            //在doInBackground 方法内部执行后台任务,不可在此方法内修改UI
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();

            // An address that cannot be read (unreachable, invalid or empty) throws here; then
            // there is no frame.
            try {
                retriever.setDataSource(info.getVideoUrl(), new HashMap());
            } catch (RuntimeException e) {
                return null;
            }
            return retriever.getFrameAtTime();
        }

        /**
         * Runs on the main thread with the task's result; a null from a failed read is passed
         * through unchanged.
         */
        @Override
        protected void onPostExecute(Bitmap b) {
            //此方法在主线程执行，任务执行的结果作为此方法的参数返回
            jcPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            jcPlayer.thumbImageView.setImageBitmap(b);
        }
    }
}
