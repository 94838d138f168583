/*
 * Pairs the tcpdump file filter with a factory that opens a chosen file or URL as a
 * TcpdumpDataSource, with one constructor call for each location kind.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.TcpdumpDataSource;
import com.daltevex.util.file.filter.TcpdumpFileFilter;

import java.io.File;
import java.net.URL;

public class TcpdumpDataFormat extends FileURLDataFormat {

    public TcpdumpDataFormat() {
        super(new TcpdumpFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new TcpdumpDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new TcpdumpDataSource(url);
    }
}
