/*
 * Checks that a VNA file loads only its tie data section as the frame, skipping the node data and
 * node properties sections around it.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daltevex.molap.dataframe.MutableDataFrame;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NetDrawVNADataSourceTest {

    @Test
    void readsTieData(@TempDir Path dir) throws Exception {
        // Fields are separated by spaces, and a quoted name keeps its inner space.
        File file = Files.writeString(dir.resolve("a.vna"), "*node data\nID age\n\"Ann Lee\" 30\nBob 40\n"
                + "*tie data\nfrom to strength\n\"Ann Lee\" Bob 3\nBob \"Ann Lee\" 1.5\n"
                + "*node properties\nID color\nBob red\n").toFile();
        MutableDataFrame<Integer, String, Object> frame = DataSourceFactory.getDataSource(file).loadDataFrame(null);
        assertEquals(List.of("from", "to", "strength"), frame.getColumnKeys());
        assertEquals(List.of(0, 1), frame.getRowKeys());
        assertEquals("Ann Lee", frame.get(0, "from"));
        assertEquals("Bob", frame.get(0, "to"));
        // A strength of 3 reads as Double 3.0, whereas the delimited readers give Integer for
        // whole numbers.
        assertEquals(3.0, frame.get(0, "strength"));
        assertEquals("Bob", frame.get(1, "from"));
        assertEquals("Ann Lee", frame.get(1, "to"));
        assertEquals(1.5, frame.get(1, "strength"));
    }
}
