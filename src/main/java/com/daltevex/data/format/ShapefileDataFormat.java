/*
 * Pairs the shapefile file filter with a factory that opens a chosen file or URL as a
 * ShapefileDataSource, with one constructor call for each location kind.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.ShapefileDataSource;
import com.daltevex.util.file.filter.ShapefileFileFilter;

import java.io.File;
import java.net.URL;

public class ShapefileDataFormat extends FileURLDataFormat {

    public ShapefileDataFormat() {
        super(new ShapefileFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new ShapefileDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new ShapefileDataSource(url);
    }
}
