/*
 * Pairs the zip file filter with a factory that opens a file or URL as a ZipDataSource, the same
 * source the jar format uses.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.ZipDataSource;
import com.daltevex.util.file.filter.ZipFileFilter;

import java.io.File;
import java.net.URL;

public class ZipDataFormat extends FileURLDataFormat {

    public ZipDataFormat() {
        super(new ZipFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new ZipDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new ZipDataSource(url);
    }
}
