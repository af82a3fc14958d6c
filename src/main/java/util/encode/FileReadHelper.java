/*
 * Reads a whole local file into one byte array, giving null for a null argument, a path that is
 * not a regular file, or any IO failure while reading.
 */
package util.encode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a local attachment whole, for EncodeHelper. A file that cannot be read gives null.
 */
public class FileReadHelper {

    public static byte[] read(File file) {
        // A missing file or a directory stops here, before any stream is opened.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file);
             ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length())) {
            byte[] buffer = new byte[8192];
            int n;
            // A read may return fewer than 8192 bytes, so only the count it reports is copied,
            // until -1 marks the end.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
