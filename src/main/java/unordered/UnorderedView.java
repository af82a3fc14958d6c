/*
 * View contract that binds Callback2 to UnorderedListener rather than Object; results arrive
 * through showUnordered.
 */
package unordered;

import app.callback.Callback2;

public interface UnorderedView extends Callback2<UnorderedListener> {
    <T> void showUnordered(T t);
}
