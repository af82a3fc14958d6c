/*
 * Entry point for a code master query: implementers supply trigger. Every default method here is
 * another name that forwards its parameters to trigger unchanged.
 */
package app.core.device;

import java.util.HashMap;

//2.触发请求接口
public interface CodeMasterTrigger
{
    void trigger(HashMap<String, String> params);

    /**
     * Other names the screens start the same query by.
     */
    default void requestCodeMaster(HashMap<String, String> params) { trigger(params); }
    /**
     * Each alias only calls trigger, so overriding trigger changes all of them. Overriding one
     * alias changes only that name.
     */
    default void loadCodeMaster(HashMap<String, String> params) { trigger(params); }
    default void getCodeMasterDetail(HashMap<String, String> params) { trigger(params); }
    default void queryCodeMaster(HashMap<String, String> params) { trigger(params); }
    default void requestCodeMasterDetail(HashMap<String, String> params) { trigger(params); }
    default void loadCodes(HashMap<String, String> params) { trigger(params); }
    default void loadCodeMasterDetail(HashMap<String, String> params) { trigger(params); }
    default void loadCodeList(HashMap<String, String> params) { trigger(params); }
    default void a(HashMap<String, String> params) { trigger(params); }
}
