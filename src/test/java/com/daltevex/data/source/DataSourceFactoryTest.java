/*
 * Checks how DataSourceFactory turns type names, file extensions, file filters and URL content
 * types into data-source classes, and pins down the order of the type and filter lists that these
 * lookups rely on. The first test fixes that order, because the filter index and the fallback to
 * the first filter depend on it. The second resolves files and URLs by name, type and filter. The
 * third serves one Parquet payload from a local HTTP server under several content types, so only
 * the Content-Type header decides which reader is chosen.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.daltevex.data.format.FileURLDataFormat;
import com.daltevex.util.file.filter.AbstractFileFilter;
import com.daltevex.util.file.filter.ParquetFileFilter;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataSourceFactoryTest {

    /**
     * Maps each format to its type string in array order, so a whole format list can be compared
     * with a List literal.
     */
    static List<String> types(FileURLDataFormat[] dataFormats) {
        return Arrays.stream(dataFormats).map(FileURLDataFormat::getType).toList();
    }

    @Test
    void listsTypesFiltersAndTheFormatsOfEachApplication() {
        List<String> types = new ArrayList<String>();
        DataSourceFactory.getTypes().forEach(types::add);
        // This expected list fixes both which types are registered and their order. A new format
        // has to be inserted here at its registry position, and moving one shifts the filter index
        // used below, where Parquet is eighth (index 7).
        assertEquals(List.of("TreeMap", "HighD", "CartoPlot", "TabDelimited", "CommaDelimited", "Excel",
                "ODFSpreadsheet", "Parquet", "SPSS", "SAS", "HCIL", "TreeML", "MicrosoftProjectDataInterchange",
                "MicrosoftProjectExchange", "MicrosoftProject", "Zip", "Jar", "TextTagCloud", "RTFTagCloud",
                "HTMLTagCloud", "GeoJSON", "Shapefile", "MicrosoftAccess", "JSON", "TrendDisplay", "TableBrowser",
                "VisFlux", "InfoScope", "Tcpdump", "NetDrawVNA"), types);
        // getDataFormats must give the same types in the same order as getTypes.
        assertEquals(types, types(DataSourceFactory.getDataFormats()));

        List<AbstractFileFilter> filters = new ArrayList<AbstractFileFilter>();
        DataSourceFactory.getFileFilters().forEach(filters::add);
        // There are as many filters as there are types above (30), which is why Parquet's filter
        // is expected at index 7.
        assertEquals(30, filters.size());
        assertInstanceOf(ParquetFileFilter.class, DataSourceFactory.getFileFilter("Parquet"));
        // getFileFilter must return the very instance held in the list, not an equal copy.
        assertSame(filters.get(7), DataSourceFactory.getFileFilter("Parquet"));
        // An unknown name and a null name both fall back to the filter at index 0, rather than
        // giving null or throwing.
        assertSame(filters.get(0), DataSourceFactory.getFileFilter("NoSuchType"));
        assertSame(filters.get(0), DataSourceFactory.getFileFilter(null));

        // Each application's format list is checked only at its head, where that application's own
        // format comes first.
        assertEquals("HighD", types(DataSourceFactory.getHigh_DDataFormats()).get(0));
        assertEquals("CartoPlot", types(DataSourceFactory.getCartoPlotDataFormats()).get(0));
        assertEquals("TrendDisplay", types(DataSourceFactory.getTrendDisplayDataFormats()).get(0));
        // In the VisFlux list, NetDrawVNA directly follows VisFlux, even though the two are far
        // apart in the main list.
        assertEquals(List.of("VisFlux", "NetDrawVNA"), types(DataSourceFactory.getVisFluxDataFormats()).subList(0, 2));
        // LLCoords has its own getter and does not appear in getTypes.
        assertEquals("LLCoords", DataSourceFactory.getLLCoordsDataFormat().getType());
    }

    @Test
    void findsTheDataSourceOfAFile(@TempDir Path directory) throws Exception {
        assertInstanceOf(DirectoryDataSource.class, DataSourceFactory.getDataSource(directory.toFile()));
        // Extension matching ignores case, so ".CSV" still reaches the comma reader.
        assertInstanceOf(CommaDelimitedDataSource.class, DataSourceFactory.getDataSource(new File("a.CSV")));
        // Where two formats share an extension, the first in the list takes it.
        assertInstanceOf(TabDelimitedDataSource.class, DataSourceFactory.getDataSource(new File("a.txt")));
        // ".xml" goes to TreeML, which is why the MSPDI test has to pass a type name.
        assertInstanceOf(TreeMLDataSource.class, DataSourceFactory.getDataSource(new File("a.xml")));
        assertInstanceOf(ProjectDataSource.class, DataSourceFactory.getDataSource(new File("a.visflux")));
        // With no type given, an extension that no filter claims gives null.
        assertNull(DataSourceFactory.getDataSource(new File("a.unknown")));

        File file = new File("a.unknown");
        // A type name overrides the extension.
        assertInstanceOf(ExcelDataSource.class, DataSourceFactory.getDataSource(file, "Excel"));
        // An unknown type name falls back to tab-delimited, while a null name gives null.
        assertInstanceOf(TabDelimitedDataSource.class, DataSourceFactory.getDataSource(file, "NoSuchType"));
        assertNull(DataSourceFactory.getDataSource(file, (String) null));
        // Only the filter instance that getFileFilter returns selects Parquet; a newly built
        // ParquetFileFilter falls back to tab-delimited.
        assertInstanceOf(ParquetDataSource.class,
                DataSourceFactory.getDataSource(file, DataSourceFactory.getFileFilter("Parquet")));
        assertInstanceOf(TabDelimitedDataSource.class, DataSourceFactory.getDataSource(file, new ParquetFileFilter()));

        // URLs follow the same rules as files for type names and filters.
        URL url = new URL("http://127.0.0.1:1/data.unknown");
        assertInstanceOf(JSONDataSource.class, DataSourceFactory.getDataSource(url, "JSON"));
        assertInstanceOf(TabDelimitedDataSource.class, DataSourceFactory.getDataSource(url, "NoSuchType"));
        assertInstanceOf(TabDelimitedDataSource.class, DataSourceFactory.getDataSource(url, new ParquetFileFilter()));
        // A URL path ending in ".jar" gets the zip reader, and is picked by its extension alone.
        assertInstanceOf(ZipDataSource.class, DataSourceFactory.getDataSource(new URL("http://127.0.0.1:1/a.jar")));
        // A file URL that no filter takes is looked up by its content type, which no format claims.
        URL unknown = Files.writeString(directory.resolve("a.unknown"), "x").toUri().toURL();
        // The lookup fails with an AssertionError whose message is exactly this text, with the URL
        // appended.
        assertEquals("Could not find format for " + unknown,
                assertThrows(AssertionError.class, () -> DataSourceFactory.getDataSource(unknown)).getMessage());
    }

    @Test
    void findsTheDataSourceOfAURLByItsContentType() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every context serves the same Parquet bytes, so the Content-Type header is the only
        // thing that tells them apart.
        byte[] parquet = Files.readAllBytes(ParquetDataSourceTest.sample.toPath());
        for (String contentType : new String[] { "application/vnd.apache.parquet", "application/json", "x/unknown" }) {
            // The content type also serves as the path, so "application/json" is served at
            // "/application/json". The lambda captures each iteration's loop variable.
            server.createContext("/" + contentType, exchange -> {
                exchange.getResponseHeaders().add("Content-Type", contentType);
                exchange.sendResponseHeaders(200, parquet.length);
                exchange.getResponseBody().write(parquet);
                exchange.close();
            });
        }
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // The path ends in no known extension, so the header must select Parquet; loading the
            // frame shows that the body was fetched and parsed.
            DataSource dataSource = DataSourceFactory.getDataSource(new URL(base + "application/vnd.apache.parquet"));
            ParquetDataSourceTest.assertSampleRows(dataSource.loadDataFrame(null));
            // A JSON content type picks JSONDataSource even though the body is Parquet; only the
            // choice is checked, and nothing is loaded.
            assertInstanceOf(JSONDataSource.class, DataSourceFactory.getDataSource(new URL(base + "application/json")));
            assertThrows(AssertionError.class, () -> DataSourceFactory.getDataSource(new URL(base + "x/unknown")));
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0);
        }
    }
}
