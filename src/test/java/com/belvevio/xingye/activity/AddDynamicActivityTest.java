/*
 * Drives the post composer end to end against the test server, then reads each new post back from
 * the server by its unique content. The first test fills Album's static path list with two
 * cache-dir pictures and registers Album as the media store provider. It then walks the tag
 * screen, the album picker and the gallery preview, and after each screen finishes, `back` hands
 * its result to the composer by hand. The second test checks that a class post with no class
 * picked is refused with a toast, and that the class picked later is stored on the post. The tests
 * and the provider share Album's `paths` and `last` as static state, so `paths` must be cleared
 * and filled before the album screen queries it.
 */
package com.belvevio.xingye.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.view.ImageGallery.GalleryViewPager;
import com.belvevio.xingye.view.ImageGallery.ImageGalleryUrlActivity;
import com.belvevio.xingye.view.ImageGallery.MyUrlPagerAdapter;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AddDynamicActivityTest extends AppTest {

    /** B43: a help request with a reward, a tag from 设置标签 and a picture chosen in the album (one of two, the other deleted in the preview). */
    @Test
    public void helpRequestWithRewardTagAndPicturePublishes() throws Exception {
        // `paths` is static and outlives a single test, so it is emptied first; otherwise pictures
        // from an earlier run would also appear in the album.
        Album.paths.clear();
        picture("a.png");
        picture("b.png");
        // Registered under the MediaStore authority so the picker's image query reaches Album
        // rather than the device store; both pictures must be in `paths` before the album screen
        // opens.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        login(newAccount(), PASSWORD);
        AddDynamicActivity add = open("1");

        click(add, R.id.rl_tag);
        SetTagActivity tags = follow(SetTagActivity.class);
        AdapterView<?> tagList = tags.findViewById(R.id.lv_tag);
        // The tag list loads asynchronously; waiting for its four entries makes sure position 2
        // exists before the click.
        waitFor(() -> tagList.getAdapter().getCount() == 4);
        // Position 2 is the tag shown as 问答, which the server later reports as label 603.
        tagList.performItemClick(null, 2, 2);
        back(tags, add);
        assertEquals("问答", ((TextView) add.findViewById(R.id.tv_tag)).getText().toString());

        GridView grid = add.findViewById(R.id.gv_add_photo);
        // With no pictures yet the grid holds a single item, so position 0 is the add tile, whose
        // popup offers the album.
        grid.performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        PictureSelectionActivity album = follow(PictureSelectionActivity.class);
        // `last` is the cursor the provider handed out, so this proves the picker closed its
        // query.
        assertTrue(Album.last.isClosed()); // the album's media query, read and closed
        GridView images = album.findViewById(R.id.gv_image_list);
        images.performItemClick(null, 0, 0);
        images.performItemClick(null, 1, 1);
        click(album, R.id.btn_submit);
        back(album, add);
        // Two picked pictures plus the add tile give 3.
        assertEquals(3, grid.getAdapter().getCount());

        // Now position 0 is the first picture, so the click opens the preview instead of the
        // popup.
        grid.performItemClick(null, 0, 0);
        ImageGalleryUrlActivity preview = follow(ImageGalleryUrlActivity.class);
        GalleryViewPager pager = preview.findViewById(R.id.gvp_viewer);
        ((MyUrlPagerAdapter) pager.getAdapter()).photoViews.get(0).findViewById(R.id.ivDelete).performClick();
        // Waits briefly so the deletion settles before the preview's result is handed back.
        idle(20);
        back(preview, add);
        // One picture is left, plus the add tile.
        assertEquals(2, grid.getAdapter().getCount());

        // The nanoTime suffix makes the content unique, so the keyword search below matches only
        // this post at index 0.
        String content = "求助" + System.nanoTime();
        type(add, R.id.et_money, "5");
        type(add, R.id.et_content, content);
        click(add, R.id.tvTitleButton);
        // Waits for the composer to close before querying, so the read-back does not race the
        // upload.
        waitFor(add::isFinishing);
        JSONObject row = post("Circle.getMessages", "userId", SharedPref.getString("USER_ID"), "classesId", "0", "ctype", "2",
                "labelId", "0", "keyWord", content, "lastId", "0").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("5", row.getString("useMoney"));
        assertEquals("603", row.getString("labelId"));
        // One picture: the one left after the deletion in the preview.
        assertEquals(1, row.getJSONArray("pics").length());
    }

    /** A class post goes to the class picked in 选择班级; with none picked it is refused before sending. */
    @Test
    public void classPostGoesToThePickedClass() throws Exception {
        login(newAccount(), PASSWORD);
        // Joining class 2 makes the class picker list exactly one class, which the wait for a
        // count of 1 relies on.
        post("App.joinClasses", "userId", SharedPref.getString("USER_ID"), "classId", "2");
        AddDynamicActivity add = open("3");
        String content = "班级动态" + System.nanoTime();
        type(add, R.id.et_content, content);
        click(add, R.id.tvTitleButton);
        // With no class picked, publishing is refused with this toast and the composer stays open.
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());

        click(add, R.id.rl_tag);
        SetTagActivity classes = follow(SetTagActivity.class);
        AdapterView<?> list = classes.findViewById(R.id.lv_tag);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        back(classes, add);
        click(add, R.id.tvTitleButton);
        waitFor(add::isFinishing);
        // Read back by the unique content; the row's classesId and className show where the post
        // went.
        JSONObject row = post("Circle.getMessages", "userId", SharedPref.getString("USER_ID"), "classesId", "-1", "ctype", "1",
                "keyWord", content, "lastId", "0").getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("2", row.getString("classesId"));
        assertEquals("职场英语提高班", row.getString("className"));
    }

    /**
     * `setup()` runs the composer through create, start and resume with the given type extra, so
     * its views are ready to use.
     */
    private static AddDynamicActivity open(String type) {
        return Robolectric.buildActivity(AddDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDynamicActivity.class).putExtra("type", type)).setup().get();
    }

    /** Hands the result of a finished screen back to the one that started it. */
    private static void back(Activity from, Activity to) {
        // `receiveResult` matches the finished screen's starting intent to the request code it was
        // launched with, and calls the opener's `onActivityResult` with that screen's result code
        // and data.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle(20);
    }

    /** A picture file on the device (the server's seed avatar). */
    private static void picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Downloads the server's image so the album lists a real, decodable file; REPLACE_EXISTING
        // lets a rerun overwrite the earlier copy.
        try (InputStream in = new URL("http://api.example/files/avatar.png").openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Album.paths.add(file.getPath());
    }

    /** The device's media store: the pictures this test put there. */
    public static class Album extends ContentProvider {
        /**
         * Filled by `picture`, read by `query`; its order is the order of the album grid.
         */
        static final java.util.List<String> paths = new java.util.ArrayList<>();
        /**
         * Keeps the most recent cursor so the test can check that the album closed it.
         */
        static Cursor last;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A single DATA column holding the file path; projection, selection and sort order are
            // ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) cursor.addRow(new Object[]{path});
            return last = cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Type lookup, insert, delete and update do nothing here and only return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
