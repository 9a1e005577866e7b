/*
 * Drives the URL gallery activity under Robolectric. It opens on the second of two photos, deletes
 * that photo, and checks both the indicator and the result handed back. It then taps the remaining
 * photo and expects the activity to finish.
 */
package com.belvevio.xingye.view.ImageGallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.belvevio.xingye.AppTest;
import com.belvevio.xingye.R;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ImageGalleryUrlActivityTest extends AppTest {

    /** A32: the gallery opens at the given photo; delete returns the photos left; a tap closes it. */
    @Test
    public void browseDeleteAndClose() {
        // image_index 1 is zero-based while the indicator is one-based, so opening on urls[1] of
        // two URLs reads "2/2".
        String[] urls = {"http://api.example/files/circle.png", "http://api.example/files/share.png"};
        ImageGalleryUrlActivity gallery = Robolectric.buildActivity(ImageGalleryUrlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageGalleryUrlActivity.class)
                        .putExtra("image_urls", urls).putExtra("image_index", 1)).setup().get();
        idle(100);
        TextView indicator = gallery.findViewById(R.id.tv_indicator);
        assertEquals("2/2", indicator.getText().toString());
        GalleryViewPager pager = gallery.findViewById(R.id.gvp_viewer);
        MyUrlPagerAdapter adapter = (MyUrlPagerAdapter) pager.getAdapter();
        // The delete button is taken from the view the adapter holds for the current page.
        // Removing urls[1] leaves only urls[0], so the indicator reads "1/1" and the "photo"
        // result extra lists just that URL.
        adapter.photoViews.get(pager.getCurrentItem()).findViewById(R.id.ivDelete).performClick();
        idle(100);
        assertEquals("1/1", indicator.getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(Collections.singletonList(urls[0]), shadowOf(gallery).getResultIntent().getStringArrayListExtra("photo"));
        adapter.photoViews.get(0).findViewById(R.id.tiv_image).performClick();
        assertTrue(gallery.isFinishing());
    }
}
