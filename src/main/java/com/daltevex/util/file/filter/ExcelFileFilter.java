/*
 * Describes Excel files by "xls" or "xlsx"; getDefaultExtension returns the first array entry,
 * "xls".
 */
package com.daltevex.util.file.filter;

public class ExcelFileFilter extends AbstractFileFilter {

    private String[] extensions = { "xls", "xlsx" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "Microsoft Excel";
    }


    /**
     * Matches "application/vnd.ms-excel" in any letter case; null gives false, and no separate
     * type is checked for xlsx.
     */
    public boolean acceptContentType(String contentType) {
        return "application/vnd.ms-excel".equalsIgnoreCase(contentType);
    }

}
