/*
 * Builds workbooks with Apache POI, saves them to a temporary directory and checks the frame that
 * the factory's reader makes from them. assertFrame is shared with other tests to compare a frame
 * cell by cell. One test lets the .xlsx extension choose the reader and reads the first sheet. The
 * other reaches an .xls file through a project element that names a sheet.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.daltevex.molap.dataframe.MutableDataFrame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import nu.xom.Attribute;
import nu.xom.Element;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExcelDataSourceTest {
    @TempDir
    File dir;

    /**
     * Compares the column keys in order, then the row count, then each cell, using the row's
     * position as its row key. The message names the row and column, so a failing cell can be
     * identified. A row array shorter than the column list throws ArrayIndexOutOfBoundsException.
     */
    static void assertFrame(MutableDataFrame<Integer, String, Object> frame, List<String> columns, Object[]... rows) {
        assertEquals(columns, frame.getColumnKeys());
        assertEquals(rows.length, frame.getRowKeys().size());
        for (int row = 0; row < rows.length; row++) {
            for (int column = 0; column < columns.size(); column++) {
                assertEquals(rows[row][column], frame.get(row, columns.get(column)), row + " " + columns.get(column));
            }
        }
    }

    @Test
    void readsTheFirstSheetOfAnXlsxWithTypedCells() throws Exception {
        // GregorianCalendar months start at 0.
        Date date = new GregorianCalendar(2024, 0, 31).getTime();
        Workbook workbook = new XSSFWorkbook();
        Sheet sheet = workbook.createSheet("data");
        Row row = row(sheet, 0, "name", "value", "when", "ok", "twice");
        row = row(sheet, 1, "alpha", 1.5);
        Cell cell = row.createCell(2);
        cell.setCellValue(date);
        CellStyle style = workbook.createCellStyle();
        // The date format is what marks this numeric cell as a date; the reader is expected to
        // return a Date equal to the one that was set.
        style.setDataFormat(workbook.getCreationHelper().createDataFormat().getFormat("yyyy-mm-dd"));
        cell.setCellStyle(style);
        row.createCell(3).setCellValue(true);
        // B2 holds 1.5, so the expected value is 3.0. save evaluates formulas before writing, so
        // the cached result is in the file.
        row.createCell(4).setCellFormula("B2*2");
        // Row beta has an explicit blank cell in B and no cells after it; both cases must read as
        // null.
        row(sheet, 2, "beta").createCell(1).setBlank();
        // This second sheet must be ignored, because only the first one is read.
        workbook.createSheet("other");
        DataSource source = DataSourceFactory.getDataSource(save(workbook, "book.xlsx"));
        assertFrame(source.loadDataFrame(null), List.of("name", "value", "when", "ok", "twice"),
                new Object[] { "alpha", 1.5, date, true, 3.0 }, new Object[] { "beta", null, null, null, null });
    }

    @Test
    void readsTheSheetThatAProjectNamesFromAnXls() throws Exception {
        Workbook workbook = new HSSFWorkbook();
        // The first sheet holds different data, so the reader has to find the sheet by name, not
        // by position.
        row(workbook.createSheet("first"), 0, "other");
        Sheet sheet = workbook.createSheet("second");
        row(sheet, 0, "name", "value");
        row(sheet, 1, "alpha", 2.0);
        save(workbook, "book.xls");
        assertFrame(fromProject("second").loadDataFrame(null), List.of("name", "value"), new Object[] { "alpha", 2.0 });
        // An unknown sheet name does not fail when the source is built; it fails with an
        // IOException only when loading.
        assertThrows(IOException.class, () -> fromProject("missing").loadDataFrame(null));
    }

    private DataSource fromProject(String sheet) throws IOException {
        // The element mimics a project file: a DataSource child of a TreeMap root, whose
        // relativePath is resolved against dir.
        Element source = new Element("DataSource");
        source.addAttribute(new Attribute("type", "Excel"));
        source.addAttribute(new Attribute("sheet", sheet));
        source.addAttribute(new Attribute("relativePath", "book.xls"));
        Element root = new Element("TreeMap");
        root.appendChild(source);
        return DataSourceFactory.getDataSource(dir, root, "TreeMap");
    }

    /**
     * Strings become text cells; every other value is cast to Double, so passing an Integer here
     * would throw ClassCastException.
     */
    private static Row row(Sheet sheet, int index, Object... values) {
        Row row = sheet.createRow(index);
        for (int column = 0; column < values.length; column++) {
            if (values[column] instanceof String) {
                row.createCell(column).setCellValue((String) values[column]);
            } else {
                row.createCell(column).setCellValue((Double) values[column]);
            }
        }
        return row;
    }

    private File save(Workbook workbook, String name) throws IOException {
        File file = new File(dir, name);
        // Evaluating every formula before writing stores a cached result in each formula cell for
        // the reader to find.
        workbook.getCreationHelper().createFormulaEvaluator().evaluateAll();
        try (OutputStream outputStream = new FileOutputStream(file)) {
            workbook.write(outputStream);
        }
        workbook.close();
        return file;
    }
}
