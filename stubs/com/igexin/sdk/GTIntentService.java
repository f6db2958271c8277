// Stand-in for the Getui push SDK's GTIntentService: the app's subclass receives the client id and pushed
// payloads. PushManager makes an instance and calls these callbacks (see PushManager).
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public class GTIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onReceiveClientId(Context context, String clientid) {
    }

    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    /** Gives an instance made by PushManager its Context, as the system does for a started service. */
    void attach(Context context) {
        attachBaseContext(context);
    }
}
