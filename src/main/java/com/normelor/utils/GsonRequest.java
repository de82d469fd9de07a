/*
 * Sends a request whose body is a JSON string encoded in UTF-8, and turns the answer into an
 * object of the given class with Gson. Volley calls getHeaders, getBodyContentType and getBody
 * while sending. It then calls parseNetworkResponse on a worker thread with the raw bytes, and
 * deliverResponse with a successful result; failures go to the error listener passed to the
 * superclass.
 */
package com.normelor.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/**
 * Sends the JSON body as application/json and parses the JSON answer with Gson into the given class.
 */
public class GsonRequest<T> extends Request<T> {

    private static final String TAG = GsonRequest.class.getSimpleName();
    private static final String CHARSET = "utf-8";

    /**
     * Each request has its own unconfigured Gson, so JSON keys map to Java field names unless a
     * field is annotated.
     */
    private final Gson mGson = new Gson();
    private final Class<T> mClazz;
    private final Map<String, String> mHeaders;
    private final String mBody;
    private final Response.Listener<T> mListener;

    public GsonRequest(Context context, int method, String url, Class<T> clazz, Map<String, String> headers,
                       String body, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mClazz = clazz;
        mHeaders = headers;
        mBody = body;
        mListener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null headers argument becomes an empty, immutable map, so Volley always receives a
        // map.
        return mHeaders != null ? mHeaders : Collections.<String, String>emptyMap();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=" + CHARSET;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // A null body means Volley writes no request body.
            return mBody == null ? null : mBody.getBytes(CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the Content-Type header, falling back to UTF-8
            // when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, CHARSET));
            Log.d(TAG, json);
            T result = mGson.fromJson(json, mClazz);
            // Gson returns null for an empty answer; reporting that as a ParseError means the
            // listener never receives null.
            if (result == null) {
                return Response.error(new ParseError(response));
            }
            // The cache entry follows the answer's HTTP cache headers.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // A null listener is allowed; the parsed result is then dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
