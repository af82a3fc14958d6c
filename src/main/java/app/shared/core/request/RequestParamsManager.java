/*
 * Creates one shared instance on first use, and builds a fresh basic parameter map from
 * RequestParamFactory on each call.
 */
package app.shared.core.request;

import java.util.HashMap;

import app.config.RequestParamFactory;

/**
 * Parameter maps for the member selection, built by RequestParamFactory.
 */
public class RequestParamsManager {

    public static RequestParamsManager instance;

    /**
     * Synchronized so that first calls made at the same time still create only one instance.
     */
    public static synchronized RequestParamsManager getInstance() {
        if (instance == null) {
            instance = new RequestParamsManager();
        }
        return instance;
    }

    public HashMap<String, String> getCommonParams() {
        return RequestParamFactory.getInstance().basicParams();
    }
}
