/*
 * Fills an in-memory H2 database, then reads a query result through a project element of type
 * JDBC, checking column labels, values and the failure when the driver class is unknown.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.daltevex.molap.dataframe.MutableDataFrame;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import nu.xom.Attribute;
import nu.xom.Element;

import org.junit.jupiter.api.Test;

class JDBCDataSourceTest {
    /**
     * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after the setup connection
     * closes, so the data source's own connection still sees the table.
     */
    private static final String URL = "jdbc:h2:mem:test;DB_CLOSE_DELAY=-1";

    @Test
    void readsQueryResult() throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, "sa", "")) {
            connection.createStatement().execute("create table item(id int, name varchar(20), price decimal(5, 2))");
            PreparedStatement insert = connection.prepareStatement("insert into item values (?, ?, ?)");
            for (Object[] values : new Object[][] { { 1, "one", new BigDecimal("1.50") }, { 2, "two", null } }) {
                for (int i = 0; i < values.length; i++) {
                    // JDBC parameters start at 1; setObject with null stores SQL NULL in price.
                    insert.setObject(i + 1, values[i]);
                }
                insert.executeUpdate();
            }
        }
        MutableDataFrame<Integer, String, Object> frame = project("org.h2.Driver").loadDataFrame(null);
        // Column keys come from the query's labels, so "name as label" shows up as LABEL, and H2
        // upper-cases unquoted identifiers.
        assertEquals(List.of("ID", "LABEL", "PRICE"), frame.getColumnKeys());
        // The decimal keeps its scale of 2 as a BigDecimal. Arrays.asList is used because List.of
        // rejects null.
        assertEquals(List.of(List.of(1, "one", new BigDecimal("1.50")), Arrays.asList(2, "two", null)), TreeMLDataSourceTest.rows(frame));
        // An unknown driver class fails at load time with an SQLException.
        assertThrows(SQLException.class, () -> project("no.such.Driver").loadDataFrame(null));
    }

    private static DataSource project(String driver) throws Exception {
        Element root = new Element("TreeMap");
        Element element = new Element("DataSource");
        String[][] attributes = { { "type", "JDBC" }, { "driver", driver }, { "url", URL }, { "user", "sa" }, { "password", "" },
                { "query", "select id, name as label, price from item order by id" } };
        for (String[] attribute : attributes) {
            element.addAttribute(new Attribute(attribute[0], attribute[1]));
        }
        root.appendChild(element);
        return DataSourceFactory.getDataSource(new File("."), root, "TreeMap");
    }
}
