package com.beltavik.ytslite.callback;

import retrofit.RetrofitError;

/**
 * This interface is used to be notified from background thread done work whether
 * successfully or not.
 *
 * @param <T> data type to retrieve from the server e.g: int, string, Review...etc
 */
public interface ResponseCallback<T> {
    void onSuccess(T data);

    /**
     * The non-success callbacks get the request's tag, not a T.
     */
    void onMessage(String message, Object tag);

    void onFailure(RetrofitError error, Object tag);
}
