/*
 * Pairs the Project data-interchange file filter with a factory that opens a file or URL as a
 * MicrosoftProjectDataSource, built through the same one-argument constructors as the Microsoft
 * Project format.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.MicrosoftProjectDataSource;
import com.daltevex.util.file.filter.MicrosoftProjectDataInterchangeFileFilter;

import java.io.File;
import java.net.URL;

public class MicrosoftProjectDataInterchangeDataFormat extends FileURLDataFormat {

    public MicrosoftProjectDataInterchangeDataFormat() {
        super(new MicrosoftProjectDataInterchangeFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new MicrosoftProjectDataSource(file);
    }

    public DataSource getDataSource(URL url) {
        return new MicrosoftProjectDataSource(url);
    }
}
