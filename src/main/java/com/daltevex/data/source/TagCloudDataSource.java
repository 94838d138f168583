/*
 * Counts how often each word occurs in a document. An EditorKit chosen by the content type parses
 * the input into a Swing Document, whose plain text is lower-cased, split into words and counted
 * in a map. The map's entries are then sorted before they become rows.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;

/**
 * The words of a text (plain, RTF or HTML) and how often each occurs, most frequent first.
 */
public class TagCloudDataSource extends FileURLDataSource {
    private final String contentType;

    public TagCloudDataSource(File file, String contentType) {
        super(file);
        this.contentType = contentType;
    }

    public TagCloudDataSource(URL url, String contentType) {
        super(url);
        this.contentType = contentType;
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        // The content type picks the parser, such as text/plain, text/rtf or text/html. For a type
        // that Swing has no kit for, createEditorKitForContentType returns null.
        EditorKit editorKit = JEditorPane.createEditorKitForContentType(contentType);
        Document document = editorKit.createDefaultDocument();
        // Else an HTML page that declares its charset in a meta tag stops the read.
        document.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
        String text;
        try (InputStream inputStream = getInputStream(checkContentPane(contentPane))) {
            // The bytes are decoded as UTF-8 before the kit sees them, whatever charset the
            // document itself declares.
            editorKit.read(new InputStreamReader(inputStream, StandardCharsets.UTF_8), document, 0);
            text = document.getText(0, document.getLength());
        } catch (BadLocationException e) {
            throw new IOException(e);
        }

        Map<String, Integer> counts = new HashMap<String, Integer>();
        // Any run of characters that is neither a letter nor a digit separates words, so "Don't
        // stop, don't!" gives don, t, stop, don, t. A leading separator yields one empty string,
        // which is skipped below.
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                counts.merge(word, 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(counts.entrySet());
        // The highest count comes first, and equal counts are in alphabetical order, so the result
        // does not depend on HashMap order; with a=2, c=1 and b=1 the rows are a, b, c.
        entries.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));

        DefaultTableModel table = new DefaultTableModel(new Object[] { "word", "count" }, 0);
        for (Map.Entry<String, Integer> entry : entries) {
            table.addRow(new Object[] { entry.getKey(), entry.getValue() });
        }
        return new SimpleTableModel(table, false);
    }
}
