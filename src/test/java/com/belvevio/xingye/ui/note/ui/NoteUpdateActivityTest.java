/*
 * Opens class "1" from a new user's main screen, writes a note with the class screen's note
 * button, and saves it. After the editor closes, the first page of the user's notes is read from
 * the server. Its first entry is checked for title, content and the title of the class it was
 * attached to.
 */
package com.belvevio.xingye.ui.note.ui;

import static org.junit.Assert.assertEquals;

import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.microClass.details.VideoClassActivity;
import com.belvevio.xingye.utils.SharedPref;
import org.json.JSONObject;
import org.junit.Test;

public class NoteUpdateActivityTest extends AppTest {

    /** A19: the note button of a class screen opens the editor; 保存 stores the note on that class and closes it. */
    @Test
    public void writeANoteOnAClass() throws Exception {
        MainActivity main = login(newAccount(), PASSWORD);
        VideoClassActivity.launch(main, "1", false);
        VideoClassActivity video = follow(VideoClassActivity.class);
        click(video, R.id.ivWrite);
        NoteUpdateActivity note = follow(NoteUpdateActivity.class);
        type(note, R.id.etTitle, "五个习惯");
        type(note, R.id.etContent, "每天列出三件最重要的事");
        click(note, R.id.tvTitleButton);
        waitFor(note::isFinishing);
        // A new account has only this note, so it is the first entry of page one; the title field
        // comes back named titel.
        JSONObject mine = post("Videos.getMyNotes", "userId", SharedPref.getString("USER_ID"), "pageIndex", "1", "pageSize", "10")
                .getJSONObject("data").getJSONObject("list").getJSONArray("list").getJSONObject(0);
        assertEquals("五个习惯", mine.getString("titel"));
        assertEquals("每天列出三件最重要的事", mine.getString("content"));
        assertEquals("时间管理的五个习惯", mine.getString("videoTitle"));
    }
}
