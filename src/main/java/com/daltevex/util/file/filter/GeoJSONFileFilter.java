/*
 * Describes GeoJSON files by the single extension "geojson", which is also the default.
 */
package com.daltevex.util.file.filter;

public class GeoJSONFileFilter extends AbstractFileFilter {

    private String[] extensions = { "geojson" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "GeoJSON";
    }


    /**
     * Matches "application/geo+json" in any letter case; a null content type gives false rather
     * than throwing.
     */
    public boolean acceptContentType(String contentType) {
        return "application/geo+json".equalsIgnoreCase(contentType);
    }

}
