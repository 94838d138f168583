/*
 * Pairs the Excel file filter with a factory for ExcelDataSource; the null sheet name passed for
 * both a file and a URL makes the source read the workbook's first sheet.
 */
package com.daltevex.data.format;

import com.daltevex.data.source.DataSource;
import com.daltevex.data.source.ExcelDataSource;
import com.daltevex.util.file.filter.ExcelFileFilter;

import java.io.File;
import java.net.URL;

public class ExcelDataFormat extends FileURLDataFormat {

    public ExcelDataFormat() {
        super(new ExcelFileFilter());
    }

    public DataSource getDataSource(File file) {
        return new ExcelDataSource(file, null);
    }

    public DataSource getDataSource(URL url) {
        return new ExcelDataSource(url, null);
    }
}
