/*
 * Pairs the SPSS file filter with a factory that opens a chosen file or URL as an SPSSDataSource,
 * with one constructor call for each location kind.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.SPSSDataSource;
import com.daltevex.util.file.filter.SPSSFileFilter;

import java.io.File;
import java.net.URL;

public class SPSSDataFormat extends FileURLDataFormat {

    public SPSSDataFormat() {
        super(new SPSSFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new SPSSDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new SPSSDataSource(url);
    }
}
