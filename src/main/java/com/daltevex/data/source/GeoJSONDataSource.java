/*
 * Parses a GeoJSON document with Jackson and collects each feature's properties object into a JSON
 * array for a JSONTableModel. It then appends a column whose values JTS parses from each feature's
 * geometry.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.JSONTableModel;
import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.table.TableModel;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.geojson.GeoJsonReader;

/**
 * The features of a GeoJSON FeatureCollection: their properties, then a "geometry" column of JTS
 * geometries.
 */
public class GeoJSONDataSource extends FileURLDataSource {

    public GeoJSONDataSource(File file) {
        super(file);
    }

    public GeoJSONDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        JsonNode features;
        try (InputStream inputStream = getInputStream(checkContentPane(contentPane))) {
            // path never returns null: a document without "features" yields a missing node, which
            // fails the array check below.
            features = mapper.readTree(inputStream).path("features");
        }
        if (!features.isArray()) {
            throw new IOException("Not a GeoJSON FeatureCollection: " + toString());
        }
        ArrayNode properties = mapper.createArrayNode();
        // Index i of this array and of properties both belong to feature i, which keeps the
        // geometry column aligned with the rows.
        Object[] geometries = new Object[features.size()];
        GeoJsonReader reader = new GeoJsonReader();
        for (int i = 0; i < geometries.length; i++) {
            JsonNode feature = features.get(i);
            JsonNode object = feature.path("properties");
            // A feature whose properties are null or absent still adds an empty object, so no row
            // is skipped.
            properties.add(object.isObject() ? object : mapper.createObjectNode());
            JsonNode geometry = feature.path("geometry");
            if (geometry.isObject()) {
                try {
                    // The JTS reader parses text, so the node is written back out as JSON; a null
                    // or absent geometry leaves this entry null.
                    geometries[i] = reader.read(geometry.toString());
                } catch (ParseException e) {
                    throw new IOException(e);
                }
            }
        }
        JSONTableModel table = new JSONTableModel(properties);
        table.addColumn("geometry", geometries);
        return new SimpleTableModel(table, false);
    }
}
