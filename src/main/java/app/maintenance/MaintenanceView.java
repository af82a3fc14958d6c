/*
 * Receives maintenance results: approve-list and records data via showApproveList, handle and
 * orders data via showHandle.
 */
package app.maintenance;

import app.callback.Callback2;

public interface MaintenanceView extends Callback2<Object> {

    <T> void showApproveList(T data);

    <T> void showHandle(T data);
}
