/*
 * Tests two sources read from the local system. The first is a directory listing, opened either
 * from the directory itself or from a project element of type Directory; the second is the list of
 * running processes, opened through an element of type OSProcesses. project() builds such an
 * element with the type and the directory path, and resolves it against the same directory.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.daltevex.molap.dataframe.MutableDataFrame;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import nu.xom.Attribute;
import nu.xom.Element;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SystemDataSourceTest {

    @Test
    void readsDirectoryByFileAndByProjectElement(@TempDir File dir) throws Exception {
        File file = new File(dir, "a.txt");
        Files.writeString(file.toPath(), "abc");
        File folder = new File(dir, "b");
        folder.mkdir();
        // Expected rows give name, size, modified date and folder flag, with a.txt listed before
        // b; the file holds 3 bytes, and the folder size is taken from File.length because it
        // depends on the file system.
        List<List<Object>> rows = List.of(List.of("a.txt", 3L, new Date(file.lastModified()), false),
                List.of("b", folder.length(), new Date(folder.lastModified()), true));

        MutableDataFrame<Integer, String, Object> frame = DataSourceFactory.getDataSource(dir).loadDataFrame(null);
        assertEquals(List.of("name", "size", "date", "folder"), frame.getColumnKeys());
        // rows() flattens the frame so that both ways of opening can be compared with one expected
        // list.
        assertEquals(rows, TreeMLDataSourceTest.rows(frame));
        assertEquals(rows, TreeMLDataSourceTest.rows(project(dir, "Directory").loadDataFrame(null)));
    }

    @Test
    void readsProcessesByProjectElement(@TempDir File dir) throws Exception {
        MutableDataFrame<Integer, String, Object> frame = project(dir, "OSProcesses").loadDataFrame(null);
        assertEquals(List.of("id", "parent", "command", "user", "start", "CPU time"), frame.getColumnKeys());
        ProcessHandle current = ProcessHandle.current();
        // Finds the row of this JVM's own process; the id column must hold Long values, since
        // pid() is boxed to Long for equals.
        Integer row = frame.getRowKeys().stream().filter(r -> frame.get(r, "id").equals(current.pid())).findFirst().get();
        // The get() calls assume the platform reports the parent, command, user and start time of
        // the current process.
        assertEquals(Arrays.asList(current.parent().get().pid(), current.info().command().get(), current.info().user().get(),
                Date.from(current.info().startInstant().get())), Arrays.asList(frame.get(row, "parent"), frame.get(row, "command"),
                frame.get(row, "user"), frame.get(row, "start")));
        // Only the type of CPU time is checked, because its value keeps changing.
        assertEquals(Double.class, frame.get(row, "CPU time").getClass());
    }

    static DataSource project(File dir, String type) throws Exception {
        Element root = new Element("TreeMap");
        Element element = new Element("DataSource");
        element.addAttribute(new Attribute("type", type));
        element.addAttribute(new Attribute("path", dir.getPath()));
        root.appendChild(element);
        return DataSourceFactory.getDataSource(dir, root, "TreeMap");
    }
}
