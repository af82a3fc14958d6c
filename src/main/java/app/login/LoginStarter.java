/*
 * Entry point for starting a login with string request parameters.
 */
package app.login;

import java.util.HashMap;

public interface LoginStarter {

    void start(HashMap<String, String> params);

}
