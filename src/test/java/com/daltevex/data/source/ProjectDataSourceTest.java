/*
 * Tests that DataSourceFactory resolves a project file, or a project XML element, to the data
 * source it names. Each test either writes a project document or builds one in memory with root().
 * That element's DataSource child carries one locating attribute. The tests then check that the
 * factory returns a Parquet source whose rows match the shared sample, or null when the file
 * cannot be found. The dataSource helper passes the directory to resolve against, together with
 * the TreeMap application type.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import nu.xom.Attribute;
import nu.xom.Element;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectDataSourceTest {
    /**
     * Root element names; each one is written as the root tag and, lowercased, as the project
     * file's extension.
     */
    static final String[] applicationTypes = {
            "TreeMap", "HighD", "CartoPlot", "TrendDisplay", "TableBrowser", "VisFlux", "InfoScope" };

    @Test
    void eachApplicationOpensTheDataOfItsProjectFile(@TempDir Path directory) throws Exception {
        // The project documents name the data only by relativePath, so the sample is copied under
        // that name beside them.
        Files.copy(ParquetDataSourceTest.sample.toPath(), directory.resolve("users.parquet"));
        for (String type : applicationTypes) {
            Path project = Files.writeString(directory.resolve("project." + type.toLowerCase()),
                    "<" + type + " version=\"2.1\"><DataSource type=\"Parquet\" relativePath=\"users.parquet\"/></" + type + ">");
            // Each project is opened once as a File and once as a URL, and both must give the
            // sample rows.
            ParquetDataSourceTest.assertSampleRows(DataSourceFactory.getDataSource(project.toFile()).loadDataFrame(null));
            ParquetDataSourceTest.assertSampleRows(
                    DataSourceFactory.getDataSource(project.toUri().toURL()).loadDataFrame(null));
        }
    }

    @Test
    void findsTheFileByEachOfItsAttributes(@TempDir Path directory) throws Exception {
        File parent = directory.toFile();
        File data = Files.copy(ParquetDataSourceTest.sample.toPath(), directory.resolve("users.parquet")).toFile();
        // absolutePath and url each point at the copied file directly.
        assertInstanceOf(ParquetDataSource.class, dataSource(parent, "absolutePath", data.getAbsolutePath()));
        assertInstanceOf(ParquetDataSource.class, dataSource(parent, "url", data.toURI().toString()));
        // A path of another machine falls back to the file of that name beside the project.
        ParquetDataSourceTest.assertSampleRows(
                dataSource(parent, "path", "/Users/jdoe/data/users.parquet").loadDataFrame(null));
        // The same fallback works when the parent is given as a directory URL rather than a File:
        // only the name users.parquet is looked up beside it.
        assertInstanceOf(ParquetDataSource.class,
                DataSourceFactory.getDataSource(directory.toUri().toURL(), root("path", "/Users/jdoe/users.parquet"), "TreeMap"));
        // The root element is TreeMap but the application type is HighD, and this gives null even
        // though the path names an existing file.
        assertNull(DataSourceFactory.getDataSource(parent, root("path", data.getPath()), "HighD"));
        // A file that is gone, named by no plain path, gives no source.
        String gone = directory.resolve("gone.parquet").toString();
        assertNull(dataSource(parent, "absolutePath", gone));
        assertNull(DataSourceFactory.getDataSource(directory.toUri().toURL(), root("absolutePath", gone), "TreeMap"));
    }

    @Test
    void aProjectOfAnotherApplicationGivesNoData(@TempDir Path directory) throws IOException {
        // A .highd file whose root is TreeMap still yields a source; the mismatch surfaces only as
        // an IOException on load.
        Path project = Files.writeString(directory.resolve("project.highd"), "<TreeMap/>");
        DataSource dataSource = DataSourceFactory.getDataSource(project.toFile());
        assertThrows(IOException.class, () -> dataSource.loadDataFrame(null));
    }

    /**
     * Builds a TreeMap root with one DataSource child holding just the given attribute and no type
     * attribute.
     */
    static Element root(String attribute, String value) {
        Element root = new Element("TreeMap");
        Element element = new Element("DataSource");
        element.addAttribute(new Attribute(attribute, value));
        root.appendChild(element);
        return root;
    }

    /**
     * Resolves that element as a TreeMap project against parent.
     */
    static DataSource dataSource(File parent, String attribute, String value) throws IOException {
        return DataSourceFactory.getDataSource(parent, root(attribute, value), "TreeMap");
    }
}
