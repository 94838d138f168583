/*
 * Pairs the SAS file filter with a factory that opens a chosen file or URL as a SASDataSource,
 * with one constructor call for each location kind.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.SASDataSource;
import com.daltevex.util.file.filter.SASFileFilter;

import java.io.File;
import java.net.URL;

public class SASDataFormat extends FileURLDataFormat {

    public SASDataFormat() {
        super(new SASFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new SASDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new SASDataSource(url);
    }
}
