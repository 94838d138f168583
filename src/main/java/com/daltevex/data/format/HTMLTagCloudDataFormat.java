/*
 * Pairs the HTML tag-cloud file filter with a factory that opens a file or URL as a
 * TagCloudDataSource, passing the content type "text/html" in both cases.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.TagCloudDataSource;
import com.daltevex.util.file.filter.HTMLTagCloudFileFilter;

import java.io.File;
import java.net.URL;

public class HTMLTagCloudDataFormat extends FileURLDataFormat {

    public HTMLTagCloudDataFormat() {
        super(new HTMLTagCloudFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new TagCloudDataSource(file, "text/html");
    }

    public DataSource getDataSource(URL url) {
        return new TagCloudDataSource(url, "text/html");
    }
}
