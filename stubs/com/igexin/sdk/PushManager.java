// Stand-in for the Getui push SDK's PushManager (no push server): registerPushIntentService hands the service
// this install's client id; deliverPayload is the hook that hands it a pushed payload.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private GTIntentService intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the app's push service, as the SDK does. */
    public void initialize(Context context, Class<? extends Service> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        if (intentService == null || intentService.getClass() != serviceClass
                || this.context != context.getApplicationContext()) {
            try {
                intentService = serviceClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException(serviceClass.getName() + " can't be made", e);
            }
            this.context = context.getApplicationContext();
            intentService.attach(this.context);
        }
        intentService.onReceiveClientId(this.context, clientId(this.context));
    }

    /** Hook: hands a pushed payload to the registered intent service; false when none is registered. */
    public synchronized boolean deliverPayload(byte[] payload) {
        if (intentService == null) {
            return false;
        }
        intentService.onReceiveMessageData(context, new GTTransmitMessage(payload));
        return true;
    }

    /** One id per install, made on first use and kept. */
    private static String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
