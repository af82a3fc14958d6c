package app.core.device;

import java.util.HashMap;

public interface ClassInfoTrigger
{
    /**
     * Starts a class info query with the given parameters.
     */
    void trigger(HashMap<String, String> params);

    /**
     * Other names the screens start the same query by.
     */
    default void requestClassInfo(HashMap<String, String> params) { trigger(params); }
    default void query(HashMap<String, String> params) { trigger(params); }
    default void getClassInfo(HashMap<String, String> params) { trigger(params); }
}
