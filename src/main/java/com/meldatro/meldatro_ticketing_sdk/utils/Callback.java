/*
 * Single-method callback that receives a result of type T on success.
 */
package com.meldatro.meldatro_ticketing_sdk.utils;

public interface Callback<T> {

    void success(T result);
}
