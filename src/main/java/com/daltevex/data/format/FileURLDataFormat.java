/*
 * Base of each data format: it holds the file filter a subclass hands to its constructor and
 * derives a type name from the subclass's class name. It leaves the two factories, one for a File
 * and one for a URL, to subclasses.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.util.file.filter.AbstractFileFilter;

import java.io.File;
import java.net.URL;

public abstract class FileURLDataFormat {
    private final AbstractFileFilter fileFilter;

    protected FileURLDataFormat(AbstractFileFilter fileFilter) {
        this.fileFilter = fileFilter;
    }

    /**
     * The class name less "DataFormat": Parquet, Excel, TabDelimited, ...
     */
    public String getType() {
        String name = getClass().getSimpleName();
        // For TabDelimitedDataFormat, the 22 characters less the 10 of "DataFormat" leave
        // "TabDelimited".
        return name.substring(0, name.length() - "DataFormat".length());
    }

    public AbstractFileFilter getFileFilter() {
        return fileFilter;
    }

    public abstract DataSource getDataSource(File file);

    public abstract DataSource getDataSource(URL url);
}
