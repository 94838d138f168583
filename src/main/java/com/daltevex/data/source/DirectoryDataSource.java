package com.daltevex.data.source;

import java.awt.Component;
import java.io.File;

import javax.swing.table.TableModel;

import nu.xom.Element;

public class DirectoryDataSource implements DataSource {

    public DirectoryDataSource(File directory) {
    }

    public DirectoryDataSource(Element element) {
    }

    public TableModel loadTableModel(Component contentPane) {
        throw new UnsupportedOperationException("Not yet read: issue 3, Data sources for text, XML, archives, captures and system data; application project files");
    }
}
