package com.belvevio.xingye.ui.we.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.we.WeTest;
import com.leon.lfilepickerlibrary.utils.Constant;
import com.luck.picture.lib.config.PictureConfig;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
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
        waitFor(() -> ReflectionHelpers.<Boolean>getField(list, "hasTeam"));
        tap(list.getView(), R.id.btnPublish);
        tap(list.getView(), R.id.flNormal);
        PublishNormalActivity publish = follow(PublishNormalActivity.class);
        assertEquals(View.GONE, publish.findViewById(R.id.llTop).getVisibility());
        GridView labels = publish.findViewById(R.id.gvLabel);
        waitFor(() -> labels.getAdapter() != null);

        String content = "班级分享" + userId();
        type(publish, R.id.etContent, content);
        tap(row(publish.findViewById(R.id.rvPic), 0), R.id.ivAdd);
        pick(publish, PictureConfig.EXTRA_RESULT_SELECTION, file("a.png"), file("b.png"));
        tap(row(publish.findViewById(R.id.rvFile), 0), R.id.ivAdd);
        pick(publish, Constant.RESULT_INFO, file("plan.txt"));
        labels.performItemClick(null, 2, 2);
        click(publish, R.id.tvClass);
        MaterialDialog classes = (MaterialDialog) ShadowDialog.getLatestDialog();
        classes.setSelectedIndex(0);
        classes.getActionButton(DialogAction.POSITIVE).performClick();
        click(publish, R.id.tvTitleButton);
        waitFor(publish::isFinishing);

        View row = find(list, content);
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.rvPic)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.rvFile)).getAdapter().getItemCount());
        assertEquals("活动", posts(list).get(0).getLabelName().get(0).getCodeName());
    }

    /** The picker the screen opened answers with these paths under `extra`. */
    static void pick(Activity screen, String extra, String... paths) {
        ShadowActivity shadow = shadowOf(screen);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra(extra, new ArrayList<>(Arrays.asList(paths))));
        idle(50);
    }

    static String file(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("内容 " + name).getBytes("UTF-8"));
        return file.getPath();
    }
}
