/*
 * Screen side of the customize query; failures arrive through onFail from Callback2.
 */
package app.core.device;

import app.callback.Callback2;

public interface CustomizeView extends Callback2<Object>
{
    <T> void showCustomize(T result);
}
