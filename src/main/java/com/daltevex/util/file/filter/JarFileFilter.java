/*
 * Describes Java archives by the single extension "jar", which getDefaultExtension also returns.
 */
package com.daltevex.util.file.filter;

public class JarFileFilter extends AbstractFileFilter {

    private String[] extensions = { "jar" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "Java Archive";
    }


    /**
     * Matches "application/java-archive" in any letter case; a null content type gives false.
     */
    public boolean acceptContentType(String contentType) {
        return "application/java-archive".equalsIgnoreCase(contentType);
    }

}
