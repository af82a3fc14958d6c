package app.core.device;

import java.util.HashMap;

public interface CustomizeTrigger
{
    /**
     * Starts a customize query with the given parameters.
     */
    void trigger(HashMap<String, String> params);
}
