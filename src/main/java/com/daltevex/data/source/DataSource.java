/*
 * Contract for anything that loads a table: an implementation supplies loadTableModel, and
 * loadDataFrame by default turns that table into a mutable data frame.
 */
package com.daltevex.data.source;

import com.daltevex.molap.dataframe.DefaultMutableDataFrame;
import com.daltevex.molap.dataframe.MutableDataFrame;

import java.awt.Component;
import java.io.IOException;
import java.sql.SQLException;

import javax.swing.table.TableModel;

public interface DataSource {

    TableModel loadTableModel(Component contentPane) throws IOException, SQLException;

    default MutableDataFrame<Integer, String, Object> loadDataFrame(Component contentPane) throws IOException, SQLException {
        return DefaultMutableDataFrame.fromTableModel(loadTableModel(contentPane));
    }
}
