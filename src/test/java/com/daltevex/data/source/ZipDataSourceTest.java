/*
 * Writes a zip with two entries, checks the listing the zip source gives, and checks that a copy
 * named .jar gives the same rows.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daltevex.molap.dataframe.MutableDataFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipDataSourceTest {

    @Test
    void readsEntries(@TempDir File dir) throws Exception {
        File zip = new File(dir, "a.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[] { "x.txt", "y/z.txt" }) {
                ZipEntry entry = new ZipEntry(name);
                // A fixed time, so the time column can be compared with a known Date.
                entry.setTime(1600000000000L);
                out.putNextEntry(entry);
                // Each entry holds its name plus 20 bytes: 5 + 20 = 25 for x.txt and 7 + 20 = 27
                // for y/z.txt.
                out.write((name + " text text text text").getBytes());
            }
        }
        MutableDataFrame<Integer, String, Object> frame = DataSourceFactory.getDataSource(zip).loadDataFrame(null);
        assertEquals(List.of("name", "size", "compressed size", "time"), frame.getColumnKeys());
        try (ZipFile zipFile = new ZipFile(zip)) {
            Date time = new Date(1600000000000L);
            // Compressed sizes are read back from the archive, because they depend on the
            // compressor.
            assertEquals(List.of(Arrays.asList("x.txt", 25L, zipFile.getEntry("x.txt").getCompressedSize(), time),
                    Arrays.asList("y/z.txt", 27L, zipFile.getEntry("y/z.txt").getCompressedSize(), time)),
                    TreeMLDataSourceTest.rows(frame));
        }

        // The .jar copy is opened only by its extension and must list the same entries.
        File jar = Files.copy(zip.toPath(), dir.toPath().resolve("a.jar")).toFile();
        assertEquals(TreeMLDataSourceTest.rows(frame), TreeMLDataSourceTest.rows(DataSourceFactory.getDataSource(jar).loadDataFrame(null)));
    }
}
