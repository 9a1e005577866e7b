/*
 * Opens the screen a tapped banner ad points to, choosing by the ad's numeric item type and
 * passing along its link-or-id value; each detail screen also receives false as its last argument.
 */
package com.belvevio.xingye.ui.banner;

import android.content.Context;

import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.microClass.details.AudioClassActivity;
import com.belvevio.xingye.ui.microClass.details.BookDetailsActivity;
import com.belvevio.xingye.ui.microClass.details.VideoClassActivity;

public class ADRepository {
    public static void parseAD(Context context, ADBean b) {
        // Types 1 to 3 use the link-or-id value as a detail id for the matching screen; any other
        // number, for example 4, uses it as a URL in the web screen.
        switch (Integer.valueOf(b.getItemType())) {
            case 1:
                VideoClassActivity.launch(context, b.getOutLinkOrId(), false);
                break;
            case 2:
                AudioClassActivity.launch(context, b.getOutLinkOrId(), false);
                break;
            case 3:
                BookDetailsActivity.launch(context, b.getOutLinkOrId(), false);
                break;
            default:
                //跳转到url
                WebActivity.launch(context, b.getOutLinkOrId());
                break;
        }
    }
}
