/*
 * Entry point to request the repair user list, with the parameters given as a string map.
 */
package repairuser;

import java.util.HashMap;

public interface RepairUserListener {
    void loadUser(HashMap<String, String> jMap);
}
