/*
 * Pairs the jar file filter with a factory that opens a file or URL as a ZipDataSource, the same
 * source used for zip archives.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.ZipDataSource;
import com.daltevex.util.file.filter.JarFileFilter;

import java.io.File;
import java.net.URL;

public class JarDataFormat extends FileURLDataFormat {

    public JarDataFormat() {
        super(new JarFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new ZipDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new ZipDataSource(url);
    }
}
