/*
 * Describes JSON files by the single extension "json", which is also the default extension.
 */
package com.daltevex.util.file.filter;

public class JSONFileFilter extends AbstractFileFilter {

    private String[] extensions = { "json" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "JSON";
    }


    /**
     * Matches "application/json" in any letter case; a null content type gives false rather than
     * throwing.
     */
    public boolean acceptContentType(String contentType) {
        return "application/json".equalsIgnoreCase(contentType);
    }

}
