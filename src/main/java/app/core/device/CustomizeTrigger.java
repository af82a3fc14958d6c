/*
 * Entry point for a customize query. Each default method is another name that forwards its
 * parameters to trigger.
 */
package app.core.device;

import java.util.HashMap;

public interface CustomizeTrigger
{
    void trigger(HashMap<String, String> params);

    /**
     * Other names the screens start the same query by.
     */
    default void requestCustomize(HashMap<String, String> params) { trigger(params); }
    default void query(HashMap<String, String> params) { trigger(params); }
    default void loadCustomize(HashMap<String, String> params) { trigger(params); }
    default void loadCustomizes(HashMap<String, String> params) { trigger(params); }
    default void getCustomize(HashMap<String, String> params) { trigger(params); }
}
