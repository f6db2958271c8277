// Stand-in for the Tencent X5 web engine's TbsVideo player: hands the video to the system's video player.
package com.tencent.smtt.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class TbsVideo {
    public static void openVideo(Context context, String videoUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(videoUrl), "video/*");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("TbsVideo", "no video player for " + videoUrl);
        }
    }
}
