/*
 * Screen side of the status query; failures arrive through onFail from Callback2.
 */
package app.core.device;

import app.callback.Callback2;

public interface WbStatusView extends Callback2<Object>
{
    <T> void showWbStatus(T result);
}
