package com.daltevex.molap.dataframe;

import java.util.List;

/**
 * A table of values addressed by row key and column key, filled cell by cell.
 */
public interface MutableDataFrame<R, C, V> {

    void put(R row, C column, V value);

    /**
     * The value of a cell, or null where none was put.
     */
    V get(R row, C column);

    /**
     * The row keys in the order their first value was put.
     */
    List<R> getRowKeys();

    /**
     * The column keys in the order their first value was put.
     */
    List<C> getColumnKeys();
}
