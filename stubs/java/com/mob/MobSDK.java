// Stand-in for MobSDK (not served by any registry): a no-op initialiser; the app uses no Mob service.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context, String appKey, String appSecret) {
    }
}
