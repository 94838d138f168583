/*
 * Tests the shapefile source by writing a .shp byte stream and a matching .dbf table by hand, then
 * checking the decoded geometries as WKT and the attribute values. The shp buffer is state shared
 * by the helpers: it begins with the file code, and records start at byte 100. Each shape() call
 * appends one record. write() saves only the bytes filled so far, so every shape() call must come
 * before write().
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.daltevex.molap.dataframe.MutableDataFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.locationtech.jts.geom.Geometry;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;

class ShapefileDataSourceTest {
    @TempDir
    Path dir;

    /**
     * The default big-endian order writes the file code at byte 0; the position then jumps to 100,
     * past the rest of the header, which stays zero.
     */
    private final ByteBuffer shp = ByteBuffer.allocate(1000).putInt(9994).position(100);

    /** Adds a record; all but point and null shapes get a zero bounding box. */
    private void shape(int type, Number... values) {
        // A record is a big-endian record number (left zero) and content length, followed by
        // little-endian content that starts with the shape type.
        int start = shp.position();
        shp.order(ByteOrder.LITTLE_ENDIAN).position(start + 8).putInt(type);
        // Types 0 (null) and 1 (point) have no bounding box; the others get four zero doubles,
        // which is 32 bytes.
        if (type > 1) {
            shp.position(shp.position() + 32);
        }
        // Integers become 4-byte ints (part and point counts and part offsets); every other number
        // becomes an 8-byte double.
        for (Number value : values) {
            if (value instanceof Integer) {
                shp.putInt(value.intValue());
            } else {
                shp.putDouble(value.doubleValue());
            }
        }
        // The length counts 16-bit words after the 8-byte header, e.g. the point record has 4 + 16
        // = 20 bytes, giving 10; the absolute put leaves the position unchanged.
        shp.order(ByteOrder.BIG_ENDIAN).putInt(start + 4, (shp.position() - start - 8) / 2);
    }

    private File write(String name) throws IOException {
        // Only the filled prefix is saved, so the file ends at the last record.
        return Files.write(dir.resolve(name), Arrays.copyOf(shp.array(), shp.position())).toFile();
    }

    private static String text(MutableDataFrame<Integer, String, Object> frame, int row) {
        // A null shape loads as a null geometry, which passes through as null.
        Geometry geometry = (Geometry) frame.get(row, "geometry");
        return geometry != null ? geometry.toText() : null;
    }

    @Test
    void readsShapesWithAttributes() throws Exception {
        shape(1, 1.0, 2.0);
        // Polyline with 1 part, 2 points and part offset 0, then its coordinates.
        shape(3, 1, 2, 0, 0.0, 0.0, 1.0, 1.0);
        // Two parts starting at points 0 and 2 read as a MULTILINESTRING.
        shape(3, 2, 4, 0, 2, 0.0, 0.0, 1.0, 1.0, 2.0, 2.0, 3.0, 3.0);
        // Polygon with a 5-point outer ring at offset 0 and a 5-point hole at offset 5, read as
        // one POLYGON with a hole.
        shape(5, 2, 10, 0, 5, 0.0, 0.0, 0.0, 4.0, 4.0, 4.0, 4.0, 0.0, 0.0, 0.0,
                1.0, 1.0, 2.0, 1.0, 2.0, 2.0, 1.0, 2.0, 1.0, 1.0);
        // Multipoint: a count of 2, then two coordinate pairs.
        shape(8, 2, 1.0, 2.0, 3.0, 4.0);
        shape(0);
        File file = write("shapes.shp");
        // The .dbf shares the .shp base name and holds six records, matched to the shapes by
        // order.
        try (DBFWriter dbf = new DBFWriter(new FileOutputStream(dir.resolve("shapes.dbf").toFile()))) {
            dbf.setFields(new DBFField[] { new DBFField("NAME", DBFDataType.CHARACTER, 10) });
            for (String name : List.of("a", "b", "c", "d", "e", "f")) {
                dbf.addRecord(new Object[] { name });
            }
        }
        MutableDataFrame<Integer, String, Object> frame = DataSourceFactory.getDataSource(file).loadDataFrame(null);
        // The geometry column comes first, then the dbf fields.
        assertEquals(List.of("geometry", "NAME"), frame.getColumnKeys());
        assertEquals(List.of(0, 1, 2, 3, 4, 5), frame.getRowKeys());
        assertEquals("POINT (1 2)", text(frame, 0));
        assertEquals("LINESTRING (0 0, 1 1)", text(frame, 1));
        assertEquals("MULTILINESTRING ((0 0, 1 1), (2 2, 3 3))", text(frame, 2));
        assertEquals("POLYGON ((0 0, 0 4, 4 4, 4 0, 0 0), (1 1, 2 1, 2 2, 1 2, 1 1))", text(frame, 3));
        assertEquals("MULTIPOINT ((1 2), (3 4))", text(frame, 4));
        assertNull(text(frame, 5));
        assertEquals(List.of("a", "f"), List.of(frame.get(0, "NAME"), frame.get(5, "NAME")));

        frame = DataSourceFactory.getDataSource(file.toURI().toURL()).loadDataFrame(null);
        assertEquals(List.of("POINT (1 2)", "d"), List.of(text(frame, 0), frame.get(3, "NAME")));
    }

    @Test
    void rejectsOtherContent() throws Exception {
        // Type 11 is written with four doubles of content but is refused by its type code.
        shape(11, 1.0, 2.0, 3.0, 0.0);
        File file = write("pointz.shp");
        assertEquals("Unsupported shape type 11", assertThrows(IOException.class,
                () -> DataSourceFactory.getDataSource(file).loadDataFrame(null)).getMessage());
        // 100 zero bytes form a header without the file code.
        File junk = Files.write(dir.resolve("junk.shp"), new byte[100]).toFile();
        assertEquals("Not a shapefile: " + junk, assertThrows(IOException.class,
                () -> DataSourceFactory.getDataSource(junk).loadDataFrame(null)).getMessage());
    }
}
