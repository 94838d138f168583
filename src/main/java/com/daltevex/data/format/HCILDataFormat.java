/*
 * Pairs the HCIL file filter with a factory that opens a file or URL as an HCILDataSource, which
 * reads the typed, tab-split .tm3 layout.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.HCILDataSource;
import com.daltevex.util.file.filter.HCILFileFilter;

import java.io.File;
import java.net.URL;

public class HCILDataFormat extends FileURLDataFormat {

    public HCILDataFormat() {
        super(new HCILFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new HCILDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new HCILDataSource(url);
    }
}
