/*
 * Pairs the Lipper file filter with a factory that opens a file or URL as a plain
 * TabDelimitedDataSource, the same source used for tab-delimited files.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.TabDelimitedDataSource;
import com.daltevex.util.file.filter.LipperFileFilter;

import java.io.File;
import java.net.URL;

public class LipperDataFormat extends FileURLDataFormat {

    public LipperDataFormat() {
        super(new LipperFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new TabDelimitedDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new TabDelimitedDataSource(url);
    }
}
