/*
 * Publishes a class post with two local text files through PublishModel, then finds the post in
 * the main screen's circle list. Each file's detail screen is judged by its button text, 下载文件
 * before and 打开文件 after, and by the bytes saved under FileModel.getFileDir(). The first file's
 * download needs the app's started service run by hand. The second is clicked twice in a row and
 * left unfinished, then downloaded. A third screen, built straight from an intent with an address
 * the server lacks, must show the failure toast and restore its button.
 */
package com.belvevio.xingye.ui.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;
import com.belvevio.xingye.R;
import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.we.WeTest;
import com.belvevio.xingye.ui.we.model.PublishModel;
import com.liulishuo.filedownloader.services.FileDownloadService;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FileDetailActivityTest extends WeTest {

    /** A30: a class post's files open their screen; one downloads and opens (the X5 open-with list),
     * the other pauses, resumes and completes; one not on the server fails, says so and offers the download again. */
    @Test
    public void downloadOpenPauseAndResume() throws Exception {
        MainActivity main = start(newAccount());
        // The account joins class 2, the same id passed to publish below.
        post("App.joinClasses", "userId", userId(), "classId", "2");
        String content = "本周资料见附件" + userId();
        // An array so the anonymous handler can set it; only a response with code 0 sets it, and
        // onFailed leaves it false, so the wait below would not end on failure.
        boolean[] sent = {false};
        new PublishModel().publish("1", "1", content, "2", false, Collections.emptyList(),
                Arrays.asList(file("plan.txt", "第一周：阅读手册"), file("notes.txt", "第二周：小组讨论")), "", "", "", new HttpResponseHandler() {
                    @Override
                    protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                        sent[0] = response.getInt("code") == 0;
                    }

                    @Override
                    protected void onFailed(int statusCode, Exception e) {
                    }
                });
        waitFor(() -> sent[0]);
        RecyclerView files = find(circle(main, 1), content).findViewById(R.id.rvFile);

        tap(row(files, 0), R.id.llFile);
        FileDetailActivity plan = follow(FileDetailActivity.class);
        assertEquals("plan.txt", ((TextView) plan.findViewById(R.id.tvFile)).getText().toString());
        click(plan, R.id.btnFile);
        // Robolectric does not run started services by itself; without this step the download
        // would never proceed.
        runStartedService();
        waitFor(() -> "打开文件".equals(((TextView) plan.findViewById(R.id.btnFile)).getText().toString()));
        assertEquals("第一周：阅读手册", saved(plan));
        // On a downloaded file the same button opens a dialog instead of downloading again.
        click(plan, R.id.btnFile);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tap(row(files, 1), R.id.llFile);
        FileDetailActivity notes = follow(FileDetailActivity.class);
        Button button = notes.findViewById(R.id.btnFile);
        button.performClick();
        // Runs only the main looper's pending work, so the second click lands before idle(1000)
        // lets anything else settle.
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        idle(1000);
        assertEquals("下载文件", button.getText().toString());
        // After the interrupted download no file exists under the name taken from the URL.
        assertFalse(new File(FileModel.getFileDir(), name(notes)).exists());
        click(notes, R.id.btnFile);
        waitFor(() -> "打开文件".equals(button.getText().toString()));
        assertEquals("第二周：小组讨论", saved(notes));

        // Built directly with only a fileUrl extra, not reached through a post.
        FileDetailActivity missing = Robolectric.buildActivity(FileDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                FileDetailActivity.class).putExtra("fileUrl", "http://api.example/files/1_missing.txt")).setup().get();
        click(missing, R.id.btnFile);
        waitFor(() -> "文件下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下载文件", ((TextView) missing.findViewById(R.id.btnFile)).getText().toString());
    }

    private static String file(String name, String text) throws Exception {
        // Written as UTF-8 into the cache dir so saved() can compare the downloaded bytes with the
        // same text.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file.getPath();
    }

    private static String name(FileDetailActivity screen) {
        return screen.getIntent().getStringExtra("fileUrl").replaceAll(".*/", "");
    }

    private static String saved(FileDetailActivity screen) throws Exception {
        return new String(Files.readAllBytes(new File(FileModel.getFileDir(), name(screen)).toPath()), "UTF-8");
    }

    /** Runs the download service the app started, as the host does. */
    private static void runStartedService() {
        Intent[] started = new Intent[1];
        // Polls until the app has asked to start a service, keeping that intent through the
        // assignment inside the lambda.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        // Creates the service and hands it the intent with flags 0 and start id 1, as the platform
        // would.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started[0]).create().startCommand(0, 1);
    }
}
