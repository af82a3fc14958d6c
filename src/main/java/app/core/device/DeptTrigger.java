package app.core.device;

import java.util.HashMap;

public interface DeptTrigger
{
 /**
  * Starts a department query with the given parameters.
  */
 void trigger(HashMap<String, String> params);

 /**
  * Other names the screens start the same query by.
  */
 default void requestDept(HashMap<String, String> params) { trigger(params); }
 default void loadDept(HashMap<String, String> params) { trigger(params); }
}
