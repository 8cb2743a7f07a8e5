package com.beltavik.ytslite.client.request;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Retrofit callback that keeps the request's tag while the call is pending, so cancel(tag) can
 * drop the answers of every pending call with that tag.
 */
public abstract class ApiCallback implements Callback<Response> {

    private static final List<ApiCallback> pending = new ArrayList<>();

    private final Object tag;

    public ApiCallback(Object tag) {
        this.tag = tag;
        synchronized (pending) {
            pending.add(this);
        }
    }

    public static void cancel(Object tag) {
        synchronized (pending) {
            for (int i = pending.size() - 1; i >= 0; i--) {
                if (pending.get(i).tag.equals(tag)) {
                    pending.remove(i);
                }
            }
        }
    }

    /**
     * True once, for a call still pending; a cancelled call answers false.
     */
    private boolean finish() {
        synchronized (pending) {
            return pending.remove(this);
        }
    }

    @Override
    public final void success(Response response, Response rawResponse) {
        if (finish()) {
            onSuccess(response, rawResponse);
        }
    }

    @Override
    public final void failure(RetrofitError error) {
        if (finish()) {
            onFailure(error);
        }
    }

    public abstract void onSuccess(Response response, Response rawResponse);

    public abstract void onFailure(RetrofitError error);
}
