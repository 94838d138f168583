/*
 * Reads a SAS data set with the parso library. Column names come from the reader's column list.
 * readNext is then called until it returns null, and each row's numbers are widened to Double
 * before the row is added to the model.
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

import com.epam.parso.Column;
import com.epam.parso.SasFileReader;
import com.epam.parso.impl.SasFileReaderImpl;

/**
 * The rows of a SAS .sas7bdat data set; numbers are Double.
 */
public class SASDataSource extends FileURLDataSource {

    public SASDataSource(File file) {
        super(file);
    }

    public SASDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        try (InputStream inputStream = getInputStream(checkContentPane(contentPane))) {
            SasFileReader reader = new SasFileReaderImpl(inputStream);
            DefaultTableModel table = new DefaultTableModel();
            for (Column column : reader.getColumns()) {
                table.addColumn(column.getName());
            }
            Object[] values;
            // readNext returns null after the last row, which ends the loop; a data set with no
            // rows gives a model with columns but no rows.
            while ((values = reader.readNext()) != null) {
                for (int column = 0; column < values.length; column++) {
                    // SAS keeps every number as a double; parso gives the whole ones as Long
                    if (values[column] instanceof Number) {
                        // The row array is changed in place and then added as it is. doubleValue
                        // turns a Long 3 into 3.0, so whole and fractional numbers share one type
                        // within a column.
                        values[column] = ((Number) values[column]).doubleValue();
                    }
                }
                table.addRow(values);
            }
            return new SimpleTableModel(table, false);
        }
    }
}
