// Stand-in for the LinkedIn SDK's Scope: the permissions a LinkedIn session asks for.
package com.linkedin.platform.utils;

public class Scope {
    public static final LIPermission R_BASICPROFILE = new LIPermission("r_basicprofile");
    public static final LIPermission R_EMAILADDRESS = new LIPermission("r_emailaddress");

    public static Scope build(LIPermission... permissions) {
        return new Scope();
    }

    public static class LIPermission {
        LIPermission(String name) {
        }
    }
}
