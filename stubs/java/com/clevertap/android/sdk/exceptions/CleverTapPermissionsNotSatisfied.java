// Stand-in for CleverTap's CleverTapPermissionsNotSatisfied (a permission it needs is not granted).
package com.clevertap.android.sdk.exceptions;

public class CleverTapPermissionsNotSatisfied extends Exception {
}
