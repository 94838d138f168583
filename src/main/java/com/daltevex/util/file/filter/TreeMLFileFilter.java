/*
 * Describes TreeML files by "treeml" or "xml"; getDefaultExtension returns the first array entry,
 * "treeml".
 */
package com.daltevex.util.file.filter;

public class TreeMLFileFilter extends AbstractFileFilter {

    private String[] extensions = { "treeml", "xml" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "TreeML";
    }

}
