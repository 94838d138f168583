package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Text whose first line names the columns and whose other lines are the rows, split by tabs.
 * Subclasses change how a line is split.
 */
public class TabDelimitedDataSource extends FileURLDataSource {

    public TabDelimitedDataSource(File file) {
        super(file);
    }

    public TabDelimitedDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        return new SimpleTableModel(toTable(readLines(contentPane)), true);
    }

    /**
     * The lines of the input that are not empty.
     */
    protected List<String> readLines(Component contentPane) throws IOException {
        List<String> lines = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getInputStream(checkContentPane(contentPane)), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    /**
     * The first line names the columns; fields missing at the end of a row are missing values.
     */
    protected DefaultTableModel toTable(List<String> lines) throws IOException {
        if (lines.isEmpty()) {
            throw new IOException("No column names in " + toString());
        }
        DefaultTableModel table = new DefaultTableModel(split(lines.get(0)), 0);
        for (String line : lines.subList(1, lines.size())) {
            table.addRow(split(line));
        }
        return table;
    }

    protected String[] split(String line) {
        return line.split("\t", -1);
    }
}
