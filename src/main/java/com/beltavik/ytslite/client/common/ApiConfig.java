package com.beltavik.ytslite.client.common;

/**
 * The API's base url, set by ClientEnvironment before ApiService is built.
 */
public class ApiConfig {

    public static String endpoint;
}
