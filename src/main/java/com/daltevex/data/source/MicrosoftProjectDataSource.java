package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import net.sf.mpxj.MPXJException;
import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.Task;
import net.sf.mpxj.reader.UniversalProjectReader;

/**
 * The tasks of a Microsoft Project file (.mpp, .mpx or MSPDI .xml), one row each; the duration is
 * text such as "2.0d".
 */
public class MicrosoftProjectDataSource extends FileURLDataSource {

    public MicrosoftProjectDataSource(File file) {
        super(file);
    }

    public MicrosoftProjectDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        ProjectFile project;
        try (InputStream inputStream = getInputStream(checkContentPane(contentPane))) {
            project = new UniversalProjectReader().read(inputStream);
        } catch (MPXJException e) {
            throw new IOException(e);
        }
        if (project == null) {
            throw new IOException("Not a Microsoft Project file: " + toString());
        }
        DefaultTableModel table = new DefaultTableModel(
                new Object[] { "ID", "Name", "Start", "Finish", "Duration", "Outline Level" }, 0);
        for (Task task : project.getTasks()) {
            if (task.getNull()) {
                continue;
            }
            table.addRow(new Object[] { task.getID(), task.getName(), task.getStart(), task.getFinish(),
                    task.getDuration() != null ? task.getDuration().toString() : null, task.getOutlineLevel() });
        }
        return new SimpleTableModel(table, false);
    }
}
