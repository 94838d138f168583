/*
 * Pairs the Parquet file filter with a factory that opens a chosen file or URL as a
 * ParquetDataSource, with one constructor call for each location kind.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.ParquetDataSource;
import com.daltevex.util.file.filter.ParquetFileFilter;

import java.io.File;
import java.net.URL;

public class ParquetDataFormat extends FileURLDataFormat {

    public ParquetDataFormat() {
        super(new ParquetFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new ParquetDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new ParquetDataSource(url);
    }
}
