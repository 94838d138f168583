/*
 * Reads a shapefile in two passes. First, the records of the main file become JTS geometries. Then
 * the .dbf file with the same base name supplies the attribute columns, joined to the geometries
 * by record order. The whole main file is read into one ByteBuffer whose byte order is switched
 * for each record, big-endian for the record header and little-endian for the shape. readShape
 * decodes the shape at the buffer's position, and readPoints reads its x, y pairs.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;

import com.linuxense.javadbf.DBFReader;

/**
 * The records of an ESRI shapefile: a "geometry" column of JTS geometries (points, multipoints,
 * polylines and polygons, whose first ring is the shell and the others holes; a null shape is
 * missing), then the attributes of the .dbf file beside it.
 */
public class ShapefileDataSource extends FileURLDataSource {
    private static final GeometryFactory factory = new GeometryFactory();

    public ShapefileDataSource(File file) {
        super(file);
    }

    public ShapefileDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        List<Geometry> geometries = new ArrayList<Geometry>();
        try (InputStream inputStream = getInputStream(checkContentPane(contentPane))) {
            ByteBuffer buffer = ByteBuffer.wrap(inputStream.readAllBytes());
            // The file header is 100 bytes and starts with the big-endian file code 9994; shorter
            // input or any other code is rejected.
            if (buffer.limit() < 100 || buffer.getInt(0) != 9994) {
                throw new IOException("Not a shapefile: " + toString());
            }
            buffer.position(100);
            // Eight bytes make one record header: the record number, then the content length.
            while (buffer.remaining() >= 8) {
                buffer.order(ByteOrder.BIG_ENDIAN);
                buffer.getInt(); // the record number
                // The +4 steps over the length field being read. For a record at byte 100 with a
                // length of 10 words, the content starts at 108 and the next record at 108 + 20 =
                // 128.
                int end = buffer.position() + 4 + 2 * buffer.getInt(); // the length counts 16-bit words
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                geometries.add(readShape(buffer));
                // Setting the position from the header keeps the next record aligned, whatever
                // number of bytes readShape consumed.
                buffer.position(end);
            }
        }

        DefaultTableModel table = new DefaultTableModel();
        table.addColumn("geometry");
        try (InputStream inputStream = new BufferedInputStream(file != null
                ? new FileInputStream(new File(file.getPath().replaceFirst("\\.[^.]*$", ".dbf")))
                : new URL(url.toString().replaceFirst("\\.[^.]*$", ".dbf")).openStream())) {
            DBFReader reader = new DBFReader(inputStream);
            for (int i = 0; i < reader.getFieldCount(); i++) {
                table.addColumn(reader.getField(i).getName());
            }
            for (Geometry geometry : geometries) {
                Object[] row = new Object[table.getColumnCount()];
                row[0] = geometry;
                // Attribute records pair with geometries by position. When the .dbf runs out of
                // records, the remaining rows keep null attributes.
                Object[] record = reader.nextRecord();
                if (record != null) {
                    // Values start at column 1 because column 0 holds the geometry.
                    System.arraycopy(record, 0, row, 1, record.length);
                }
                table.addRow(row);
            }
        }
        return new SimpleTableModel(table, false);
    }

    private static Geometry readShape(ByteBuffer buffer) throws IOException {
        int type = buffer.getInt();
        // Type 0 is the null shape, 1 a point, 3 a polyline, 5 a polygon and 8 a multipoint; any
        // other type is rejected.
        if (type == 0) {
            return null;
        } else if (type == 1) {
            return factory.createPoint(new Coordinate(buffer.getDouble(), buffer.getDouble()));
        } else if (type != 3 && type != 5 && type != 8) {
            throw new IOException("Unsupported shape type " + type);
        }
        buffer.position(buffer.position() + 32); // the bounding box
        if (type == 8) {
            return factory.createMultiPointFromCoords(readPoints(buffer, buffer.getInt()));
        }
        int partCount = buffer.getInt();
        int[] starts = new int[partCount + 1];
        // The header gives the part count and then the point count. The point count is stored last
        // in starts, so that part i runs from starts[i] to starts[i + 1]. For example, two parts
        // starting at 0 and 5 in 9 points give starts {0, 5, 9}.
        starts[partCount] = buffer.getInt(); // the point count ends the last part
        for (int i = 0; i < partCount; i++) {
            starts[i] = buffer.getInt();
        }
        Coordinate[] points = readPoints(buffer, starts[partCount]);
        if (type == 3) {
            LineString[] lines = new LineString[partCount];
            for (int i = 0; i < partCount; i++) {
                lines[i] = factory.createLineString(Arrays.copyOfRange(points, starts[i], starts[i + 1]));
            }
            // A single part gives a plain LineString; more parts give a MultiLineString.
            return lines.length == 1 ? lines[0] : factory.createMultiLineString(lines);
        }
        LinearRing[] rings = new LinearRing[partCount];
        for (int i = 0; i < partCount; i++) {
            rings[i] = factory.createLinearRing(Arrays.copyOfRange(points, starts[i], starts[i + 1]));
        }
        return factory.createPolygon(rings[0], Arrays.copyOfRange(rings, 1, partCount));
    }

    private static Coordinate[] readPoints(ByteBuffer buffer, int count) {
        Coordinate[] points = new Coordinate[count];
        for (int i = 0; i < count; i++) {
            // Each point is x then y, read in the little-endian order that the caller set.
            points[i] = new Coordinate(buffer.getDouble(), buffer.getDouble());
        }
        return points;
    }
}
