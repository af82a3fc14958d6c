package app.core.device;

import java.util.HashMap;

public interface ClassInfoTrigger
{
    /**
     * Starts a class info query with the given parameters.
     */
    void trigger(HashMap<String, String> params);
}
