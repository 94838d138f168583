/*
 * Loads the first sheet of an OpenDocument spreadsheet with the SODS library, taking the first row
 * of the sheet's data range as the column names and each later row as a table row.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import com.github.miachm.sods.SpreadSheet;

/**
 * The first sheet of an OpenDocument spreadsheet; its first row names the columns.
 */
public class ODFSpreadsheetDataSource extends FileURLDataSource {

    public ODFSpreadsheetDataSource(File file) {
        super(file);
    }

    public ODFSpreadsheetDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        try (InputStream inputStream = getInputStream(checkContentPane(contentPane))) {
            Object[][] values = new SpreadSheet(inputStream).getSheet(0).getDataRange().getValues();
            // An empty data range gives a table with no columns and no rows. Otherwise row 0
            // becomes the header, which is why the loop below starts at 1.
            DefaultTableModel table = new DefaultTableModel(values.length > 0 ? values[0] : new Object[0], 0);
            for (int row = 1; row < values.length; row++) {
                table.addRow(values[row]);
            }
            return new SimpleTableModel(table, false);
        }
    }
}
