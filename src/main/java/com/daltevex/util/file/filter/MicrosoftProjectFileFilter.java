/*
 * Matches files ending in .mpp and the content type application/vnd.ms-project, in any letter
 * case.
 */
package com.daltevex.util.file.filter;

public class MicrosoftProjectFileFilter extends AbstractFileFilter {

    /**
     * Order matters: the first entry is returned as the default extension.
     */
    private String[] extensions = { "mpp" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "Microsoft Project";
    }


    public boolean acceptContentType(String contentType) {
        return "application/vnd.ms-project".equalsIgnoreCase(contentType);
    }

}
