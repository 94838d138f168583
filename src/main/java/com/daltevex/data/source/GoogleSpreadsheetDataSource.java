package com.daltevex.data.source;

import java.awt.Component;

import javax.swing.table.TableModel;

import nu.xom.Element;

public class GoogleSpreadsheetDataSource implements DataSource {

    public GoogleSpreadsheetDataSource(Element element) {
    }

    public TableModel loadTableModel(Component contentPane) {
        throw new UnsupportedOperationException("Not yet read: issue 3, Data sources for text, XML, archives, captures and system data; application project files");
    }
}
