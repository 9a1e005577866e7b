/*
 * Checks that tapping the first picture of a circle post opens PhotoViewActivity with that
 * picture's full-size address as its only path, one pager page, a 1/1 title and no delete button.
 */
package com.belvevio.xingye.ui.base;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.we.WeTest;
import java.util.Collections;
import org.junit.Test;

public class PhotoViewActivityTest extends WeTest {

    /** B8: a tap on a post's picture shows it full screen, at its full-size address. */
    @Test
    public void viewPostPictures() {
        RecyclerView pictures = find(circle(start(newAccount()), 0), "坚持每天学习一节微课").findViewById(R.id.rvPic);
        View cell = pictures.getChildAt(0);
        // The tap lands at the centre of the first cell, computed from its bounds inside the list;
        // for example, a cell at left 0 with width 200 gives x 100.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point make a short tap on the cell.
        pictures.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        pictures.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        PhotoViewActivity photos = follow(PhotoViewActivity.class);
        assertEquals(Collections.singletonList("http://api.example/files/circle.png"), photos.getIntent().getStringArrayListExtra("imagePaths"));
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.vpPhoto)).getAdapter().getCount());
        assertEquals("1/1", ((Toolbar) photos.findViewById(R.id.tbBase)).getTitle().toString());
        assertEquals(View.GONE, photos.findViewById(R.id.ivDelete).getVisibility());
    }
}
