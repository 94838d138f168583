/*
 * Reads an SPSS system file with SpssDataFileReader. One pass over the variables builds both the
 * column headers and the variables list, which keeps each column index matched to its variable.
 * Each case that readNextCase reaches then fills one row, reading every variable's value by its
 * type from the current case.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import com.bedatadriven.spss.SpssDataFileReader;
import com.bedatadriven.spss.SpssVariable;

/**
 * The cases of an SPSS .sav file, a column for each variable; numbers are Double, system-missing ones null.
 */
public class SPSSDataSource extends FileURLDataSource {

    public SPSSDataSource(File file) {
        super(file);
    }

    public SPSSDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        try (InputStream inputStream = getInputStream(checkContentPane(contentPane))) {
            SpssDataFileReader reader = new SpssDataFileReader(inputStream);
            List<SpssVariable> variables = new ArrayList<SpssVariable>();
            DefaultTableModel table = new DefaultTableModel();
            for (SpssVariable variable : reader.getVariables()) {
                // a string longer than 255 bytes is stored as segments that follow its first variable
                if (!variable.isVeryLongStringSegment()) {
                    variables.add(variable);
                    table.addColumn(reader.getVariableName(variable.getIndex()));
                }
            }
            // readNextCase moves the reader to the next case and returns false after the last one;
            // the getters below read from that current case.
            while (reader.readNextCase()) {
                Object[] values = new Object[variables.size()];
                for (int column = 0; column < values.length; column++) {
                    SpssVariable variable = variables.get(column);
                    int index = variable.getIndex();
                    if (variable.isNumeric()) {
                        // A system-missing number becomes null instead of a double, so its cell
                        // stays empty in the table.
                        values[column] = reader.isSystemMissing(index) ? null : reader.getDoubleValue(index);
                    } else if (variable.isVeryLongString()) {
                        // A very long string is read whole through its first variable, which is
                        // why its segment variables were left out above.
                        values[column] = reader.getVeryLongStringValue(index);
                    } else {
                        values[column] = reader.getStringValue(index);
                    }
                }
                table.addRow(values);
            }
            return new SimpleTableModel(table, false);
        }
    }
}
