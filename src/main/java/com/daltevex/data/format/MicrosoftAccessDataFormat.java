/*
 * Pairs the Microsoft Access file filter with a factory that opens a chosen file or URL as a
 * MicrosoftAccessDataSource, with one constructor call for each kind of location.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.MicrosoftAccessDataSource;
import com.daltevex.util.file.filter.MicrosoftAccessFileFilter;

import java.io.File;
import java.net.URL;

public class MicrosoftAccessDataFormat extends FileURLDataFormat {

    public MicrosoftAccessDataFormat() {
        super(new MicrosoftAccessFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new MicrosoftAccessDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new MicrosoftAccessDataSource(url);
    }
}
