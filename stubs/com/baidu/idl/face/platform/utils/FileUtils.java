// Stand-in for Baidu's face kit (com.baidu.idl.face.platform.utils.FileUtils): file helpers.
package com.baidu.idl.face.platform.utils;

import java.io.File;

public class FileUtils {

    /** Deletes a directory and everything in it. */
    public static boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
