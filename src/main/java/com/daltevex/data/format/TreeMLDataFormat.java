/*
 * Pairs the TreeML file filter with a factory that opens a chosen file or URL as a
 * TreeMLDataSource, with one constructor call for each location kind.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.TreeMLDataSource;
import com.daltevex.util.file.filter.TreeMLFileFilter;

import java.io.File;
import java.net.URL;

public class TreeMLDataFormat extends FileURLDataFormat {

    public TreeMLDataFormat() {
        super(new TreeMLFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new TreeMLDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new TreeMLDataSource(url);
    }
}
