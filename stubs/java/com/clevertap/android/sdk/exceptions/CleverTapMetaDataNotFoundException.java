// Stand-in for CleverTap's CleverTapMetaDataNotFoundException (account keys missing from the manifest).
package com.clevertap.android.sdk.exceptions;

public class CleverTapMetaDataNotFoundException extends Exception {
}
