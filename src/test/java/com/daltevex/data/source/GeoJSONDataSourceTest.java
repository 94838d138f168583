/*
 * Writes GeoJSON text and checks that each feature becomes one row, with property columns in
 * first-seen order followed by a geometry column that holds JTS geometries. Null properties and a
 * null geometry give null cells, and JSON that is not a feature collection fails when loaded.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.daltevex.molap.dataframe.MutableDataFrame;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.locationtech.jts.geom.Geometry;

class GeoJSONDataSourceTest {
    @TempDir
    Path dir;

    @Test
    void readsFeatureCollection() throws Exception {
        File file = Files.writeString(dir.resolve("places.geojson"), "{\"type\": \"FeatureCollection\", \"features\": ["
                + "{\"type\": \"Feature\", \"properties\": {\"name\": \"A\", \"pop\": 3},"
                + " \"geometry\": {\"type\": \"Point\", \"coordinates\": [1, 2]}},"
                + "{\"type\": \"Feature\", \"properties\": {\"name\": \"B\"},"
                + " \"geometry\": {\"type\": \"LineString\", \"coordinates\": [[0, 0], [1, 1]]}},"
                + "{\"type\": \"Feature\", \"properties\": null, \"geometry\": null}]}").toFile();
        MutableDataFrame<Integer, String, Object> frame = DataSourceFactory.getDataSource(file).loadDataFrame(null);
        // The columns are the union of property names in order of first appearance, with geometry
        // always last.
        assertEquals(List.of("name", "pop", "geometry"), frame.getColumnKeys());
        assertEquals(List.of(0, 1, 2), frame.getRowKeys());
        // Geometries are compared through their WKT text; the coordinates [1, 2] print as "POINT
        // (1 2)".
        assertEquals(List.of("A", 3, "POINT (1 2)"),
                List.of(frame.get(0, "name"), frame.get(0, "pop"), ((Geometry) frame.get(0, "geometry")).toText()));
        assertEquals("B", frame.get(1, "name"));
        // Feature B has no pop property, so its cell is null.
        assertNull(frame.get(1, "pop"));
        assertEquals("LINESTRING (0 0, 1 1)", ((Geometry) frame.get(1, "geometry")).toText());
        assertNull(frame.get(2, "name"));
        assertNull(frame.get(2, "geometry"));
    }

    @Test
    void rejectsOtherJson() throws Exception {
        File file = Files.writeString(dir.resolve("list.geojson"), "[{\"name\": \"A\"}]").toFile();
        // A bare array is valid JSON, but without a FeatureCollection it fails with an IOException
        // at load time, not at lookup.
        assertThrows(IOException.class, () -> DataSourceFactory.getDataSource(file).loadDataFrame(null));
    }
}
