package com.daltevex.data.source;

import java.awt.Component;
import java.io.File;
import java.net.URL;

import javax.swing.table.TableModel;

public class CommaDelimitedDataSource extends FileURLDataSource {

    public CommaDelimitedDataSource(File file) {
        super(file);
    }

    public CommaDelimitedDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) {
        throw new UnsupportedOperationException("Not yet read: issue 3, Data sources for text, XML, archives, captures and system data; application project files");
    }
}
