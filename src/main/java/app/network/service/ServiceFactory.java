/*
 * Creates and caches the two API proxies for ServerConfig.iottpmUrl. service uses the
 * String-converter Retrofit and altService the JSON-converter one. Each is built on first request,
 * with that call's context.
 */
package app.network.service;

import android.content.Context;

import app.config.ServerConfig;
import app.config.SmartMaintenanceApi;
import app.network.client.RetrofitClientFactory;

public class ServiceFactory {

    public static SmartMaintenanceApi service;
    public static SmartMaintenanceApi altService;

    public static SmartMaintenanceApi getService(Context context) {
        if (service == null) {
            service = RetrofitClientFactory.getInstance()
                    .createRetrofit(context, ServerConfig.iottpmUrl)
                    .create(SmartMaintenanceApi.class);
        }

        return service;
    }

    public static SmartMaintenanceApi getAltService(Context context, boolean isNetGood) {
        if (altService == null) {
            altService = RetrofitClientFactory.getSecureInstance()
                    .createSecureRetrofit(context, ServerConfig.iottpmUrl, isNetGood)
                    .create(SmartMaintenanceApi.class);
        }

        return altService;
    }

    /**
     * Clears only these proxies. The Retrofit objects in RetrofitClientFactory stay cached, so
     * without its reset the rebuilt proxies reuse the old client and base URL.
     */
    public static void clear() {
        service = null;
        altService = null;
    }
}
