/*
 * Pairs the plain-text tag-cloud file filter with a factory that opens a file or URL as a
 * TagCloudDataSource, passing the content type "text/plain" in both cases.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.TagCloudDataSource;
import com.daltevex.util.file.filter.TextTagCloudFileFilter;

import java.io.File;
import java.net.URL;

public class TextTagCloudDataFormat extends FileURLDataFormat {

    public TextTagCloudDataFormat() {
        super(new TextTagCloudFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new TagCloudDataSource(file, "text/plain");
    }

    public DataSource getDataSource(URL url) {
        return new TagCloudDataSource(url, "text/plain");
    }
}
