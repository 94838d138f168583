/*
 * Tests that a TreeML tree flattens into one row per leaf, with a Level column for each branch
 * depth followed by the declared attributes. It also provides rows(), which the other tests use to
 * turn a frame into nested lists.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daltevex.molap.dataframe.MutableDataFrame;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TreeMLDataSourceTest {

    @Test
    void readsLeavesWithTheirBranches(@TempDir File dir) throws Exception {
        File file = new File(dir, "tree.xml");
        Files.writeString(file.toPath(), "<tree><declarations><attributeDecl name='name' type='String'/>"
                + "<attributeDecl name='size' type='Int'/></declarations>"
                + "<branch><attribute name='name' value='root'/>"
                + "<branch><attribute name='id' value='b1'/><attribute name='name' value='src'/>"
                + "<leaf><attribute name='name' value='a'/><attribute name='size' value='3'/></leaf></branch>"
                + "<branch><attribute name='id' value='b2'/>"
                + "<leaf><attribute name='name' value='b'/><attribute name='size' value='4'/></leaf></branch>"
                + "<leaf><attribute name='name' value='c'/></leaf></branch></tree>");
        MutableDataFrame<Integer, String, Object> frame = DataSourceFactory.getDataSource(file).loadDataFrame(null);
        // Level 1 is the root branch and Level 2 the inner one; a branch is shown by its name, or
        // by its id when it has no name (b2).
        assertEquals(List.of("Level 1", "Level 2", "name", "size"), frame.getColumnKeys());
        // Leaf c hangs directly under root, so its Level 2 is null, and its missing size is null;
        // size is read as an Integer because it is declared Int.
        assertEquals(List.of(Arrays.asList("root", "src", "a", 3), Arrays.asList("root", "b2", "b", 4),
                Arrays.asList("root", null, "c", null)), rows(frame));
    }

    /**
     * Rows follow row-key order and cells follow column-key order; expected lists that contain
     * null must use Arrays.asList, since List.of rejects null.
     */
    static List<List<Object>> rows(MutableDataFrame<Integer, String, Object> frame) {
        return frame.getRowKeys().stream().map(row -> frame.getColumnKeys().stream().map(column -> frame.get(row, column))
                .collect(Collectors.toList())).collect(Collectors.toList());
    }
}
