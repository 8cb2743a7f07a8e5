/*
 * Wraps one ApiService: construction calls initialize, which hands the manifest environment to
 * ClientEnvironment and then builds the service that getService returns.
 */
package com.beltavik.ytslite.api;

import android.content.Context;

import com.beltavik.ytslite.api.service.ApiService;
import com.beltavik.ytslite.client.common.ClientEnvironment;

public class ServiceProvider {

    private boolean initialized;

    private ApiService service;

    public ServiceProvider(Context context) {

        if (!initialized) {
            initialize(context);
            initialized = true;
        }
    }

    public ApiService getService() {

        return this.service;
    }

    /**
     * Configures the environment before creating ApiService; calling it again replaces the
     * service.
     */
    public void initialize(Context context) {

        // set the environment
        ClientEnvironment.configure(EnvironmentConfig.getEnvironment(context), null);

        this.service = new ApiService(context);
    }
}
