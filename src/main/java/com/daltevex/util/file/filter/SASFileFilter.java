/*
 * Describes SAS data sets by the single extension "sas7bdat", which getDefaultExtension also
 * returns.
 */
package com.daltevex.util.file.filter;

public class SASFileFilter extends AbstractFileFilter {

    private String[] extensions = { "sas7bdat" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "SAS Data Set";
    }

}
