/*
 * Loads a Parquet file or URL into a Swing table model by copying the whole input into memory,
 * opening it with the Parquet reader, and turning each record of each row group into a table row.
 * load opens the stream, read builds a DefaultTableModel from the schema and records, getValue
 * picks each cell, and SimpleTableModel wraps the result. loadDataFrame takes the same path with
 * conversion off and builds a data frame from the table. readAllBytes drains a stream and closes
 * it.
 */
package com.daltevex.data.source;

import com.daltevex.data.source.parquet.ParquetStream;
import com.daltevex.data.table.SimpleTableModel;
import com.daltevex.molap.dataframe.DefaultMutableDataFrame;
import com.daltevex.molap.dataframe.MutableDataFrame;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.sql.SQLException;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.apache.parquet.column.page.PageReadStore;
import org.apache.parquet.example.data.Group;
import org.apache.parquet.example.data.simple.convert.GroupRecordConverter;
import org.apache.parquet.hadoop.ParquetFileReader;
import org.apache.parquet.hadoop.metadata.ParquetMetadata;
import org.apache.parquet.io.ColumnIOFactory;
import org.apache.parquet.io.MessageColumnIO;
import org.apache.parquet.io.RecordReader;
import org.apache.parquet.schema.MessageType;
import org.apache.parquet.schema.Type;

public class ParquetDataSource extends FileURLDataSource {
    static final String type = "Parquet";

    public ParquetDataSource(File file) {
        super(file);
    }

    public ParquetDataSource(URL url) {
        super(url);
    }

    public String getType() {
        return type;
    }

    public TableModel loadTableModel(Component contentPane) throws IOException, SQLException {
        return load(contentPane, true);
    }

    /**
     * autoConvert is passed to SimpleTableModel unchanged: loadTableModel passes true and
     * loadDataFrame passes false.
     */
    public TableModel load(Component contentPane, boolean autoConvert) throws IOException {
        BufferedInputStream bis = getInputStream(checkContentPane(contentPane));

        TableModel tableModel = new SimpleTableModel(read(bis), autoConvert);

        bis.close();

        return tableModel;
    }

    public MutableDataFrame<Integer, String, Object> loadDataFrame(Component contentPane) throws IOException, SQLException {
        return DefaultMutableDataFrame.fromTableModel(load(contentPane, false));
    }

    private TableModel read(BufferedInputStream bis) throws IOException {

        // Parquet keeps its schema in a footer at the end of the file, so the reader needs random
        // access, and the full input is held in memory for ParquetStream.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(readAllBytes(bis));


        try (ParquetFileReader reader = ParquetFileReader.open(
                new ParquetStream("parquet", stream))) {
            ParquetMetadata footer = reader.getFooter();
            MessageType schema = footer.getFileMetaData().getSchema();


            // The footer is printed as JSON to standard error on every load.
            System.err.println("The meta data of parquet file " + toString() + ": " + ParquetMetadata.toPrettyJSON(footer));

            // Columns are the schema's top-level field names in schema order, and the table starts
            // with zero rows.
            DefaultTableModel table = new DefaultTableModel(schema.getFields().stream().map(Type::getName).toArray(), 0);

            PageReadStore store;
            // readNextRowGroup returns null after the last row group, which ends the loop.
            while ((store = reader.readNextRowGroup()) != null) {
                long rowCount = store.getRowCount();

                // A new record reader is built for each row group because it reads from that
                // group's pages.
                MessageColumnIO columnIO = new ColumnIOFactory().getColumnIO(schema);
                RecordReader<Group> recordReader = columnIO.getRecordReader(
                        store, new GroupRecordConverter(schema));
                for (long i = 0; i < rowCount; i += 1) {
                    Group group = recordReader.read();
                    // There is one cell per top-level field, so each row has as many cells as the
                    // table has columns.
                    Object[] values = new Object[schema.getFieldCount()];
                    for (int field = 0; field < values.length; field++) {
                        values[field] = getValue(group, field);
                    }
                    table.addRow(values);
                }
            }
            return table;
        }
    }

    /**
     * The first value of a field as its primitive type, as text for other types, or null where the
     * value is missing.
     */
    private static Object getValue(Group group, int field) {
        // A count of zero means an optional field is absent from this record, and its cell becomes
        // null. For a repeated field only index 0 is read: a repeated INT32 holding 3 and 5 gives
        // the cell 3.
        if (group.getFieldRepetitionCount(field) == 0) {
            return null;
        }
        Type type = group.getType().getType(field);
        if (type.isPrimitive()) {
            switch (type.asPrimitiveType().getPrimitiveTypeName()) {
                case INT32:
                    return group.getInteger(field, 0);
                case INT64:
                    return group.getLong(field, 0);
                case FLOAT:
                    return group.getFloat(field, 0);
                case DOUBLE:
                    return group.getDouble(field, 0);
                case BOOLEAN:
                    return group.getBoolean(field, 0);
                // Other primitive types, such as BINARY, and all group types fall through to the
                // text form from getValueToString.
                default:
            }
        }
        return group.getValueToString(field, 0);
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        final int bufLen = 4 * 0x400; // 4KB
        byte[] buf = new byte[bufLen];
        int readLen;
        // The first exception is kept so that a failure while closing is attached to it as
        // suppressed instead of replacing it.
        IOException exception = null;

        try {
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                // read returns -1 at end of stream and may fill less than the whole buffer, so
                // only readLen bytes are copied on each pass.
                while ((readLen = inputStream.read(buf, 0, bufLen)) != -1)
                    outputStream.write(buf, 0, readLen);

                return outputStream.toByteArray();
            }
        }
        catch (IOException e) {
            exception = e;
            throw e;
        }
        finally {
            // On success an exception from close propagates to the caller.
            if (exception == null) inputStream.close();
            else try {
                inputStream.close();
            } catch (IOException e) {
                exception.addSuppressed(e);
            }
        }
    }


    /**
     * Loads the file named by the first argument, or a fixed path, as a data frame and discards
     * the result; errors are only printed.
     */
    public static void main(String[] args) {
        DataSource dataSource = DataSourceFactory.getDataSource(new File(args.length > 0 ? args[0] : "/Users/jdoe/data/treemap/userdata1.parquet"));

        try {
            dataSource.loadDataFrame(null);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
