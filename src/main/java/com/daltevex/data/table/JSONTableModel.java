package com.daltevex.data.table;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.table.DefaultTableModel;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The objects of a JSON array as rows; the union of their keys makes the columns. Text, numbers and
 * true or false keep their type, null is a missing value, and a nested object or array stays JSON text.
 */
public class JSONTableModel extends DefaultTableModel {

    public JSONTableModel(InputStream inputStream) throws IOException {
        this(readArray(inputStream));
    }

    public JSONTableModel(JsonNode array) {
        Set<String> names = new LinkedHashSet<String>();
        for (JsonNode object : array) {
            object.fieldNames().forEachRemaining(names::add);
        }
        for (String name : names) {
            addColumn(name);
        }
        for (JsonNode object : array) {
            Object[] row = new Object[names.size()];
            int column = 0;
            for (String name : names) {
                row[column++] = value(object.get(name));
            }
            addRow(row);
        }
    }

    private static JsonNode readArray(InputStream inputStream) throws IOException {
        JsonNode array = new ObjectMapper().readTree(inputStream);
        if (array == null || !array.isArray()) {
            throw new IOException("Not a JSON array of objects");
        }
        return array;
    }

    private static Object value(JsonNode node) {
        if (node == null || node.isNull()) {
            return null;
        } else if (node.isTextual()) {
            return node.textValue();
        } else if (node.isBoolean()) {
            return node.booleanValue();
        } else if (node.isIntegralNumber()) {
            return node.canConvertToInt() ? (Object) node.intValue() : (Object) node.longValue();
        } else if (node.isNumber()) {
            return node.doubleValue();
        }
        return node.toString();
    }
}
