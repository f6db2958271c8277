// Stand-in for the Umeng analytics SDK's MobclickAgent (no analytics server): logs each screen's visit time.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

public class MobclickAgent {
    private static final Map<Context, Long> RESUMED = new WeakHashMap<>();

    public static synchronized void onResume(Context context) {
        RESUMED.put(context, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPause(Context context) {
        Long since = RESUMED.remove(context);
        if (since != null) {
            Log.d("MobclickAgent", context.getClass().getSimpleName() + " shown "
                    + (SystemClock.elapsedRealtime() - since) + " ms");
        }
    }
}
