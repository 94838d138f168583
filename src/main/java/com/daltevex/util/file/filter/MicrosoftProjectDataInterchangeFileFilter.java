/*
 * Describes Microsoft Project XML files by the single extension "xml", which getDefaultExtension
 * also returns as the default.
 */
package com.daltevex.util.file.filter;

public class MicrosoftProjectDataInterchangeFileFilter extends AbstractFileFilter {

    private String[] extensions = { "xml" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "Microsoft Project XML";
    }

}
