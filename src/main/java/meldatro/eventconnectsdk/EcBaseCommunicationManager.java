/*
 * Keeps one lazily created shared instance and declares the callback a host app implements to hear
 * of a successful login. getInstance is synchronized, so concurrent first calls create only one
 * object. cleanUp clears the static reference, so the next getInstance builds a fresh instance.
 */
package meldatro.eventconnectsdk;

import android.content.Context;

import com.normelor.common.BaseManager;
import com.normelor.utils.Log;

public class EcBaseCommunicationManager extends BaseManager {

    public static final String TAG = EcBaseCommunicationManager.class.getSimpleName();
    private static EcBaseCommunicationManager sBaseCommunicationManager;

    /**
     * get class instance
     *
     * @return EcBaseCommunicationManager
     */
    public static synchronized EcBaseCommunicationManager getInstance() {
        if (sBaseCommunicationManager == null) {
            Log.d(TAG, "==" + TAG);
            sBaseCommunicationManager = new EcBaseCommunicationManager();
        }

        return sBaseCommunicationManager;
    }

    @Override
    public void cleanUp() {
        sBaseCommunicationManager = null;
    }


    public interface AppCallbackListener{

        void onLoginSuccess(Context context);

    }


}
