/*
 * Tests the video, audio and book class screens and the author links on them, each with a fresh
 * logged-in account. Each screen is opened through its launch method, and the test then waits for
 * the server's data to show in the views. The end of playback is reached by setting the player's
 * progress bar to 100, and the points toast is awaited. Network loss and an unreadable media
 * address are set up so the screens are seen to stay up through them.
 */
package com.belvevio.xingye.ui.microClass.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import com.belvevio.xingye.ui.microClass.breakPoint.AudioPlayerSimple;
import com.belvevio.xingye.ui.microClass.breakPoint.VideoPlayerStandard;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class ClassDetailsTest extends AppTest {

    /** A13: a video class with its related classes and comments; watched to the end it gives points, once. */
    @Test
    public void watchAVideoClass() {
        MainActivity main = login(newAccount(), PASSWORD);
        VideoClassActivity.launch(main, "1", false);
        VideoClassActivity video = follow(VideoClassActivity.class);
        waitFor(() -> "时间管理的五个习惯".equals(text(video, R.id.tvTitle)));
        assertEquals("王老师", text(video, R.id.tvAuthor));
        assertEquals(3, ((RecyclerView) video.findViewById(R.id.rvRecommend)).getAdapter().getItemCount());
        assertEquals("讲得很实用，已经开始用番茄工作法了。", text(((RecyclerView) video.findViewById(R.id.rvComment)).getChildAt(0), R.id.tvContent));
        ((VideoPlayerStandard) video.findViewById(R.id.jcPlayer)).progressBar.setProgress(100);
        waitFor(() -> "已看完视频，恭喜您获得积分".equals(ShadowToast.getTextOfLatestToast()));
        // Asking for the same class's points again gets 本课积分已领取, showing points are granted only
        // once.
        assertEquals("本课积分已领取", post("User.addPoint", "userId", SharedPref.getString("USER_ID"), "videoId", "1")
                .optJSONObject("data").optString("message"));
        click(video, R.id.tvMore);
        // The more link starts a screen whose linkUrl extra is the class's page.
        assertEquals("http://api.example/class1.html", nextStarted().getStringExtra("linkUrl"));
    }

    /** A14: an audio class; heard to the end it gives points. */
    @Test
    public void listenToAnAudioClass() {
        MainActivity main = login(newAccount(), PASSWORD);
        AudioClassActivity.launch(main, "3", false);
        AudioClassActivity audio = follow(AudioClassActivity.class);
        waitFor(() -> "每天十分钟：职场英语".equals(text(audio, R.id.tvTitle)));
        assertEquals("李教授", text(audio, R.id.tvAuthor));
        ((AudioPlayerSimple) audio.findViewById(R.id.apAudio)).progressBar.setProgress(100);
        waitFor(() -> "已听完音频，恭喜您获得积分".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A15: a book class: marked as being read, its catalogue, and a chapter opened in the web screen. */
    @Test
    public void readABookClass() {
        MainActivity main = login(newAccount(), PASSWORD);
        BookDetailsActivity.launch(main, "5", false);
        BookDetailsActivity book = follow(BookDetailsActivity.class);
        waitFor(() -> "团队的力量".equals(text(book, R.id.tvBookName)));
        // The catalogue joins the chapter titles with a newline after each one, including the
        // last.
        assertEquals("第一章 为什么需要团队\n第二章 目标与分工\n第三章 信任的建立\n", text(book, R.id.tvCatalog));
        click(book, R.id.flRead);
        // Clicking flRead marks the book as being read; the server's read list is polled until it
        // holds the book.
        waitFor(() -> post("Videos.getMyReadVideoList", "userId", SharedPref.getString("USER_ID")).toString().contains("团队的力量"));
        click(book, R.id.tvCheck);
        CatalogActivity catalog = follow(CatalogActivity.class);
        RecyclerView chapters = catalog.findViewById(R.id.rvBase);
        idle(20);
        assertEquals(4, chapters.getAdapter().getItemCount());
        // The child at index 1 is the second chapter, whose title and page URL go into the web
        // screen's extras.
        tap(chapters.getChildAt(1).findViewById(R.id.flMenu));
        Intent chapter = nextStarted();
        assertEquals(WebActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("第二章 目标与分工", chapter.getStringExtra("title"));
        assertEquals("http://api.example/book5-2.html", chapter.getStringExtra("linkUrl"));
    }

    /** The teacher's page from a teacher's class; a class by a user links to that user's page instead. */
    @Test
    public void authorLinksToTheTeachersPage() {
        MainActivity main = login(newAccount(), PASSWORD);
        VideoClassActivity.launch(main, "1", false);
        VideoClassActivity video = follow(VideoClassActivity.class);
        waitFor(() -> "王老师".equals(text(video, R.id.tvAuthor)));
        click(video, R.id.tvAuthor);
        PersonInfoActivity teacher = follow(PersonInfoActivity.class);
        waitFor(() -> "王老师".equals(text(teacher, R.id.tvName)));
        assertEquals("高级讲师", text(teacher, R.id.tvUserTitle));
        assertEquals("十年企业培训经验，专注时间管理与团队管理。", text(teacher, R.id.tvBrief));

        // Class 9's author is a user, not a teacher, so the same click opens PersonActivity
        // instead of PersonInfoActivity.
        VideoClassActivity.launch(main, "9", false);
        VideoClassActivity byUser = follow(VideoClassActivity.class);
        waitFor(() -> "学员小李".equals(text(byUser, R.id.tvAuthor)));
        click(byUser, R.id.tvAuthor);
        assertEquals(PersonActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The author, tapped before a class is in (here its request fails), opens nothing and keeps the screen up. */
    @Test
    public void authorBeforeTheClassIsIn() {
        MainActivity main = login(newAccount(), PASSWORD);
        // With the network off the class requests fail, so each author is tapped with no class
        // loaded; the finally block turns the network back on so later tests can reach the server.
        network(false);
        try {
            VideoClassActivity.launch(main, "1", false);
            click(follow(VideoClassActivity.class), R.id.tvAuthor);
            AudioClassActivity.launch(main, "3", false);
            click(follow(AudioClassActivity.class), R.id.ivAuthor);
            // Neither tap started a screen.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            network(true);
        }
    }

    /** A video address the phone cannot read: the cover step ends without a frame, and the screen stays up. */
    @Test
    public void unreadableVideoAddress() {
        // Makes the retriever throw IllegalArgumentException for this address, which sends the
        // cover step down its failure path.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("http://api.example/files/lesson.wav"), new IllegalArgumentException());
        VideoClassActivity.launch(login(newAccount(), PASSWORD), "1", false);
        ImageView cover = ((VideoPlayerStandard) follow(VideoClassActivity.class).findViewById(R.id.jcPlayer)).thumbImageView;
        // The thumbnail's CENTER_CROP scale type is awaited as the sign that the cover step has
        // ended.
        waitFor(() -> cover.getScaleType() == ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Reads text from a view found anywhere on a screen; the View overload below reads inside a
     * single row, as it does for the first comment.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
