package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/**
 * NetDraw VNA: sections that start with a line such as "*node data" or "*tie data", each a table of
 * space-separated fields that may be double-quoted. The ties are the rows.
 */
public class NetDrawVNADataSource extends TabDelimitedDataSource {

    public NetDrawVNADataSource(File file) {
        super(file);
    }

    public NetDrawVNADataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        List<String> ties = new ArrayList<String>();
        boolean tieData = false;
        for (String line : readLines(contentPane)) {
            if (line.startsWith("*")) {
                tieData = line.trim().equalsIgnoreCase("*tie data");
            } else if (tieData) {
                ties.add(line);
            }
        }
        return new SimpleTableModel(toTable(ties), true);
    }

    protected String[] split(String line) {
        return CommaDelimitedDataSource.splitQuoted(line.trim(), ' ');
    }
}
