/*
 * Receives repair results; each show method matches one presenter callback, and onFail comes from
 * Callback2.
 */
package app.core.repair;

import app.callback.Callback2;

public interface RepairView extends Callback2<Object> {

    <T> void showDeviceDetail(T data);

    <T> void showRepair(T data);

    <T> void showInspect(T data);

    <T> void showError(T data);
}
