/*
 * Checks the Parquet reader against a three-row sample file: by file and by file URL, as a frame
 * and as a Swing TableModel. It also checks main, which prints the file's metadata to standard
 * error, and the failure on a file that is not Parquet. sample and assertSampleRows are shared
 * with DataSourceFactoryTest, which serves the same bytes over HTTP.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.molap.dataframe.MutableDataFrame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ParquetDataSourceTest {
    /**
     * The path is relative to the working directory, so these tests expect to run from the project
     * root.
     */
    static final File sample = new File("data/userdata1.parquet");

    /** The sample's rows: name (text), age (integer), score (double, missing for Grace). */
    static void assertSampleRows(MutableDataFrame<Integer, String, Object> frame) {
        assertEquals(List.of("name", "age", "score"), frame.getColumnKeys());
        assertEquals(List.of(0, 1, 2), frame.getRowKeys());
        assertArrayEquals(new Object[] { "Ada", 36, 91.5 }, row(frame, 0));
        assertArrayEquals(new Object[] { "Grace", 45, null }, row(frame, 1));
        assertArrayEquals(new Object[] { "Linus", 28, 77.25 }, row(frame, 2));
    }

    /**
     * Gives the row's values in column-key order, for whole-row comparison.
     */
    static Object[] row(MutableDataFrame<Integer, String, Object> frame, int row) {
        return frame.getColumnKeys().stream().map(column -> frame.get(row, column)).toArray();
    }

    @Test
    void loadsTheSampleFromAFileAndAURL() throws Exception {
        DataSource dataSource = DataSourceFactory.getDataSource(sample);
        assertTrue(dataSource instanceof ParquetDataSource);
        assertSampleRows(dataSource.loadDataFrame(null));
        // Reading through a file URL must give the same rows as reading the file directly.
        assertSampleRows(DataSourceFactory.getDataSource(sample.toURI().toURL()).loadDataFrame(null));

        // loadTableModel belongs to ParquetDataSource, not DataSource, hence the cast. Indexes
        // start at 0: (2, 0) is Linus's name and (1, 2) is Grace's missing score.
        TableModel table = ((ParquetDataSource) dataSource).loadTableModel(null);
        assertEquals(3, table.getRowCount());
        assertEquals("score", table.getColumnName(2));
        assertEquals("Linus", table.getValueAt(2, 0));
        assertNull(table.getValueAt(1, 2));
    }

    @Test
    void mainPrintsTheMetadataOfTheFileInItsArgument() {
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // main writes to System.err, which is swapped for an auto-flushing buffer and restored in
        // finally, so later tests print to the real stream.
        System.setErr(new PrintStream(printed, true));
        try {
            ParquetDataSource.main(new String[] { sample.getPath() });
        } finally {
            System.setErr(err);
        }
        String text = printed.toString();
        assertTrue(text.contains("The meta data of parquet file " + sample.getPath() + ": {"), text);
        // The metadata is printed as JSON and includes a rowCount field of 3.
        assertTrue(text.contains("\"rowCount\" : 3"), text);
    }

    @Test
    void aFileThatIsNotParquetFailsToLoad(@TempDir Path directory) throws IOException {
        // The extension alone picks the Parquet reader for this CSV text; the failure appears only
        // at load, as a RuntimeException.
        Path file = Files.writeString(directory.resolve("text.parquet"), "name,age\nAda,36\n");
        DataSource dataSource = DataSourceFactory.getDataSource(file.toFile());
        Exception e = assertThrows(RuntimeException.class, () -> dataSource.loadDataFrame(null));
        assertTrue(e.getMessage().contains("is not a Parquet file"), e.getMessage());
    }
}
