/*
 * Starts the two requests with a map of identifiers as parameters.
 */
package app.request2;

import java.util.HashMap;

//请求数据的触发接口
public interface RequestInvoker
{
    void invokeBase(HashMap<String, String> ids);

    void invokeMap(HashMap<String, String> ids);
}
