/*
 * Checks that the three tag-cloud sources, each chosen by an explicit type name, count the same
 * words in plain text, RTF and HTML.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TagCloudDataSourceTest {

    @Test
    void countsWordsOfPlainRichAndHTMLText(@TempDir File dir) throws Exception {
        String words = "Zebra dog, zebra; ant 7 DOG";
        String[][] inputs = {
                { "TextTagCloud", "a.txt", words },
                { "RTFTagCloud", "a.rtf", "{\\rtf1\\ansi{\\fonttbl\\f0 Arial;}\\f0 Zebra {\\b dog}, zebra;\\par ant 7 DOG}" },
                { "HTMLTagCloud", "a.html", "<html><head><meta http-equiv='Content-Type' content='text/html; charset=ISO-8859-1'>"
                        + "</head><body><p>Zebra <b>dog</b>, zebra;</p><p>ant 7 DOG</p></body></html>" } };
        for (String[] input : inputs) {
            File file = new File(dir, input[1]);
            Files.writeString(file.toPath(), input[2]);
            List<List<Object>> rows = TreeMLDataSourceTest.rows(DataSourceFactory.getDataSource(file, input[0]).loadDataFrame(null));
            // Words are counted without case, so Zebra/zebra and dog/DOG give 2 each, and 7 counts
            // as a word; markup is not counted, and rows run by count descending and then
            // alphabetically, with "7" before "ant".
            assertEquals(List.of(List.of("dog", 2), List.of("zebra", 2), List.of("7", 1), List.of("ant", 1)), rows, input[0]);
        }
    }
}
