package com.daltevex.util.file;

public class FileHelper {

    /**
     * The last part of a path written with slashes or backslashes.
     */
    public static String getName(String path) {
        return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
    }
}
