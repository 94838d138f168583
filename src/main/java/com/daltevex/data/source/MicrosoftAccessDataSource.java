/*
 * Loads one table of an Access database, from a local file or a URL, into a table model. Jackcess
 * opens a file on disk, so getLocalFile returns the local file as it is or copies the URL's
 * content to a temporary file. loadTableModel deletes that copy in its finally block once the
 * database is closed.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import com.healthmarketscience.jackcess.Column;
import com.healthmarketscience.jackcess.Database;
import com.healthmarketscience.jackcess.DatabaseBuilder;
import com.healthmarketscience.jackcess.Row;
import com.healthmarketscience.jackcess.Table;

/**
 * The first table, by Jackcess's order of names, of a Microsoft Access .mdb or .accdb database.
 */
public class MicrosoftAccessDataSource extends FileURLDataSource {

    public MicrosoftAccessDataSource(File file) {
        super(file);
    }

    public MicrosoftAccessDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        File databaseFile = getLocalFile(checkContentPane(contentPane));
        // The database is opened read-only so Jackcess does not write to the file.
        // Try-with-resources closes it before the finally block deletes any temporary copy.
        try (Database database = new DatabaseBuilder(databaseFile).setReadOnly(true).open()) {
            // This takes the first name the iterator gives; for a database with no tables, next()
            // throws NoSuchElementException.
            Table databaseTable = database.getTable(database.getTableNames().iterator().next());
            List<? extends Column> columns = databaseTable.getColumns();
            DefaultTableModel table = new DefaultTableModel();
            for (Column column : columns) {
                table.addColumn(column.getName());
            }
            for (Row row : databaseTable) {
                Object[] values = new Object[columns.size()];
                for (int column = 0; column < values.length; column++) {
                    // Each value is looked up by column name, so it lands in the same position as
                    // its header column added above.
                    values[column] = row.get(columns.get(column).getName());
                }
                table.addRow(values);
            }
            return new SimpleTableModel(table, false);
        } finally {
            // The temporary copy exists only when file is null, that is for a URL source; a local
            // file is not deleted here.
            if (file == null) {
                databaseFile.delete();
            }
        }
    }

    /**
     * The file, or for a URL a temporary copy of its content, which the caller deletes.
     */
    private File getLocalFile(Component contentPane) throws IOException {
        if (file != null) {
            return file;
        }
        File temporaryFile = File.createTempFile("data", null);
        try (InputStream inputStream = getInputStream(contentPane)) {
            Files.copy(inputStream, temporaryFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // The partial copy is deleted before rethrowing, because getLocalFile runs before the
            // try in loadTableModel, so that finally block never sees a file it did not get.
            temporaryFile.delete();
            throw e;
        }
        return temporaryFile;
    }
}
