/*
 * Serves a fixed CSV from a local HTTP server and checks that three DataSource element types each
 * fetch their url attribute and parse it the same way. The server binds to port 0 so the system
 * picks a free port, which is read back to build the URL. The finally block stops the server even
 * when an assertion fails.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daltevex.molap.dataframe.MutableDataFrame;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import nu.xom.Attribute;
import nu.xom.Element;

class WebCSVDataSourceTest {

    @Test
    void elementTypesLoadCSVAtURL(@TempDir File parent) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/quotes", exchange -> {
            // The quoted "D,E" checks that a comma inside quotes stays in the field; the trailing
            // newline must not add a row.
            byte[] body = "Symbol,Price\nABC,1.5\n\"D,E\",20\n".getBytes(StandardCharsets.UTF_8);
            // The exact byte count is sent as the content length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            for (String type : List.of("GoogleSpreadsheet", "YahooFinance", "YahooIndustryBrowser")) {
                Element element = new Element("DataSource");
                element.addAttribute(new Attribute("type", type));
                element.addAttribute(new Attribute("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/quotes"));
                Element root = new Element("TreeMap");
                root.appendChild(element);
                MutableDataFrame<Integer, String, Object> frame = DataSourceFactory.getDataSource(parent, root, "TreeMap").loadDataFrame(null);
                assertEquals(List.of("Symbol", "Price"), frame.getColumnKeys(), type);
                assertEquals(List.of(0, 1), frame.getRowKeys(), type);
                assertEquals("ABC", frame.get(0, "Symbol"), type);
                // Price is read as Double, so 20 is compared as 20.0, while Symbol stays a String.
                assertEquals(1.5, frame.get(0, "Price"), type);
                assertEquals("D,E", frame.get(1, "Symbol"), type);
                assertEquals(20.0, frame.get(1, "Price"), type);
            }
        } finally {
            server.stop(0);
        }
    }
}
