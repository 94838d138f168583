/*
 * Runs one SQL query over JDBC and copies its whole result into an in-memory table model. The
 * constructor takes the driver class, connection URL, user, password and query from attributes of
 * an XML element. loadTableModel then loads the driver class, opens a connection, runs the query
 * and reads every row before the connection closes.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import nu.xom.Element;

/**
 * The result of a project file's query, from the attributes driver, url, user, password and
 * query of its DataSource element.
 */
public class JDBCDataSource implements DataSource {
    private final String driver;
    private final String url;
    private final String user;
    private final String password;
    private final String query;

    public JDBCDataSource(Element element) {
        driver = element.getAttributeValue("driver");
        url = element.getAttributeValue("url");
        user = element.getAttributeValue("user");
        password = element.getAttributeValue("password");
        query = element.getAttributeValue("query");
    }

    public TableModel loadTableModel(Component contentPane) throws SQLException {
        try {
            // Loading the driver class by name lets a driver register itself with DriverManager. A
            // missing class is rethrown as an SQLException, so callers deal with one exception
            // type.
            Class.forName(driver);
        } catch (ClassNotFoundException e) {
            throw new SQLException("No JDBC driver " + driver, e);
        }
        // The three resources close in reverse order when the block ends, so every row must be
        // copied out inside it; the returned model keeps no link to the connection.
        try (Connection connection = DriverManager.getConnection(url, user, password);
                Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery(query)) {
            ResultSetMetaData metaData = resultSet.getMetaData();
            Object[] labels = new Object[metaData.getColumnCount()];
            for (int column = 0; column < labels.length; column++) {
                // JDBC counts columns from 1 and the array counts from 0. The label is the
                // column's AS alias where the query gives one.
                labels[column] = metaData.getColumnLabel(column + 1);
            }
            DefaultTableModel table = new DefaultTableModel(labels, 0);
            while (resultSet.next()) {
                Object[] row = new Object[labels.length];
                for (int column = 0; column < row.length; column++) {
                    row[column] = resultSet.getObject(column + 1);
                }
                table.addRow(row);
            }
            return new SimpleTableModel(table, false);
        }
    }
}
