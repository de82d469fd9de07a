package meldatro.eventconnectsdk;

import com.normelor.common.BaseManager;
import com.normelor.communication.BaseCommunicationManager;

/**
 * This class is the base manager for assigning the client defined app callback listener
 */
public class EcBaseManager extends BaseManager {


    private static EcBaseManager sEcBaseManager;
    public BaseCommunicationManager.EmaxioAppCallbackListener mEmaxioAppCallbackListener;

    /**
     * TAG
     */
    public static final String TAG = EcBaseManager.class.getSimpleName();


    /**
     * get class instance
     *
     * @return EcBaseManager
     */
    public static synchronized EcBaseManager getInstance() {
        if (sEcBaseManager == null) {

            sEcBaseManager = new EcBaseManager();

        }

        return sEcBaseManager;
    }

    /**
     * Initialise client defined value of EmaxioAppCallbackListener
     * @param mEmaxioAppCallbackListener
     */

    public void initAppCallbackListener(BaseCommunicationManager.EmaxioAppCallbackListener mEmaxioAppCallbackListener){

       this.mEmaxioAppCallbackListener = mEmaxioAppCallbackListener;

    }
    @Override
    public void cleanUp() {

    }


}
