/*
 * Signals that an action completed, carrying no result data.
 */
package app.misc;

public interface ActionCallback {

    void onDone();
}
