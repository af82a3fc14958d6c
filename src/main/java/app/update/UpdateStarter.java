/*
 * Entry point for starting an update check with string parameters.
 */
package app.update;

import java.util.HashMap;

public interface UpdateStarter {

    void start(HashMap<String, String> params);

}
