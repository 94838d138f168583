/*
 * Stores a sparse grid of values keyed by row and column, with both key sets kept in the order
 * first put. fromTableModel fills a frame cell by cell from a table, using the row index and the
 * column name as keys.
 */
package com.daltevex.molap.dataframe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.TableModel;

public class DefaultMutableDataFrame<R, C, V> implements MutableDataFrame<R, C, V> {
    private final Map<R, Map<C, V>> rows = new LinkedHashMap<R, Map<C, V>>();
    /**
     * Column keys are tracked across all rows, so a column appears once even if only one row has a
     * value for it.
     */
    private final Set<C> columns = new LinkedHashSet<C>();

    /**
     * The rows of a table keyed by their index, its columns by their names.
     */
    public static MutableDataFrame<Integer, String, Object> fromTableModel(TableModel tableModel) {
        MutableDataFrame<Integer, String, Object> dataFrame = new DefaultMutableDataFrame<Integer, String, Object>();
        for (int row = 0; row < tableModel.getRowCount(); row++) {
            for (int column = 0; column < tableModel.getColumnCount(); column++) {
                // Columns with the same name merge into one key, and the later column's value
                // wins.
                dataFrame.put(row, tableModel.getColumnName(column), tableModel.getValueAt(row, column));
            }
        }
        return dataFrame;
    }

    public void put(R row, C column, V value) {
        // Putting the same cell again replaces its value without changing row or column order.
        rows.computeIfAbsent(row, r -> new LinkedHashMap<C, V>()).put(column, value);
        columns.add(column);
    }

    public V get(R row, C column) {
        Map<C, V> values = rows.get(row);
        // Returns null both for a cell never put and for a null stored in it.
        return values != null ? values.get(column) : null;
    }

    public List<R> getRowKeys() {
        // The returned list is a new one, so changing it leaves the frame untouched.
        return new ArrayList<R>(rows.keySet());
    }

    public List<C> getColumnKeys() {
        return new ArrayList<C>(columns);
    }
}
