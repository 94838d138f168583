/*
 * Describes files with the single extension "cartoplot" under the name "CartoPlot Project", and
 * also offers "cartoplot" as the default extension.
 */
package com.daltevex.util.file.filter;

public class CartoPlotFileFilter extends AbstractFileFilter {

    private String[] extensions = { "cartoplot" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "CartoPlot Project";
    }

}
