/*
 * Describes Microsoft Project Exchange files by the single extension "mpx", which is also returned
 * as the default.
 */
package com.daltevex.util.file.filter;

public class MicrosoftProjectExchangeFileFilter extends AbstractFileFilter {

    private String[] extensions = { "mpx" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "Microsoft Project Exchange";
    }

}
