/*
 * Describes rich text files by the single extension "rtf", which is also the default extension.
 */
package com.daltevex.util.file.filter;

public class RTFTagCloudFileFilter extends AbstractFileFilter {

    private String[] extensions = { "rtf" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "Rich Text";
    }


    /**
     * Matches "application/rtf" in any letter case; a null content type gives false, since
     * equalsIgnoreCase returns false for null.
     */
    public boolean acceptContentType(String contentType) {
        return "application/rtf".equalsIgnoreCase(contentType);
    }

}
