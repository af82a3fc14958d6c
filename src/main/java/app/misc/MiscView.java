/*
 * Misc screen contract that adds nothing beyond what Callback2 with Object declares.
 */
package app.misc;

import app.callback.Callback2;

public interface MiscView extends Callback2<Object> {

}
