/*
 * Handles two push SDK callbacks: the client id is stored in the "user_info" preferences, and each
 * message payload is turned into a notification. The payload's type chooses which screen's launch
 * intent is built. That intent is wrapped in a PendingIntent whose request code equals the
 * notification id, so each notification keeps its own target.
 */
package io.dcloud.H58E8B8B4.common.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

import io.dcloud.H58E8B8B4.R;
import io.dcloud.H58E8B8B4.common.utils.LogUtils;
import io.dcloud.H58E8B8B4.ui.headline.HeadLineDetailsActivity;
import io.dcloud.H58E8B8B4.ui.house.HouseDetailsActivity;
import io.dcloud.H58E8B8B4.ui.house.WebViewActivity;
import io.dcloud.H58E8B8B4.ui.house.business.BusinessDetailsActivity;

/**
 * Receives the push client id, kept for the login and token calls (UserInfoUtils.getClientId), and
 * pushed messages, each posted as a notification opening its screen. A payload is UTF-8 JSON:
 * {"type": "house" | "news" | "business" | "url", "id", "title", "content", "image", "url"};
 * house and news take id and image, business and url take url; title heads the notification and
 * content is its text.
 */
public class FuJuIntentService extends GTIntentService {

    /**
     * Counts notification ids and request codes across messages while the process lives; in a new
     * process it starts again at zero.
     */
    private static int sNotificationId;

    public FuJuIntentService() {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // apply() writes asynchronously; a new id replaces the stored one.
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString("clientId", clientid).apply();
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A message without a payload posts nothing.
        if (msg.getPayload() == null) {
            return;
        }
        try {
            // Decoded as UTF-8; text that is not a JSON object throws JSONException, which the
            // catch below logs.
            JSONObject data = new JSONObject(new String(msg.getPayload(), Charset.forName("UTF-8")));
            // optString gives "" for a missing key, so an absent title, image or url does not
            // throw; id, read with getInt or getString, does.
            String title = data.optString("title");
            String image = data.optString("image");
            String url = data.optString("url");
            Intent intent;
            // A missing type reads as "" and falls to the default branch.
            switch (data.optString("type")) {
                case "house":
                    // The house id must be numeric; getInt also accepts a numeric string and
                    // otherwise throws, which ends this message in the catch.
                    intent = HouseDetailsActivity.launchNotificationIntent(context, data.getInt("id"), title, image);
                    break;
                case "news":
                    // The news id is read as text.
                    intent = HeadLineDetailsActivity.launchNotificationIntent(context, data.getString("id"), title, image);
                    break;
                case "business":
                    intent = BusinessDetailsActivity.launchNotificationIntent(context, title, url);
                    break;
                case "url":
                    intent = WebViewActivity.launchNotificationIntent(context, title, url);
                    break;
                default:
                    // An unknown type is logged and posts no notification.
                    LogUtils.e("push", "unknown payload type: " + data);
                    return;
            }
            // The intent is started from a notification rather than from an activity, so it needs
            // a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pre-increment makes the first notification id 1.
            int id = ++sNotificationId;
            // Each notification gets its own request code; with a shared code, FLAG_UPDATE_CURRENT
            // would give earlier notifications the latest intent's extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setSmallIcon(R.drawable.push);
            builder.setContentTitle(title);
            builder.setContentText(data.optString("content"));
            builder.setTicker(title);
            // Tapping the notification dismisses it.
            builder.setAutoCancel(true);
            builder.setContentIntent(contentIntent);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Each message gets a new id, so notifications accumulate rather than replace one
            // another.
            manager.notify(id, builder.build());
        } catch (JSONException e) {
            // A malformed payload, or one missing its id, is only logged.
            LogUtils.e("push", "bad payload: " + e.getMessage());
        }
    }
}
