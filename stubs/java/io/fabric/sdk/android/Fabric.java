// Stand-in for Fabric: takes the kits it is given; nothing is started remotely.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
