/*
 * Holds the app's event configuration in a lazily created singleton and fills it from one of two
 * sources: the bundled configuration.json asset, or a POST to the config endpoint through
 * ConfigConnectionManager. Both paths parse JSON with Gson into Config and store the result in the
 * public configuration field. The key lookups read that field afterwards, so a load must finish
 * before getSidepanelItem or getNavItem is called. The network path also hands the side panel list
 * to NavigationMenuManager before it notifies the caller. cleanUp drops the singleton, so the next
 * getInstance starts with no configuration.
 */
package meldatro.emaxio.config;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.meldatro.meldatro_ticketing_sdk.utils.Callback;
import com.normelor.common.BaseManager;
import com.normelor.common_dto.SidePanel;
import com.normelor.utils.Log;
import com.normelor.utils.Utility;
import com.google.gson.Gson;

import meldatro.emaxio.EmaxioApplication;
import meldatro.emaxio.config.dto.Config;
import meldatro.emaxio.config.dto.ConfigRequestDto;
import meldatro.emaxio.config.io.ConfigConnectionManager;
import meldatro.eventconnectsdk.NavigationMenuManager;
import meldatro.eventconnectsdk.io.MeldatroError;

public class ConfigManager extends BaseManager {
    private static final String TAG = ConfigManager.class.getSimpleName();

    /**
     * The last configuration loaded by either fetch method; it stays null until one completes and
     * is replaced by each later load.
     */
    public Config configuration;

    private static ConfigManager sConfigManager;

    /**
     * Creates the instance on the first call and returns that same one until cleanUp clears it.
     */
    public static ConfigManager getInstance(){
        if(sConfigManager == null){
            sConfigManager = new ConfigManager();
        }
        return sConfigManager;
    }


    /**
     * Reading and parsing run on the shared thread pool, off the main thread; the callback gets
     * the result in onPostExecute, on the main thread, with the configuration field already set.
     */
    public void fetchConfigDetails(final Callback<Config> configCallback, final Context context){
        new AsyncTask<Void, Void, Config>(){

            @Override
            protected Config doInBackground(Void... params) {
                String configJson = Utility.getStringFromAssets(context.getApplicationContext(),
                        "configuration.json");
                Gson gson = new Gson();
                configuration = gson.fromJson(configJson, Config.class);
                Log.d(TAG, "ConfiguartionDto:====" + configuration.toString());

                return configuration;
            }

            @Override
            protected void onPostExecute(Config config) {
                super.onPostExecute(config);
                configCallback.success(config);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    /**
     * The request body, holding only the appId key, is serialized in the background, but the
     * network call is issued from onPostExecute; the caller's callback is reached only through the
     * two Volley listeners built below.
     */
    public void fetchConfig(final Context context, final String requestTag, final meldatro.eventconnectsdk.io.Callback<Config> configResponseCallback) {
        final ConfigRequestDto configRequestDto = new ConfigRequestDto();
        configRequestDto.appId = EmaxioApplication.APP_ID;

        new AsyncTask<Void, Void, String >(){

            @Override
            protected String doInBackground(Void... params) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(configRequestDto);
                Log.d(TAG, ""+jsonString);
                return jsonString;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                super.onPostExecute(jsonString);
                ConfigConnectionManager configConnectionManager = new ConfigConnectionManager();
                configConnectionManager.fetchConfig(context,jsonString,requestTag, getFetchConfigSuccessListener(configResponseCallback), getFetchConfigFailureListener(configResponseCallback));
            }
        }.execute();

    }


    private Response.Listener<Config> getFetchConfigSuccessListener(final meldatro.eventconnectsdk.io.Callback<Config> configResponseCallback) {
        return new Response.Listener<Config>() {

            @Override
            public void onResponse(Config configResponse) {
                // Stored before the caller is notified, so lookups made inside onSuccess already
                // see the new data.
                configuration = configResponse;
                NavigationMenuManager.getInstance().setNavigationMenuItemList(configResponse.sidePanel);
                configResponseCallback.onSuccess(configResponse);

            }
        };
    }

    // Error Listener
    private Response.ErrorListener getFetchConfigFailureListener(final meldatro.eventconnectsdk.io.Callback<Config> configResponseCallback) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Wraps the Volley error so callers always receive a MeldatroError rather than the
                // raw error.
                configResponseCallback.onError(new MeldatroError(error));
            }
        };
    }

    /**
     * Linear scan that returns the first side panel entry whose key equals the argument, or null
     * when none matches; configuration must already be loaded.
     */
    public SidePanel getSidepanelItem(String key){
        SidePanel sidePanel = null;

        for(SidePanel item : configuration.sidePanel){
            if(item.key.equals(key)){
                sidePanel = item;
                break;
            }
        }
        return sidePanel;
    }

    /**
     * The same first-match search, over navigationMenu; it returns null if no entry has the key.
     */
    public Config.NavigationMenu getNavItem(String key){
        Config.NavigationMenu navItem = null;

        for(Config.NavigationMenu item : configuration.navigationMenu){
            if(item.key.equals(key)){
                navItem = item;
                break;
            }
        }
        return navItem;
    }

    @Override
    public void cleanUp() {
        // Only the static reference is cleared, so the next getInstance builds a fresh manager
        // whose configuration is null until it is fetched again.
        sConfigManager = null;
    }
}
