/*
 * Describes comma-separated value files by the extension "csv", which is also the default
 * extension.
 */
package com.daltevex.util.file.filter;

public class CommaDelimitedFileFilter extends AbstractFileFilter {

    private String[] extensions = { "csv" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "Comma-Separated Values";
    }


    /**
     * Matches "text/csv" in any letter case; a null content type gives false, since
     * equalsIgnoreCase returns false for null.
     */
    public boolean acceptContentType(String contentType) {
        return "text/csv".equalsIgnoreCase(contentType);
    }

}
