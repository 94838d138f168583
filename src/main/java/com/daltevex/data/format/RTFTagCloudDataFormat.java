/*
 * Pairs the RTF tag-cloud file filter with a factory that opens a file or URL as a
 * TagCloudDataSource, passing the content type "text/rtf" in both cases.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.TagCloudDataSource;
import com.daltevex.util.file.filter.RTFTagCloudFileFilter;

import java.io.File;
import java.net.URL;

public class RTFTagCloudDataFormat extends FileURLDataFormat {

    public RTFTagCloudDataFormat() {
        super(new RTFTagCloudFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new TagCloudDataSource(file, "text/rtf");
    }

    public DataSource getDataSource(URL url) {
        return new TagCloudDataSource(url, "text/rtf");
    }
}
