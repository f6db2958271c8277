package io.dcloud.H58E8B8B4.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK runs in (PushManager.initialize starts it); it stays started so pushes
 * keep arriving.
 */
public class FuJuPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
