/*
 * Describes HCIL TreeMap files by the single extension "tm3", which getDefaultExtension also
 * returns.
 */
package com.daltevex.util.file.filter;

public class HCILFileFilter extends AbstractFileFilter {

    private String[] extensions = { "tm3" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "HCIL TreeMap";
    }

}
