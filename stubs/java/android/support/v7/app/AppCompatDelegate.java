// Stand-in for android.support.v7.app.AppCompatDelegate (the platform inflates vector drawables itself).
package android.support.v7.app;

public abstract class AppCompatDelegate {

    /**
     * Ignores the flag, unlike the library, which stores it.
     */
    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
