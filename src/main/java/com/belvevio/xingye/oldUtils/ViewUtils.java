package com.belvevio.xingye.oldUtils;

import android.app.Activity;
import android.view.View;

public class ViewUtils {
    public static <E extends View> E findViewById(Activity activity, int id) {
        return (E) activity.findViewById(id);
    }

    public static <E extends View> E findViewById(View view, int id) {
        return (E) view.findViewById(id);
    }
}
