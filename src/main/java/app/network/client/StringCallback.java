/*
 * Receives the response text, or a failure JSON, from the request senders.
 */
package app.network.client;

/**
 * 返回String类型的Callback
 */
public interface StringCallback {

    void onResult(String responseBody);
}
