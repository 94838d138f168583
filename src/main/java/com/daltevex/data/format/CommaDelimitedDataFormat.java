/*
 * Pairs the comma-delimited file filter with a factory that turns a chosen file or URL into a
 * CommaDelimitedDataSource, whose lines split at commas outside double quotes.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.CommaDelimitedDataSource;
import com.daltevex.util.file.filter.CommaDelimitedFileFilter;

import java.io.File;
import java.net.URL;

public class CommaDelimitedDataFormat extends FileURLDataFormat {

    public CommaDelimitedDataFormat() {
        super(new CommaDelimitedFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new CommaDelimitedDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new CommaDelimitedDataSource(url);
    }
}
