/*
 * Pairs the Project exchange file filter with a factory that opens a file or URL as a
 * MicrosoftProjectDataSource given an MPXJ MPXReader; each call creates a new reader instead of
 * sharing one.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.MicrosoftProjectDataSource;
import com.daltevex.util.file.filter.MicrosoftProjectExchangeFileFilter;

import java.io.File;
import java.net.URL;

import net.sf.mpxj.mpx.MPXReader;

public class MicrosoftProjectExchangeDataFormat extends FileURLDataFormat {

    public MicrosoftProjectExchangeDataFormat() {
        super(new MicrosoftProjectExchangeFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new MicrosoftProjectDataSource(file, new MPXReader());
    }

    public DataSource getDataSource(URL url) {
        return new MicrosoftProjectDataSource(url, new MPXReader());
    }
}
