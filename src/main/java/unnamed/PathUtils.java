/*
 * Joins a directory and a name into one path through File.
 */
package unnamed;

import java.io.File;

public class PathUtils {

    public static String join(String dir, String name) {
        return new File(dir, name).getPath();
    }
}
