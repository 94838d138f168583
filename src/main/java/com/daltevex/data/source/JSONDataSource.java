/*
 * Reads JSON from a file or URL into a table model: the inherited getInputStream opens the stream,
 * JSONTableModel parses it, the result is wrapped in a SimpleTableModel, and the stream closes
 * when loadTableModel returns.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.JSONTableModel;
import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.table.TableModel;

public class JSONDataSource extends FileURLDataSource {

    public JSONDataSource(File file) {
        super(file);
    }

    public JSONDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        try (InputStream inputStream = getInputStream(checkContentPane(contentPane))) {
            return new SimpleTableModel(new JSONTableModel(inputStream), false);
        }
    }
}
