/*
 * Pairs the GeoJSON file filter with a factory that opens a file or URL as a GeoJSONDataSource,
 * which reads features into rows with a geometry column.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.GeoJSONDataSource;
import com.daltevex.util.file.filter.GeoJSONFileFilter;

import java.io.File;
import java.net.URL;

public class GeoJSONDataFormat extends FileURLDataFormat {

    public GeoJSONDataFormat() {
        super(new GeoJSONFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new GeoJSONDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new GeoJSONDataSource(url);
    }
}
