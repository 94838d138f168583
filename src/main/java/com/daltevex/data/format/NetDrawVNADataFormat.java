/*
 * Pairs the NetDraw VNA file filter with a factory that opens a chosen file or URL as a
 * NetDrawVNADataSource, with one constructor call for each location kind.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.NetDrawVNADataSource;
import com.daltevex.util.file.filter.NetDrawVNAFileFilter;

import java.io.File;
import java.net.URL;

public class NetDrawVNADataFormat extends FileURLDataFormat {

    public NetDrawVNADataFormat() {
        super(new NetDrawVNAFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new NetDrawVNADataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new NetDrawVNADataSource(url);
    }
}
