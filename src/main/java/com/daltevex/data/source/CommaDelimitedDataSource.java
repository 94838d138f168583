/*
 * Reads comma-separated values through the tab-delimited source, changing only how a line is
 * split: at commas, with double quotes grouping text that may itself hold commas or quotes.
 */
package com.daltevex.data.source;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class CommaDelimitedDataSource extends TabDelimitedDataSource {

    public CommaDelimitedDataSource(File file) {
        super(file);
    }

    public CommaDelimitedDataSource(URL url) {
        super(url);
    }

    protected String[] split(String line) {
        return splitQuoted(line, ',');
    }

    /**
     * Splits a line at each separator outside double quotes; inside quotes, a doubled quote is a quote.
     */
    static String[] splitQuoted(String line, char separator) {
        List<String> fields = new ArrayList<String>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                // For the line a,"b,c","""" the fields are a, then b,c, then one quote character:
                // inside quotes a pair of quotes yields one quote and i skips past the second.
                if (quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
                    field.append('"');
                    i++;
                } else {
                    quoted = !quoted;
                }
            } else if (c == separator && !quoted) {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        // The last field is added after the loop, so an empty line gives one empty field and "a,"
        // gives "a" and an empty field.
        fields.add(field.toString());
        return fields.toArray(new String[0]);
    }
}
