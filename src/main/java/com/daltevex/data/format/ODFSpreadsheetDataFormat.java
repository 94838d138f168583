/*
 * Pairs the ODF spreadsheet file filter with a factory that opens a chosen file or URL as an
 * ODFSpreadsheetDataSource, with one constructor call for each location kind.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.ODFSpreadsheetDataSource;
import com.daltevex.util.file.filter.ODFSpreadsheetFileFilter;

import java.io.File;
import java.net.URL;

public class ODFSpreadsheetDataFormat extends FileURLDataFormat {

    public ODFSpreadsheetDataFormat() {
        super(new ODFSpreadsheetFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new ODFSpreadsheetDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new ODFSpreadsheetDataSource(url);
    }
}
