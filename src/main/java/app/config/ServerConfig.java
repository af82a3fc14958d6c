/*
 * Holds process-wide, mutable static settings: two boolean switches that start false, a flag that
 * starts true, six base address strings and an empty suffix. Any class can read or reassign them
 * at run time.
 */
package app.config;

public class ServerConfig {

    public static boolean debugMode;
    /**
     * Passed where debugMode is passed (the request-encryption switch); like debugMode it stays false.
     */
    public static boolean requestConfig;
    /**
     * Starts true; it is the only boolean here with a non-default initial value.
     */
    public static boolean useDefaultServer = true;
    public static String iottpmUrl = "https://primary.service.example/api/";
    public static String iottpmBackupUrl = "https://primary.service.example/api/";
    public static String tpmUrl = "https://secondary.service.example/api/";
    public static String iottpmAltUrl = "https://primary.service.example/api/";
    public static String partnerUrl = "http://partner.service.example:6006/";
    public static String localUrl = "http://192.168.111.111:1027/";
    public static String urlSuffix = "";

    static {
        String url = iottpmUrl + urlSuffix;
    }

}
