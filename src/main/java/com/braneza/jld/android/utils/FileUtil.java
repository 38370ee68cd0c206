/*
 * Creates a directory and any missing parents when the path does not exist yet, one caller at a
 * time under the class lock.
 */
package com.braneza.jld.android.utils;

import java.io.File;

public class FileUtil {
    public static synchronized void ensureDirectory(String pathname) {
        File file = new File(pathname);
        if (file != null && !file.exists()) {
            file.mkdirs();
        }
    }
}
