/*
 * Screen side of the class-info query; failures arrive through onFail, inherited from Callback2.
 */
package app.core.device;

import app.callback.Callback2;

public interface ClassInfoView extends Callback2<Object>
{
    <T> void showClassInfo(T result);
}
