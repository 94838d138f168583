/*
 * Pairs the Microsoft Project file filter with a factory that opens a file or URL as a
 * MicrosoftProjectDataSource through its one-argument constructors, without supplying a reader.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.MicrosoftProjectDataSource;
import com.daltevex.util.file.filter.MicrosoftProjectFileFilter;

import java.io.File;
import java.net.URL;

public class MicrosoftProjectDataFormat extends FileURLDataFormat {

    public MicrosoftProjectDataFormat() {
        super(new MicrosoftProjectFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new MicrosoftProjectDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new MicrosoftProjectDataSource(url);
    }
}
