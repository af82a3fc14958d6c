/*
 * Screen side of the fault-library flow: show receives loaded data, and onFail comes from
 * Callback2.
 */
package app.bralevel;

import app.callback.Callback2;

public interface BraleVelView extends Callback2<Object> {

    <T> void show(T data);
}
