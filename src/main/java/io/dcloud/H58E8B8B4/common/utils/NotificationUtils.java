/*
 * Static helpers that vibrate the device and play the default notification sound, each doing
 * nothing when the hardware or sound is absent.
 */
package io.dcloud.H58E8B8B4.common.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

/**
 * Foreground alerts for a new chat message: a vibration and the default notification sound.
 */
public class NotificationUtils {

    private NotificationUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void Vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A device without a vibrator, or a missing service, is skipped silently; the duration is
        // in milliseconds.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

    public static void VoiceNotification(Context context) {
        Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The ringtone is looked up via the application context; a null result is skipped.
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
