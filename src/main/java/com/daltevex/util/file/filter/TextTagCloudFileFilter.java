/*
 * Describes plain text files by the single extension "txt", which is also the default.
 */
package com.daltevex.util.file.filter;

public class TextTagCloudFileFilter extends AbstractFileFilter {

    private String[] extensions = { "txt" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "Text";
    }


    /**
     * Matches "text/plain" in any letter case; a null content type gives false, since
     * equalsIgnoreCase returns false for null.
     */
    public boolean acceptContentType(String contentType) {
        return "text/plain".equalsIgnoreCase(contentType);
    }

}
