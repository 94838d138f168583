package com.daltevex.data.source;

import java.awt.Component;
import java.io.File;
import java.net.URL;

import javax.swing.table.TableModel;

public class TagCloudDataSource extends FileURLDataSource {

    public TagCloudDataSource(File file, String contentType) {
        super(file);
    }

    public TagCloudDataSource(URL url, String contentType) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) {
        throw new UnsupportedOperationException("Not yet read: issue 3, Data sources for text, XML, archives, captures and system data; application project files");
    }
}
