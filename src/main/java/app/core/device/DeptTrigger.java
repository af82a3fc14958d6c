package app.core.device;

import java.util.HashMap;

public interface DeptTrigger
{
 /**
  * Starts a department query with the given parameters.
  */
 void trigger(HashMap<String, String> params);
}
