/*
 * Matches files ending in .txt, .tsv or .tab, with .txt as the default, and the
 * tab-separated-values content type.
 */
package com.daltevex.util.file.filter;

public class TabDelimitedFileFilter extends AbstractFileFilter {

    /**
     * Order matters: the first entry is returned as the default extension.
     */
    private String[] extensions = { "txt", "tsv", "tab" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "Tab-Delimited Text";
    }


    public boolean acceptContentType(String contentType) {
        return "text/tab-separated-values".equalsIgnoreCase(contentType);
    }

}
