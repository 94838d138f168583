/*
 * Lists each entry of a zip or jar archive as a table row with its name, sizes and modification
 * time. The archive is read as a stream, one entry after another, and every entry's data is
 * drained to learn its sizes.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The entries of a zip or jar archive.
 */
public class ZipDataSource extends FileURLDataSource {

    public ZipDataSource(File file) {
        super(file);
    }

    public ZipDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        DefaultTableModel table = new DefaultTableModel(new Object[] { "name", "size", "compressed size", "time" }, 0);
        try (ZipInputStream zipInputStream = new ZipInputStream(getInputStream(checkContentPane(contentPane)))) {
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                // The sizes of an entry may be known only once it has been read through.
                zipInputStream.transferTo(OutputStream.nullOutputStream());
                // A time of -1 means none is recorded, which is left as a missing value.
                Date time = entry.getTime() != -1 ? new Date(entry.getTime()) : null;
                // A size still unknown after draining is reported as -1.
                table.addRow(new Object[] { entry.getName(), entry.getSize(), entry.getCompressedSize(), time });
            }
        }
        // Conversion is off because the values are already typed rather than text.
        return new SimpleTableModel(table, false);
    }
}
