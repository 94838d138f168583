/*
 * Reads a project file as XML and delegates loading to the DataSource that DataSourceFactory
 * builds from the root element and the application type. Both loadTableModel and loadDataFrame
 * call getDataSource first, so the project file is parsed again on each call. The same method is
 * then called on the inner source with the same content pane.
 */
package com.daltevex.data.source;

import com.daltevex.molap.dataframe.MutableDataFrame;

import java.awt.Component;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.sql.SQLException;

import javax.swing.table.TableModel;

import nu.xom.Builder;
import nu.xom.Element;
import nu.xom.ParsingException;

/**
 * A project file of one of the applications: XML whose root element is the application type and
 * whose DataSource element names the data, read through DataSourceFactory.
 */
public class ProjectDataSource extends FileURLDataSource {
    private final String type;

    public ProjectDataSource(File file, String type) {
        super(file);
        this.type = type;
    }

    public ProjectDataSource(URL url, String type) {
        super(url);
        this.type = type;
    }

    public TableModel loadTableModel(Component contentPane) throws IOException, SQLException {
        return getDataSource(contentPane).loadTableModel(contentPane);
    }

    public MutableDataFrame<Integer, String, Object> loadDataFrame(Component contentPane) throws IOException, SQLException {
        return getDataSource(contentPane).loadDataFrame(contentPane);
    }

    private DataSource getDataSource(Component contentPane) throws IOException {
        Element root;
        try (BufferedInputStream bis = getInputStream(checkContentPane(contentPane))) {
            root = new Builder().build(bis).getRootElement();
        } catch (ParsingException e) {
            // XOM parse errors are wrapped so that getDataSource throws only IOException.
            throw new IOException(e);
        }
        // Relative data paths resolve against the project file's own folder or, for a URL, against
        // its base; new URL(url, ".") turns a/b/p.xml into a/b/.
        DataSource dataSource = file != null
                ? DataSourceFactory.getDataSource(file.getAbsoluteFile().getParentFile(), root, type)
                : DataSourceFactory.getDataSource(new URL(url, "."), root, type);
        // A null from DataSourceFactory is reported as an IOException naming the type and this
        // source.
        if (dataSource == null) {
            throw new IOException("No " + type + " data source in " + toString());
        }
        return dataSource;
    }
}
