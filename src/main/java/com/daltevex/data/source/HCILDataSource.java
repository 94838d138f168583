/*
 * Reads tab-split text into typed table rows: the first two lines give the column names and type
 * words, and each later line is converted field by field. Columns are added as needed when a line
 * has extra fields.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * HCIL TreeMap (.tm3): tab-delimited; the first line names the columns, the second gives their types
 * (STRING, INTEGER, FLOAT, DATE as month/day/year). Fields after the declared columns give the path
 * of a row in the hierarchy, as columns "Level 1", "Level 2", ...
 */
public class HCILDataSource extends TabDelimitedDataSource {
    private static final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("M/d/yyyy");

    public HCILDataSource(File file) {
        super(file);
    }

    public HCILDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        List<String> lines = readLines(contentPane);
        // Both header lines are needed, so an empty or one-line input fails here.
        if (lines.size() < 2) {
            throw new IOException("No column types in " + toString());
        }
        String[] names = split(lines.get(0));
        String[] types = split(lines.get(1));
        DefaultTableModel table = new DefaultTableModel(names, 0);
        for (String line : lines.subList(2, lines.size())) {
            String[] fields = split(line);
            Object[] row = new Object[fields.length];
            for (int column = 0; column < fields.length; column++) {
                // Fields beyond the type line stay strings; with 3 types, a row of 5 fields keeps
                // fields 4 and 5 as text.
                row[column] = column < types.length ? value(types[column], fields[column]) : fields[column];
            }
            // Columns are added before the row so that none of its fields is cut off; with 3 names
            // and 5 fields this adds "Level 1" and "Level 2", and earlier shorter rows get null in
            // them.
            while (table.getColumnCount() < fields.length) {
                table.addColumn("Level " + (table.getColumnCount() - names.length + 1));
            }
            table.addRow(row);
        }
        return new SimpleTableModel(table, false);
    }

    private static Object value(String type, String text) {
        // An empty field is null whatever its type; type words other than the three handled,
        // STRING among them, keep the raw text.
        if (text.isEmpty()) {
            return null;
        } else if (type.equals("INTEGER")) {
            // Numbers and dates are trimmed before parsing; bad text throws an unchecked
            // NumberFormatException or DateTimeParseException rather than an IOException.
            return Integer.valueOf(text.trim());
        } else if (type.equals("FLOAT")) {
            return Double.valueOf(text.trim());
        } else if (type.equals("DATE")) {
            return LocalDate.parse(text.trim(), dateFormat);
        }
        return text;
    }
}
