/*
 * Lists a directory as a table with one row per entry, giving its name, size in bytes,
 * last-modified time and whether it is a folder; the directory comes from a File or a project
 * element.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import nu.xom.Element;

/**
 * The files of a directory, in the order of their names.
 */
public class DirectoryDataSource implements DataSource {
    private final File directory;

    public DirectoryDataSource(File directory) {
        this.directory = directory;
    }

    /**
     * A directory given by the path attribute of a project file's DataSource element.
     */
    public DirectoryDataSource(Element element) {
        this(new File(element.getAttributeValue("path")));
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        // listFiles returns null when the path is not a directory or cannot be read, which becomes
        // an IOException here instead of a NullPointerException in the loop.
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("Not a readable directory: " + directory);
        }
        // Files compare by their full pathnames, which the platform may compare without regard to
        // case.
        Arrays.sort(files);
        DefaultTableModel table = new DefaultTableModel(new Object[] { "name", "size", "date", "folder" }, 0);
        for (File file : files) {
            table.addRow(new Object[] { file.getName(), file.length(), new Date(file.lastModified()), file.isDirectory() });
        }
        return new SimpleTableModel(table, false);
    }
}
