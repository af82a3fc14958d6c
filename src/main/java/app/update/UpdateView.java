/*
 * Update screen hook: showResult gets the check result, and errors use the inherited onFail.
 */
package app.update;

import app.callback.Callback2;

public interface UpdateView extends Callback2 {

    <T> void showResult(T data);

}
