package com.beltavik.ytslite.client.common;

/**
 * Applies the environment from the manifest: its value is the API's base url, unless an endpoint
 * is given.
 */
public class ClientEnvironment {

    public static void configure(String environment, String endpoint) {
        ApiConfig.endpoint = endpoint != null ? endpoint : environment;
    }
}
