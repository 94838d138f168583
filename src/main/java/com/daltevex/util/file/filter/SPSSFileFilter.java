/*
 * Describes SPSS data files by the single extension "sav", which is also the default.
 */
package com.daltevex.util.file.filter;

public class SPSSFileFilter extends AbstractFileFilter {

    private String[] extensions = { "sav" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "SPSS Data";
    }

}
