/*
 * Describes HTML files by "html" or "htm"; the default extension is the first entry, "html".
 */
package com.daltevex.util.file.filter;

public class HTMLTagCloudFileFilter extends AbstractFileFilter {

    private String[] extensions = { "html", "htm" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "HTML";
    }


    /**
     * Matches "text/html" in any letter case; a null content type gives false.
     */
    public boolean acceptContentType(String contentType) {
        return "text/html".equalsIgnoreCase(contentType);
    }

}
