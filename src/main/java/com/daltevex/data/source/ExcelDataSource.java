/*
 * Loads one sheet of an Apache POI workbook from a file or URL into a table. The column names are
 * the header cells as displayed text, while the later cells keep typed values: numbers, dates,
 * text or booleans.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * A sheet of an .xls or .xlsx workbook, the first if no name is given; its first row names the columns.
 */
public class ExcelDataSource extends FileURLDataSource {
    private final String sheetName;

    public ExcelDataSource(File file, String sheetName) {
        super(file);
        this.sheetName = sheetName;
    }

    public ExcelDataSource(URL url, String sheetName) {
        super(url);
        this.sheetName = sheetName;
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        // Both resources close when the block ends, the workbook before the stream it was read
        // from; a progress dialog is shown only when a screen exists.
        try (InputStream inputStream = getInputStream(checkContentPane(contentPane));
                Workbook workbook = WorkbookFactory.create(inputStream)) {
            // getSheet returns null for an unknown name, which the check below reports; with no
            // name, the first sheet is taken by index.
            Sheet sheet = sheetName != null ? workbook.getSheet(sheetName) : workbook.getSheetAt(0);
            if (sheet == null) {
                throw new IOException("No sheet " + sheetName + " in " + toString());
            }
            DefaultTableModel table = null;
            // Rows come in the order POI stores them, so the header is the first row stored, which
            // need not be the sheet's first row when the rows above it were never written.
            for (Row row : sheet) {
                if (table == null) {
                    DataFormatter formatter = new DataFormatter();
                    // getLastCellNum is one more than the last cell's index, so cells A to C give
                    // 3 columns; it is -1 for a row without cells, which is clamped to 0.
                    String[] columnNames = new String[Math.max(row.getLastCellNum(), 0)];
                    for (int column = 0; column < columnNames.length; column++) {
                        columnNames[column] = formatter.formatCellValue(row.getCell(column));
                    }
                    table = new DefaultTableModel(columnNames, 0);
                    continue;
                }
                // Each data row takes the header's width: cells past it are dropped and absent
                // cells become null.
                Object[] values = new Object[table.getColumnCount()];
                for (int column = 0; column < values.length; column++) {
                    Cell cell = row.getCell(column);
                    values[column] = cell != null ? getValue(cell) : null;
                }
                table.addRow(values);
            }
            // A sheet with no rows yields an empty table.
            return new SimpleTableModel(table != null ? table : new DefaultTableModel(), false);
        }
    }

    /**
     * The value of a cell, a formula's being its last result; blank and error cells are missing.
     */
    private static Object getValue(Cell cell) {
        CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        switch (type) {
            case NUMERIC:
                // Date-formatted numbers become java.util.Date; all other numbers come back as
                // Double.
                return DateUtil.isCellDateFormatted(cell) ? cell.getDateCellValue() : cell.getNumericCellValue();
            case STRING:
                return cell.getStringCellValue();
            case BOOLEAN:
                return cell.getBooleanCellValue();
            default:
                return null;
        }
    }
}
