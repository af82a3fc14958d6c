package shared.common.lib.io;

import java.io.File;

/**
 * File checks used by the download service.
 */
public class FileHelper {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
