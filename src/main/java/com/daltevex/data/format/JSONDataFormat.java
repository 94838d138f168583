/*
 * Pairs the JSON file filter with a factory that opens a chosen file or URL as a JSONDataSource,
 * with one constructor call for each kind of location.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.JSONDataSource;
import com.daltevex.util.file.filter.JSONFileFilter;

import java.io.File;
import java.net.URL;

public class JSONDataFormat extends FileURLDataFormat {

    public JSONDataFormat() {
        super(new JSONFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new JSONDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new JSONDataSource(url);
    }
}
