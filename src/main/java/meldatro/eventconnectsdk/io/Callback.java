package meldatro.eventconnectsdk.io;

/**
 * Receives the outcome of an asynchronous request: either a parsed response or an error.
 */
public interface Callback<T> {

    public void onSuccess(T response);
    public void onError(MeldatroError error);


}
