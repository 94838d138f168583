/*
 * Reads a Microsoft Project schedule through an MPXJ ProjectReader and lists its tasks as rows of
 * ID, name, start, finish, duration and outline level. The File and URL constructors without a
 * reader pass a new UniversalProjectReader; the others keep the reader given. loadTableModel reads
 * the whole project from the stream, closes it, then copies each task into a DefaultTableModel.
 */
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
import net.sf.mpxj.reader.ProjectReader;
import net.sf.mpxj.reader.UniversalProjectReader;

/**
 * The tasks of a Microsoft Project file (.mpp, .mpx or MSPDI .xml), one row each; the duration is
 * text such as "2.0d". The reader is MPXJ's UniversalProjectReader unless the format hands in its own.
 */
public class MicrosoftProjectDataSource extends FileURLDataSource {

    private final ProjectReader reader;

    public MicrosoftProjectDataSource(File file) {
        this(file, new UniversalProjectReader());
    }

    public MicrosoftProjectDataSource(URL url) {
        this(url, new UniversalProjectReader());
    }

    public MicrosoftProjectDataSource(File file, ProjectReader reader) {
        super(file);
        this.reader = reader;
    }

    public MicrosoftProjectDataSource(URL url, ProjectReader reader) {
        super(url);
        this.reader = reader;
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        ProjectFile project;
        try (InputStream inputStream = getInputStream(checkContentPane(contentPane))) {
            // Reader failures arrive as MPXJException and are wrapped so the method throws only
            // IOException.
            project = reader.read(inputStream);
        } catch (MPXJException e) {
            throw new IOException(e);
        }
        // A reader can return null for input it does not recognise; that becomes an IOException
        // naming this source.
        if (project == null) {
            throw new IOException("Not a Microsoft Project file: " + toString());
        }
        DefaultTableModel table = new DefaultTableModel(
                new Object[] { "ID", "Name", "Start", "Finish", "Duration", "Outline Level" }, 0);
        for (Task task : project.getTasks()) {
            // Tasks flagged null are blank lines in the schedule and get no row.
            if (task.getNull()) {
                continue;
            }
            // The duration is turned into text here, and a task without one keeps null, so that
            // column holds only strings or nulls.
            table.addRow(new Object[] { task.getID(), task.getName(), task.getStart(), task.getFinish(),
                    task.getDuration() != null ? task.getDuration().toString() : null, task.getOutlineLevel() });
        }
        return new SimpleTableModel(table, false);
    }
}
