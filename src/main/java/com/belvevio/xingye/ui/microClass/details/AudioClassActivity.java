/*
 * Shows one audio lesson: it reads the lesson id from the launching intent, fetches the lesson
 * details, fills the header, author, recommendation and comment views from them, and drives an
 * audio player widget. The fetch's success handler writes to the bound views and to the comment
 * bar, so initViews must have run before the response arrives. Player state callbacks start or
 * stop a rotation on the cover image. When the seek bar reaches full progress, the screen asks the
 * server to award points for finishing the lesson. Leaving the screen saves player progress on
 * pause and releases all players on destroy.
 */
package com.belvevio.xingye.ui.microClass.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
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
import com.belvevio.xingye.ui.microClass.breakPoint.AudioPlayerSimple;
import com.belvevio.xingye.ui.microClass.model.ClassInfo;
import com.belvevio.xingye.ui.microClass.model.ClassModel;
import com.belvevio.xingye.ui.note.ui.NoteUpdateActivity;
import com.belvevio.xingye.ui.point.model.PointModel;
import com.belvevio.xingye.utils.JumpDialog;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;
import com.belvevio.xingye.widget.ZoomImageView;
import com.belvevio.xingye.widget.audio.OnAudioPlayListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.json.JSONObject;

public class AudioClassActivity extends BaseActivity {
    /**
     * Intent extra key for the lesson id. launch writes it, and the player, the comment bar, the
     * server calls and the note and comment screens all read it back from the intent.
     */
    private static final String ID = "id";
    @BindView(R.id.apAudio)
    AudioPlayerSimple apAudio;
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
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.ivAnim)
    ImageView ivAnim;
    @BindView(R.id.ctlBase)
    CollapsingToolbarLayout ctlBase;
    @BindView(R.id.ablBase)
    AppBarLayout ablBase;
    @BindView(R.id.flBar)
    FrameLayout flBar;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.ivWrite)
    ZoomImageView ivWrite;
    /**
     * Lesson details from the last successful fetch. It is null until then and is reused later by
     * the author and detail-link clicks.
     */
    private ClassInfo info;
    private CommentBar commentBar;
    /**
     * Rotation for the cover image, loaded in initViews. startAnim checks it for null, so player
     * callbacks that arrive before it is loaded are ignored.
     */
    private Animation operatingAnim;
    private boolean hasPlayed;

    private boolean playing;
    /**
     * Only the playing, pause, error and auto-completion callbacks act. Playing starts the cover
     * spin and the other three stop it; the remaining callbacks are left empty.
     */
    OnAudioPlayListener onAudioPlayListener = new OnAudioPlayListener() {
        @Override
        public void onStatePreparing() {

        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onStatePlaying() {
            startAnim(true);
        }

        @Override
        public void onStatePlaybackBufferingStart() {

        }

        @Override
        public void onStateAutoComplete() {

        }

        @Override
        public void onStatePause() {
            startAnim(false);
        }

        @Override
        public void onStateError() {
            startAnim(false);
        }

        @Override
        public void onProgressAndText(int progress, int curDuration, int totalDuration) {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onAutoCompletion() {
            startAnim(false);
        }

        @Override
        public void onBufferProgress(int percent) {

        }

        @Override
        public void resetProgressAndTime() {

        }

        @Override
        public void showWifiDialog(int state) {

        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_class_audio);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // The comment bar gets the same lesson id, and its back action closes this screen. Its
        // root view is placed into flBar just below.
        commentBar = new CommentBar(context, getIntent().getStringExtra(ID), new CommentBarListener() {
            @Override
            public void back() {
                AudioClassActivity.this.finish();
            }
        });
        flBar.addView(commentBar.getRootView());
        rvRecommend.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvComment.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Setting a linear interpolator replaces whatever interpolator the resource defines, so
        // the spin runs at a constant rate.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        // The player is given the lesson id before getData supplies the audio URL.
        apAudio.setVideoId(getIntent().getStringExtra(ID));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        apAudio.setOnAudioPlayListener(onAudioPlayListener);
        // This turns off the player library's progress saving through a static flag, so it affects
        // every player in the process, not only this one.
        JCVideoPlayer.SAVE_PROGRESS = false;
        // Returning true consumes every touch, so the SeekBar never receives drags. Its progress
        // moves only as the player updates it.
        apAudio.progressBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        apAudio.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0 is not forwarded to the player, and progress 100 requests the
                // listening points. For example, a bar at 99 is only forwarded, while at 100 it is
                // forwarded and addPoint is called.
                if (i > 0) {
                    apAudio.onProgressChanged(seekBar, i, b);
                }
                if (i == 100) {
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
        // The fetch runs last, after the player listener and seek bar handlers are in place.
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public static void launch(Context context, String id, boolean isVip) {
        // The saved grade is parsed as a number. With grade "0" and isVip true, the upgrade dialog
        // is shown instead of this screen; grade "0" with isVip false, or any other grade, starts
        // the activity with the id extra.
        if (Integer.valueOf(SharedPref.getString("grade")) == 0 && isVip) {
            JumpDialog.getInstance().showJumpDialog("需要升级vip", context);
        } else {
            context.startActivity(new Intent(context, AudioClassActivity.class)
                    .putExtra(ID, id));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // If the player library handles the back press itself, for example by leaving its
        // full-screen mode, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the playback position through the player each time the screen leaves the
        // foreground.
        apAudio.saveProgress();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases every player held by the library before the activity is torn down.
        JCVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    private void addPoint() {
        // Reports the finished lesson by id. A toast appears only when the server answers with
        // code 0, and failures are ignored without any message.
        PointModel.addPoint(getIntent().getStringExtra(ID), new HttpResponseHandler() {
            @Override
            protected void onSuccess(int state, JSONObject jsonObject) throws Exception {
                if (jsonObject.getInt("code") == 0) {
                    ToastUtils.showMessage("已听完音频，恭喜您获得积分");
                }
            }

            @Override
            protected void onFailed(int state, Exception e) {

            }
        });
    }

    private void startAnim(boolean isPlaying) {
        if (operatingAnim == null) {
            return;
        }
        // Playing starts the spin on ivAnim. Any stop state clears the animation, which returns
        // the image to its unrotated pose.
        if (isPlaying) {
            ivAnim.startAnimation(operatingAnim);
        } else {
            ivAnim.clearAnimation();
        }

    }

    /**
     * The author and tvMore branches read info, which is set only after getData succeeds; until
     * then the author does nothing, and tvMore is still hidden.
     */
    @OnClick({R.id.ivAuthor, R.id.ivWrite, R.id.tvAuthor, R.id.tvAll, R.id.tvMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAuthor:
            case R.id.tvAuthor:
                if (info == null) break;
                // The course type decides which profile screen opens: "1" opens
                // PersonInfoActivity, "2" opens PersonActivity, and any other value does nothing.
                if ("1".equals(info.getCtype())) {
                    PersonInfoActivity.launch(context, info.getTeacherId());
                } else if ("2".equals(info.getCtype())) {
                    PersonActivity.launch(context, info.getTeacherId());
                }
                break;
            case R.id.ivWrite:
                // The note and comment screens need only the lesson id, so these two clicks work
                // before the details have loaded.
                NoteUpdateActivity.launchAdd(context, getIntent().getStringExtra(ID));
                break;
            case R.id.tvAll:
                AllCommentActivity.launch(context, getIntent().getStringExtra(ID));
                break;
            case R.id.tvMore:
                WebActivity.launch(context, info.getDetailUrl(), "显示全部");
                break;
        }
    }

    private void getData() {
        ClassModel.getData(getIntent().getStringExtra(ID), new HttpResponseHandler() {
            @Override
            protected void onSuccess(int state, JSONObject jsonObject) throws Exception {
                // Any code other than 0 leaves the screen as laid out, and info stays null.
                if (jsonObject.getInt("code") == 0) {
                    info = GsonUtils.parseJson(jsonObject.getString("info"), ClassInfo.class);
                    // The player gets the audio URL and title, then its progress and time display
                    // is reset for the new source.
                    apAudio.setUp(info.getVideoUrl(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, info.getVideoTitle());
                    apAudio.resetProgressAndTime();
                    // The same lesson logo is loaded twice: cropped to a circle for the spinning
                    // image, and blurred for the header background.
                    Glide.with(context).load(info.getVideoLogo()).apply(GlideUtils.GlideCircleOptions).into(ivAnim);
                    Glide.with(context).load(info.getVideoLogo()).apply(GlideUtils.GlideRSblurOptions).into(ivPic);
                    tvDescription.setText(info.getVideoDesc());
                    tvLaud.setText(info.getVideoLaud());
                    tvKey.setText(info.getVideoKeyword());
                    tvTime.setText(info.getAddTime());
                    tvTitle.setText(info.getVideoTitle());
                    tvAuthor.setText(info.getAuthor());
                    tvAuthorDesc.setText(info.getAuthorDes());
                    Glide.with(context).load(info.getAuthorLogo()).apply(GlideUtils.AvatarOptions).into(ivAuthor);

                    // The recommendation and comment sections are made visible only when their
                    // lists are non-empty. An empty list leaves a section as the layout defines
                    // it.
                    if (info.getLinkVideos().size() > 0) {
                        llRecommend.setVisibility(View.VISIBLE);
                        BaseRvAdapter adapter = ClassModel.getAdapter();
                        adapter.setData(info.getLinkVideos());
                        rvRecommend.setAdapter(adapter);
                    }
                    if (info.getComments().size() > 0) {
                        BaseRvAdapter adapter = CommentModel.getAdapter(context, getIntent().getStringExtra(ID));
                        adapter.setData(info.getComments());
                        rvComment.setAdapter(adapter);
                        rvComment.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                        llComment.setVisibility(View.VISIBLE);
                    }
                    // tvMore is made visible only when showAll is 1, and that is what makes its
                    // click able to read info.
                    if (info.getShowAll() == 1) {
                        tvMore.setVisibility(View.VISIBLE);
                    }
                    // Sets the comment bar's collected state from isCollection, where 1 means
                    // collected.
                    commentBar.setCollection(info.getIsCollection() == 1);
                }
            }

            @Override
            protected void onFailed(int state, Exception e) {

            }
        });
    }
}
