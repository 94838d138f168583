/*
 * Copies a table into fixed arrays of names, classes and values. When asked, it converts each
 * column after copying it. convert tries the types in order and applies the first one that parses
 * every non-empty text cell in the column.
 */
package com.daltevex.data.table;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A copy of a table. With autoConvert, a column of text whose values all read as numbers or as
 * true and false takes that type; its empty values become missing ones.
 */
public class SimpleTableModel extends AbstractTableModel {
    /**
     * The order sets priority, so whole numbers prefer Integer: "1","2" become Integer,
     * "1","3000000000" Long, "1.5" Double, and "true","FALSE" Boolean.
     */
    private static final Class<?>[] conversions = { Integer.class, Long.class, Double.class, Boolean.class };

    private final String[] columnNames;
    private final Class<?>[] columnClasses;
    private final Object[][] values;

    public SimpleTableModel(TableModel table, boolean autoConvert) {
        columnNames = new String[table.getColumnCount()];
        columnClasses = new Class<?>[columnNames.length];
        values = new Object[table.getRowCount()][columnNames.length];
        for (int column = 0; column < columnNames.length; column++) {
            columnNames[column] = table.getColumnName(column);
            columnClasses[column] = table.getColumnClass(column);
            for (int row = 0; row < values.length; row++) {
                values[row][column] = table.getValueAt(row, column);
            }
            if (autoConvert) {
                convert(column);
            }
        }
    }

    private void convert(int column) {
        for (Class<?> type : conversions) {
            Object[] converted = new Object[values.length];
            boolean empty = true;
            // The catch also covers NumberFormatException, which extends IllegalArgumentException,
            // so a single unparsable cell moves on to the next type.
            try {
                for (int row = 0; row < values.length; row++) {
                    Object value = values[row][column];
                    if (value == null || "".equals(value)) {
                        continue;
                    }
                    if (!(value instanceof String)) {
                        // A column holding any non-text value keeps its values and class, and no
                        // further type is tried.
                        return;
                    }
                    // Values are trimmed first, so " 12 " reads as 12, whereas a blank "  " fails
                    // every type and leaves the column as text.
                    converted[row] = parse(type, ((String) value).trim());
                    empty = false;
                }
            } catch (IllegalArgumentException e) {
                continue;
            }
            // A column with only null or empty cells is left unchanged; otherwise empty cells
            // become null in the converted array.
            if (!empty) {
                for (int row = 0; row < values.length; row++) {
                    values[row][column] = converted[row];
                }
                columnClasses[column] = type;
            }
            return;
        }
    }

    private static Object parse(Class<?> type, String text) {
        if (type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == Long.class) {
            return Long.valueOf(text);
        } else if (type == Double.class) {
            return Double.valueOf(text);
        } else if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false")) {
            return Boolean.valueOf(text);
        }
        throw new IllegalArgumentException(text);
    }

    public int getRowCount() {
        return values.length;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public Class<?> getColumnClass(int column) {
        return columnClasses[column];
    }

    public Object getValueAt(int row, int column) {
        return values[row][column];
    }
}
