package com.beltavik.ytslite.response;

/**
 * Merges two objects.
 */
public class Pair<E, R> {
    private final E first;
    private final R second;

    /**
     * Both values are fixed at construction, and either may be null.
     */
    public Pair(E f, R s) {
        this.first = f;
        this.second = s;
    }

    public R getSecond() {
        return this.second;
    }

    public E getFirst() {
        return first;
    }
}
