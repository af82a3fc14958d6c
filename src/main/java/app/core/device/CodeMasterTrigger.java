package app.core.device;

import java.util.HashMap;

//2.触发请求接口
public interface CodeMasterTrigger
{
    /**
     * Starts a code master query with the given parameters.
     */
    void trigger(HashMap<String, String> params);
}
