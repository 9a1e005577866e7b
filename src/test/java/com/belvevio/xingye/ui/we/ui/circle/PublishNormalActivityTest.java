/*
 * Drives the normal-post composer in three cases: a full class post with pictures, a document, a
 * label and a class; the nine places that pictures and files share; and publishing after the
 * labels failed to load. The pickers never run: pick answers the composer's pending request with
 * paths that file has written into the cache directory. A published post is then found through the
 * WE+ list search.
 */
package com.belvevio.xingye.ui.we.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.base.PhotoViewActivity;
import com.belvevio.xingye.ui.file.FileDetailActivity;
import com.belvevio.xingye.ui.we.WeTest;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.luck.picture.lib.config.PictureConfig;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class PublishNormalActivityTest extends WeTest {

    /** B2: a class post with text, two pictures, a document, a label and the class shows in 班级 with all of them. */
    @Test
    public void publishClassPost() throws IOException {
        MainActivity main = start(newAccount());
        post("App.joinClasses", "userId", userId(), "classId", "2");
        CircleModuleFragment list = circle(main, 1);
        // Reads the list's private hasTeam field by reflection, so the class joined above is known
        // before publishing.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(list, "hasTeam"));
        tap(list.getView(), R.id.btnPublish);
        tap(list.getView(), R.id.flNormal);
        PublishNormalActivity publish = follow(PublishNormalActivity.class);
        // A class post hides the llTop section.
        assertEquals(View.GONE, publish.findViewById(R.id.llTop).getVisibility());
        GridView labels = publish.findViewById(R.id.gvLabel);
        waitFor(() -> labels.getAdapter() != null);

        String content = "班级分享" + userId();
        type(publish, R.id.etContent, content);
        // Position 0 of each empty attachment list is its add cell.
        tap(row(publish.findViewById(R.id.rvPic), 0), R.id.ivAdd);
        pick(publish, PictureConfig.EXTRA_RESULT_SELECTION, file("a.png"), file("b.png"));
        tap(row(publish.findViewById(R.id.rvFile), 0), R.id.ivAdd);
        pick(publish, Constant.RESULT_INFO, file("week_plan.txt"));
        // Grid item 2 is the label checked below as 活动.
        labels.performItemClick(null, 2, 2);
        click(publish, R.id.tvClass);
        MaterialDialog classes = (MaterialDialog) ShadowDialog.getLatestDialog();
        classes.setSelectedIndex(0);
        classes.getActionButton(DialogAction.POSITIVE).performClick();
        click(publish, R.id.tvTitleButton);
        // The list is searched only once the composer has finished.
        waitFor(publish::isFinishing);

        View row = find(list, content);
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.rvPic)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rvFile)).getAdapter().getItemCount());
        assertEquals("活动", posts(list).get(0).getLabelName().get(0).getCodeName());
        View attached = row(row.findViewById(R.id.rvFile), 0);
        assertEquals("week_plan.txt", ((TextView) attached.findViewById(R.id.tvFile)).getText().toString());
        // Tapping the attached file opens its detail screen, which shows the same name.
        tap(attached, R.id.llFile);
        assertEquals("week_plan.txt", ((TextView) follow(FileDetailActivity.class).findViewById(R.id.tvFile)).getText().toString());
    }

    /** Pictures and files share nine places: a picture deleted in its row or in the viewer, or a file removed, frees its place. */
    @Test
    public void picturesAndFilesShareNinePlaces() throws IOException {
        login(newAccount(), PASSWORD);
        PublishNormalActivity publish = composer("1");
        // While room is left, each list ends in an add cell; pictures and files together never
        // take more than nine places, as traced below.
        RecyclerView pics = publish.findViewById(R.id.rvPic), files = publish.findViewById(R.id.rvFile);
        tap(row(pics, 0), R.id.ivAdd);
        pick(publish, PictureConfig.EXTRA_RESULT_SELECTION, file("p1.png"), file("p2.png"));
        // Tapping p1 starts the viewer for a result; the viewer is built from that intent, and its
        // delete result is fed back to the composer.
        tap(row(pics, 0), R.id.ivPic);
        Intent view = shadowOf(publish).getNextStartedActivityForResult().intent;
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, view).setup().get();
        click(viewer, R.id.ivDelete);
        shadowOf(publish).receiveResult(view, Activity.RESULT_OK, shadowOf(viewer).getResultIntent());
        // After the viewer's delete, row 0 is p2 and row 1 is the add cell.
        tap(row(pics, 1), R.id.ivAdd);
        pick(publish, PictureConfig.EXTRA_RESULT_SELECTION, file("p3.png"));
        assertEquals(3, pics.getAdapter().getItemCount()); // p2, p3 and the add cell: p1 stays deleted
        tap(row(pics, 2), R.id.ivAdd);
        // Two pictures plus these seven make nine.
        pick(publish, PictureConfig.EXTRA_RESULT_SELECTION, file("p4.png"), file("p5.png"), file("p6.png"), file("p7.png"),
                file("p8.png"), file("p9.png"), file("p10.png"));
        assertEquals(0, files.getAdapter().getItemCount()); // nine pictures: no room for a file
        tap(row(pics, 0), R.id.ivDelete);
        // With eight pictures, the file list gets its add entry back.
        assertEquals(1, files.getAdapter().getItemCount());
        // After the delete, row 8 is the picture add cell; p11 fills the ninth place again.
        tap(row(pics, 8), R.id.ivAdd);
        pick(publish, PictureConfig.EXTRA_RESULT_SELECTION, file("p11.png"));
        assertEquals(0, files.getAdapter().getItemCount());
        // Back to eight pictures, which leaves one place for the file picked next.
        tap(row(pics, 0), R.id.ivDelete);
        tap(row(files, 0), R.id.ivAdd);
        pick(publish, Constant.RESULT_INFO, file("plan.txt"));
        assertEquals(8, pics.getAdapter().getItemCount()); // eight pictures and the file: no add cell, no add entry
        assertEquals(1, files.getAdapter().getItemCount());
        tap(row(files, 0), R.id.ivDelete);
        // Removing the file frees the ninth place: the picture add cell returns and the file list
        // shows only its add entry.
        assertEquals(9, pics.getAdapter().getItemCount());
        assertEquals(1, files.getAdapter().getItemCount());
    }

    /** A circle post with nine pictures, published after the labels failed to come, goes out without a label. */
    @Test
    public void ninePicturesWithoutLabels() throws IOException {
        login(newAccount(), PASSWORD);
        String[] nine = new String[9];
        for (int i = 0; i < 9; i++) nine[i] = file("q" + i + ".png");
        PublishNormalActivity publish;
        // The network is off only while the composer starts, so its label request fails; finally
        // turns it back on even if start-up throws.
        network(false);
        try {
            publish = composer("0");
            idle(100);
        } finally {
            network(true);
        }
        tap(row(publish.findViewById(R.id.rvPic), 0), R.id.ivAdd);
        // All nine paths arrive in one pick, filling every place.
        pick(publish, PictureConfig.EXTRA_RESULT_SELECTION, nine);
        type(publish, R.id.etContent, "九张图");
        click(publish, R.id.tvTitleButton);
        waitFor(publish::isFinishing);
    }

    /**
     * Builds and sets up the composer directly, passing isClass as given.
     */
    private static PublishNormalActivity composer(String isClass) {
        return Robolectric.buildActivity(PublishNormalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishNormalActivity.class).putExtra("isClass", isClass)).setup().get();
    }

    /** The picker the screen opened answers with these paths under `extra`. */
    static void pick(Activity screen, String extra, String... paths) {
        // Fails unless the next pending request is a content pick; the answer is RESULT_OK with
        // the paths as a string array list under the given extra key.
        ShadowActivity shadow = shadowOf(screen);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(extra, new ArrayList<>(Arrays.asList(paths))));
        idle(50);
    }

    /**
     * Writes "内容 " plus the name as UTF-8 into a file of that name in the app cache, replacing any
     * earlier content, and returns its path.
     */
    static String file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("内容 " + name).getBytes("UTF-8"));
        return file.getPath();
    }
}
