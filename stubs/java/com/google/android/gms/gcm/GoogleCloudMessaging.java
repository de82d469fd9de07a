// Stand-in for Google Cloud Messaging: register answers a token made locally; no push service is reached.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public String register(String... senderIds) throws IOException {
        // Sender ids are ignored.
        return "local-" + UUID.randomUUID();
    }
}
