/*
 * Gets the parsed payload on success and a BaseBean that describes the failure on error.
 */
package app.network.client;

public interface ResultCallback {
    void onSuccess(Object resultBean);

    void onError(Object requestResultBean);
}
