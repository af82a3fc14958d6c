/*
 * View contract that binds Callback2 to RepairUserListener rather than Object; results arrive
 * through showUser.
 */
package repairuser;

import app.callback.Callback2;

public interface RepairUserView extends Callback2<RepairUserListener> {
    <T> void showUser(T t);
}
