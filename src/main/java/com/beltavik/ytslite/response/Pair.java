/*
 * An immutable holder of two values of independent types, set once in the constructor and read
 * through getters.
 */
package com.beltavik.ytslite.response;

/**
 * Holds two objects.
 */
public class Pair<E, R> {
    private final E first;
    private final R second;

    public Pair(E first, R second) {
        this.first = first;
        this.second = second;
    }

    public R getSecond() {
        return this.second;
    }

    public E getFirst() {
        return first;
    }
}
