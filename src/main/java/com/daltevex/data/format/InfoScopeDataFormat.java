/*
 * Pairs the InfoScope file filter with a factory that opens a file or URL as a ProjectDataSource,
 * handing it the type name "InfoScope" derived by getType().
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.ProjectDataSource;
import com.daltevex.util.file.filter.InfoScopeFileFilter;

import java.io.File;
import java.net.URL;

public class InfoScopeDataFormat extends FileURLDataFormat {

    public InfoScopeDataFormat() {
        super(new InfoScopeFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new ProjectDataSource(file, getType());
    }

    public DataSource getDataSource(URL url) {
        return new ProjectDataSource(url, getType());
    }
}
