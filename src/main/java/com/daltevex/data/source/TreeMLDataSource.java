/*
 * Turns a TreeML document into a table with one row per leaf element. The XOM parse yields a tree
 * that read walks depth-first, collecting for each leaf the list of branch names above it and a
 * map of its attribute name/value pairs, in document order. loadTableModel then sizes the level
 * columns to the deepest path, adds the union of attribute names after them, and fills one row per
 * leaf. The result goes through SimpleTableModel with conversion on, so attribute columns whose
 * values all read as numbers or booleans take that type.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.ParsingException;

/**
 * A TreeML file: one row per leaf, with the names of the branches above it in the columns
 * "Level 1", "Level 2", ... and then the attributes of the leaf.
 */
public class TreeMLDataSource extends FileURLDataSource {

    public TreeMLDataSource(File file) {
        super(file);
    }

    public TreeMLDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        Document document;
        // The try-with-resources block closes the stream whether or not parsing fails.
        try (InputStream inputStream = getInputStream(checkContentPane(contentPane))) {
            document = new Builder().build(inputStream);
        } catch (ParsingException e) {
            // A malformed document is wrapped, so callers handle a single IOException type.
            throw new IOException(e);
        }
        // The two lists run in parallel: entry i of paths belongs to entry i of leaves.
        List<List<String>> paths = new ArrayList<List<String>>();
        List<Map<String, String>> leaves = new ArrayList<Map<String, String>>();
        read(document.getRootElement(), new ArrayList<String>(), paths, leaves);

        // Leaves can sit at different depths, so the level column count is the longest path; a
        // root with only leaves gives depth 0 and no level columns.
        int depth = 0;
        for (List<String> path : paths) {
            depth = Math.max(depth, path.size());
        }
        // The linked set keeps attribute names in first-seen order and drops duplicates across
        // leaves.
        Set<String> names = new LinkedHashSet<String>();
        for (Map<String, String> leaf : leaves) {
            names.addAll(leaf.keySet());
        }
        DefaultTableModel table = new DefaultTableModel(0, 0);
        for (int level = 1; level <= depth; level++) {
            table.addColumn("Level " + level);
        }
        for (String name : names) {
            table.addColumn(name);
        }
        // For example, leaf {size=3} under branches A and B, and leaf {size=5, color=red} under
        // branch C, give depth 2, columns Level 1, Level 2, size, color, and rows [A, B, 3, null]
        // and [C, null, 5, red].
        for (int i = 0; i < leaves.size(); i++) {
            Object[] row = new Object[depth + names.size()];
            List<String> path = paths.get(i);
            for (int level = 0; level < path.size(); level++) {
                row[level] = path.get(level);
            }
            int column = depth;
            for (String name : names) {
                // A leaf lacking one of the union's attributes gets null in that column.
                row[column++] = leaves.get(i).get(name);
            }
            table.addRow(row);
        }
        return new SimpleTableModel(table, true);
    }

    /**
     * Each branch gets its own copy of the path, so siblings never see one another's names, while
     * leaves under the same branch share that branch's list. Children that are neither branch nor
     * leaf are skipped along with everything beneath them. Within one leaf, a repeated attribute
     * name keeps the later value in the earlier position.
     */
    private static void read(Element element, List<String> path, List<List<String>> paths, List<Map<String, String>> leaves) {
        for (Element child : element.getChildElements()) {
            if (child.getLocalName().equals("branch")) {
                List<String> childPath = new ArrayList<String>(path);
                childPath.add(getName(child));
                read(child, childPath, paths, leaves);
            } else if (child.getLocalName().equals("leaf")) {
                Map<String, String> leaf = new LinkedHashMap<String, String>();
                for (Element attribute : child.getChildElements("attribute")) {
                    leaf.put(attribute.getAttributeValue("name"), attribute.getAttributeValue("value"));
                }
                paths.add(path);
                leaves.add(leaf);
            }
        }
    }

    /**
     * The value of the branch's "name" attribute, or else of its first attribute.
     */
    private static String getName(Element branch) {
        // Holds the first attribute value found, in case no attribute is named "name"; a branch
        // with no attributes yields null.
        String name = null;
        for (Element attribute : branch.getChildElements("attribute")) {
            if ("name".equals(attribute.getAttributeValue("name"))) {
                return attribute.getAttributeValue("value");
            } else if (name == null) {
                name = attribute.getAttributeValue("value");
            }
        }
        return name;
    }
}
