package com.daltevex.data.source;

import java.awt.Component;
import java.io.File;
import java.net.URL;

import javax.swing.table.TableModel;

public class ExcelDataSource extends FileURLDataSource {

    public ExcelDataSource(File file, String sheetName) {
        super(file);
    }

    public ExcelDataSource(URL url, String sheetName) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) {
        throw new UnsupportedOperationException("Not yet read: issue 4, Data sources for binary formats, through served readers");
    }
}
