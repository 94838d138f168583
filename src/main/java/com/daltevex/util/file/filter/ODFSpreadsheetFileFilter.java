/*
 * Matches files ending in .ods and the OpenDocument spreadsheet content type, compared in any
 * letter case.
 */
package com.daltevex.util.file.filter;

public class ODFSpreadsheetFileFilter extends AbstractFileFilter {

    /**
     * Order matters: the first entry is returned as the default extension.
     */
    private String[] extensions = { "ods" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "OpenDocument Spreadsheet";
    }


    public boolean acceptContentType(String contentType) {
        return "application/vnd.oasis.opendocument.spreadsheet".equalsIgnoreCase(contentType);
    }

}
