// Stand-in for android.support.multidex.MultiDexApplication (no dex splitting is needed here).
package android.support.multidex;

import android.app.Application;

/**
 * Empty body: unlike the support class, installs no secondary dex files.
 */
public class MultiDexApplication extends Application {
}
