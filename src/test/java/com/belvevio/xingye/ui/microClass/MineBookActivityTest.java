package com.belvevio.xingye.ui.microClass;

import static com.belvevio.xingye.ui.note.ui.MineNoteActivityTest.openMine;
import static com.belvevio.xingye.ui.note.ui.MineNoteActivityTest.row;

import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.microClass.details.BookDetailsActivity;
import com.belvevio.xingye.utils.SharedPref;
import org.junit.Test;

public class MineBookActivityTest extends AppTest {

    /** A21: a book marked as being read (ctype 4, as the book screen's 在读 does) shows on 我的 → 我的图书 and opens. */
    @Test
    public void myBooksListTheBooksBeingRead() {
        MainActivity main = login(newAccount(), PASSWORD);
        post("User.addCollectoins", "userId", SharedPref.getString("USER_ID"), "pId", "5", "ctype", "4");
        openMine(main, "我的图书");
        MineBookActivity books = follow(MineBookActivity.class);
        row(books.findViewById(R.id.rvBase), R.id.tvName, "团队的力量").findViewById(R.id.llVideo).performClick();
        idle(20);
        follow(BookDetailsActivity.class);
    }
}
