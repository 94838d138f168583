/*
 * Checks that a JSON array of objects becomes one row per object, with columns formed from the
 * union of keys in first-seen order, and that a top-level object is rejected when loaded.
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

class JSONDataSourceTest {
    @TempDir
    Path dir;

    @Test
    void readsArrayOfObjects() throws Exception {
        File file = Files.writeString(dir.resolve("a.json"), "[{\"a\": 1, \"b\": \"x\"}, {\"a\": 2.5, \"c\": true}]").toFile();
        MutableDataFrame<Integer, String, Object> frame = DataSourceFactory.getDataSource(file).loadDataFrame(null);
        assertEquals(List.of("a", "b", "c"), frame.getColumnKeys());
        assertEquals(List.of(0, 1), frame.getRowKeys());
        // The same column holds Integer 1 and Double 2.5, so types are decided per cell, not per
        // column.
        assertEquals(1, frame.get(0, "a"));
        assertEquals("x", frame.get(0, "b"));
        // A key missing from an object gives null.
        assertNull(frame.get(0, "c"));
        assertEquals(2.5, frame.get(1, "a"));
        assertNull(frame.get(1, "b"));
        assertEquals(true, frame.get(1, "c"));
    }

    @Test
    void rejectsObject() throws Exception {
        File file = Files.writeString(dir.resolve("a.json"), "{\"a\": 1}").toFile();
        // A single object is valid JSON, yet it is not an array of rows, so loading fails with an
        // IOException.
        assertThrows(IOException.class, () -> DataSourceFactory.getDataSource(file).loadDataFrame(null));
    }
}
