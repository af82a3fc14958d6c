/*
 * View contract in which showRecords takes results and onFail comes from Callback2.
 */
package repairrecord;

import app.callback.Callback2;

public interface RepairRecordView extends Callback2<Object> {
    <T> void showRecords(T t);
}
