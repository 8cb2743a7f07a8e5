package com.beltavik.ytslite.response;

/**
 * A Response object with two information data. The first is an object with the details of the response,
 * containing generic information like if the request was successful for example.
 *
 * The second object is the data retrieved by doing the request to the Url.
 */
public class Response2<T> extends Pair<ResponseInfo, T> {
    /**
     * Deserializers pass a null result when nothing was parsed, so check info first.
     */
    public Response2(ResponseInfo info, T result) {
        super(info, result);
    }

    public ResponseInfo getInfo() {
        return getFirst();
    }

    /**
     * Same as getInfo: the status of the answer.
     */
    public ResponseInfo getStatus() {
        return getFirst();
    }

    public T getData() {
        return getSecond();
    }

    /**
     * The info paired with the tag of the request that got it.
     */
    public Pair<ResponseInfo, Object> getPair() {
        return new Pair<ResponseInfo, Object>(getFirst(), getFirst().getTag());
    }
}
