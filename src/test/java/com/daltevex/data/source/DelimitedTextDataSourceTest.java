/*
 * Writes small tab, comma and tm3 text files to a temporary directory and checks how the reader
 * that the factory picks types cells, names columns and handles short, blank and empty input. load
 * chooses the reader from the file name's extension alone, so the name passed in selects the
 * format under test.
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
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DelimitedTextDataSourceTest {
    @TempDir
    Path dir;

    /**
     * The frame's row keys are Integers and its column keys are Strings, as the assertions below
     * expect.
     */
    private MutableDataFrame<Integer, String, Object> load(String name, String text) throws Exception {
        File file = Files.writeString(dir.resolve(name), text).toFile();
        return DataSourceFactory.getDataSource(file).loadDataFrame(null);
    }

    @Test
    void tabTypesColumnsAndPadsShortRows() throws Exception {
        // The blank line is skipped rather than read as a row, so y is row 1. Row y has only two
        // fields, so price and flag are padded with null.
        MutableDataFrame<Integer, String, Object> frame = load("a.tsv", "name\tcount\tprice\tflag\nx\t1\t2.5\ttrue\n\ny\t2\n");
        assertEquals(List.of("name", "count", "price", "flag"), frame.getColumnKeys());
        assertEquals(List.of(0, 1), frame.getRowKeys());
        assertEquals("x", frame.get(0, "name"));
        // Each cell is typed from its text: "1" becomes Integer 1, "2.5" becomes Double and "true"
        // becomes Boolean.
        assertEquals(1, frame.get(0, "count"));
        assertEquals(2.5, frame.get(0, "price"));
        assertEquals(true, frame.get(0, "flag"));
        assertEquals(2, frame.get(1, "count"));
        assertNull(frame.get(1, "price"));
        assertNull(frame.get(1, "flag"));
    }

    @Test
    void commaReadsQuotedFields() throws Exception {
        // Inside quotes a comma stays in the field, and a doubled quote "" becomes a single quote.
        MutableDataFrame<Integer, String, Object> frame = load("a.csv", "name,note,n\n\"Smith, J\",\"say \"\"hi\"\"\",3\nplain,,\"4\"\n");
        assertEquals(List.of("name", "note", "n"), frame.getColumnKeys());
        assertEquals(List.of(0, 1), frame.getRowKeys());
        assertEquals("Smith, J", frame.get(0, "name"));
        assertEquals("say \"hi\"", frame.get(0, "note"));
        assertEquals(3, frame.get(0, "n"));
        assertEquals("plain", frame.get(1, "name"));
        // An empty field between commas becomes the empty string, whereas a missing trailing field
        // in the tab test becomes null.
        assertEquals("", frame.get(1, "note"));
        // A quoted "4" is still typed as the integer 4.
        assertEquals(4, frame.get(1, "n"));
    }

    @Test
    void tm3TypesByDeclaredTypesAndNamesLevels() throws Exception {
        // The second line declares each column's type. Fields beyond the declared columns become
        // columns named "Level 1", "Level 2" and so on. Row one has two extra fields, which makes
        // two level columns; row two has one, so its "Level 2" is null.
        MutableDataFrame<Integer, String, Object> frame = load("a.tm3",
                "Name\tSize\tWhen\nSTRING\tINTEGER\tDATE\nleaf\t12\t03/25/2003\tRoot\tBranch\n007\t5\t\tRoot\n");
        assertEquals(List.of("Name", "Size", "When", "Level 1", "Level 2"), frame.getColumnKeys());
        assertEquals(List.of(0, 1), frame.getRowKeys());
        assertEquals("leaf", frame.get(0, "Name"));
        assertEquals(12, frame.get(0, "Size"));
        // The DATE text is read month first: 03/25 means month 3, day 25.
        assertEquals(LocalDate.of(2003, 3, 25), frame.get(0, "When"));
        assertEquals("Root", frame.get(0, "Level 1"));
        assertEquals("Branch", frame.get(0, "Level 2"));
        // A STRING column keeps "007" as text instead of turning it into the integer 7.
        assertEquals("007", frame.get(1, "Name"));
        assertEquals(5, frame.get(1, "Size"));
        // An empty field in a DATE column becomes null.
        assertNull(frame.get(1, "When"));
        assertEquals("Root", frame.get(1, "Level 1"));
        assertNull(frame.get(1, "Level 2"));
    }

    @Test
    void emptyInputHasNoColumnNames() {
        // Empty input has no header line to give column names, so loading fails with an
        // IOException.
        assertThrows(IOException.class, () -> load("empty.csv", ""));
    }
}
