/*
 * Base file chooser filter whose subclasses supply extensions, a display name and an optional
 * content type; files and URLs are matched on their extension.
 */
package com.daltevex.util.file.filter;

import java.io.File;
import java.net.URL;

import javax.swing.filechooser.FileFilter;

public abstract class AbstractFileFilter extends FileFilter {

    public abstract String getDefaultExtension();

    public abstract String[] getExtensions();

    public abstract String getName();

    public boolean accept(File file) {
        return file != null && hasExtension(file.getName());
    }

    public boolean accept(URL url) {
        // The URL's path is used, so a query string does not affect the match.
        return url != null && hasExtension(url.getPath());
    }

    public boolean acceptContentType(String contentType) {
        return false;
    }

    public String getDescription() {
        // For example, "Microsoft Excel (*.xls, *.xlsx)".
        return getName() + " (*." + String.join(", *.", getExtensions()) + ")";
    }

    private boolean hasExtension(String name) {
        for (String extension : getExtensions()) {
            // Only the name is lower-cased, so "Data.CSV" matches "csv", but an extension listed
            // with uppercase letters would not match.
            if (name.toLowerCase().endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }
}
