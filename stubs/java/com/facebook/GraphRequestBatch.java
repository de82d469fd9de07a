// Stand-in for the Facebook SDK's GraphRequestBatch: runs its requests on the main looper, then its callbacks.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GraphRequestBatch {
    private final List<GraphRequest> requests;
    private final List<Callback> callbacks = new ArrayList<Callback>();

    public interface Callback {
        void onBatchCompleted(GraphRequestBatch batch);
    }

    public GraphRequestBatch(GraphRequest... requests) {
        this.requests = Arrays.asList(requests);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * The requests run on the main thread here, not in the background as in the SDK.
     */
    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (GraphRequest request : requests) {
                    request.run();
                }
                for (Callback callback : callbacks) {
                    callback.onBatchCompleted(GraphRequestBatch.this);
                }
            }
        });
    }
}
