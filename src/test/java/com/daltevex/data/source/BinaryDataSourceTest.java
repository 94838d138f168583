package com.daltevex.data.source;

import static com.daltevex.data.source.ExcelDataSourceTest.assertFrame;

import com.github.miachm.sods.Sheet;
import com.github.miachm.sods.SpreadSheet;
import com.healthmarketscience.jackcess.ColumnBuilder;
import com.healthmarketscience.jackcess.DataType;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.Table;
import com.healthmarketscience.jackcess.TableBuilder;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * OpenDocument, SPSS, SAS and Access files through the readers that DataSourceFactory picks by extension.
 *
 * people.sav was written by pspp 1.6.2 from this syntax (note is wider than 255 bytes, so SPSS keeps
 * it as a very long string, in segments):
 *   DATA LIST LIST /name (A8) note (A300) value (F8.2).
 *   BEGIN DATA
 *   alpha "first note" 1.5
 *   beta "second" 2
 *   gamma "third" .
 *   END DATA.
 *   SAVE OUTFILE='people.sav'.
 * people.sas7bdat was converted from it by ReadStat 1.1.8 (`readstat people.sav people.sas7bdat`), then
 * `printf '\x2c' | dd of=people.sas7bdat bs=1 seek=11412 conv=notrunc`: ReadStat gives the column text
 * block a size of 32, 12 bytes short of its text, where parso finds no column names; 44 covers it.
 */
class BinaryDataSourceTest {
    private static final List<String> people = List.of("name", "note", "value");

    @TempDir
    File dir;

    @Test
    void readsTheFirstSheetOfAnOds() throws Exception {
        Sheet sheet = new Sheet("data", 3, 3);
        sheet.getRange(0, 0, 3, 3).setValues("name", "value", "ok", "alpha", 1.5, true, "beta", 2.0, null);
        SpreadSheet spreadSheet = new SpreadSheet();
        spreadSheet.appendSheet(sheet);
        spreadSheet.appendSheet(new Sheet("other", 1, 1));
        File file = new File(dir, "book.ods");
        spreadSheet.save(file);
        assertFrame(DataSourceFactory.getDataSource(file).loadDataFrame(null), List.of("name", "value", "ok"),
                new Object[] { "alpha", 1.5, true }, new Object[] { "beta", 2.0, null });
    }

    @Test
    void readsSav() throws Exception {
        assertPeople("people.sav");
    }

    @Test
    void readsSas7bdat() throws Exception {
        assertPeople("people.sas7bdat");
    }

    private void assertPeople(String name) throws Exception {
        File file = new File(getClass().getResource(name).toURI());
        assertFrame(DataSourceFactory.getDataSource(file).loadDataFrame(null), people,
                new Object[] { "alpha", "first note", 1.5 }, new Object[] { "beta", "second", 2.0 },
                new Object[] { "gamma", "third", null });
    }

    @Test
    void readsTheFirstTableOfAnAccdbByFileAndByURL() throws Exception {
        File file = new File(dir, "base.accdb");
        try (Database database = DatabaseBuilder.create(Database.FileFormat.V2010, file)) {
            new TableBuilder("zoo").addColumn(new ColumnBuilder("x", DataType.LONG)).toTable(database).addRow(1);
            Table table = new TableBuilder("people").addColumn(new ColumnBuilder("name", DataType.TEXT))
                    .addColumn(new ColumnBuilder("value", DataType.DOUBLE)).toTable(database);
            table.addRow("alpha", 1.5);
            table.addRow("beta", null);
        }
        DataSource byURL = DataSourceFactory.getDataSource(file.toURI().toURL());
        for (DataSource source : List.of(DataSourceFactory.getDataSource(file), byURL)) {
            assertFrame(source.loadDataFrame(null), List.of("name", "value"),
                    new Object[] { "alpha", 1.5 }, new Object[] { "beta", null });
        }
    }
}
