// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: holds the app context (b), runs sync
// tasks on a background scheduler (b(task, delay)) and hands out the registration token, made and
// kept on the device in place of the one Firebase's servers issue.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FirebaseMessaging {
    private static final ScheduledExecutorService SYNC = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "Firebase-Messaging-Topics-Io");
        thread.setDaemon(true);
        return thread;
    });

    public final Context b;

    public FirebaseMessaging(Context context) {
        b = context;
    }

    public static void b(Runnable task, long delaySeconds) {
        SYNC.schedule(task, delaySeconds, TimeUnit.SECONDS);
    }

    public synchronized String blockingGetToken() {
        SharedPreferences store = b.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).commit();
        }
        return token;
    }
}
