/*
 * Describes Zip archives by the single extension "zip", which is also the default extension.
 */
package com.daltevex.util.file.filter;

public class ZipFileFilter extends AbstractFileFilter {

    private String[] extensions = { "zip" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "Zip Archive";
    }


    /**
     * Matches "application/zip" in any letter case; a null content type gives false.
     */
    public boolean acceptContentType(String contentType) {
        return "application/zip".equalsIgnoreCase(contentType);
    }

}
