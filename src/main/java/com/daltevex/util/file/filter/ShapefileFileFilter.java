/*
 * Describes ESRI shapefiles by the single extension "shp", which getDefaultExtension returns as
 * well.
 */
package com.daltevex.util.file.filter;

public class ShapefileFileFilter extends AbstractFileFilter {

    private String[] extensions = { "shp" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "ESRI Shapefile";
    }

}
