/*
 * Screen side of the department query; failures arrive through onFail from Callback2.
 */
package app.core.device;

import app.callback.Callback2;

public interface DeptView extends Callback2<Object>
{
    <T>void showDept(T result);
}
