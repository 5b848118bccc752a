// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a(intent) takes in a message
// intent whose task has finished.
package com.google.firebase.messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class FirebaseMessagingService {
    public final List<Intent> received = new ArrayList<>();

    public void a(Intent intent) {
        received.add(intent);
    }
}
