package com.daltevex.data.source;

import java.awt.Component;
import java.io.File;
import java.net.URL;

import javax.swing.table.TableModel;

public class ProjectDataSource extends FileURLDataSource {

    public ProjectDataSource(File file, String type) {
        super(file);
    }

    public ProjectDataSource(URL url, String type) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) {
        throw new UnsupportedOperationException("Not yet read: issue 3, Data sources for text, XML, archives, captures and system data; application project files");
    }
}
