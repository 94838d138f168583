/*
 * Builds a small two-task plan with MPXJ, writes it as MPX and as MSPDI, and checks the task table
 * that the reader makes. assertTasks holds the expected columns and values shared by both files;
 * only Design's start hour differs, because MPX loses the time of day. A third test shows that
 * unreadable content fails when loaded.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.daltevex.molap.dataframe.MutableDataFrame;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.sf.mpxj.Duration;
import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.Task;
import net.sf.mpxj.TimeUnit;
import net.sf.mpxj.mpx.MPXWriter;
import net.sf.mpxj.mspdi.MSPDIWriter;

class MicrosoftProjectDataSourceTest {
    @TempDir
    Path dir;

    /**
     * Sketch is added under Design, which gives outline levels 1 and 2 and IDs 1 and 2 in the
     * order the tasks were added. Sketch gets no start or finish.
     */
    private static ProjectFile project() {
        ProjectFile project = new ProjectFile();
        Task design = project.addTask();
        design.setName("Design");
        design.setStart(LocalDateTime.of(2024, 1, 8, 8, 0));
        design.setFinish(LocalDateTime.of(2024, 1, 9, 17, 0));
        design.setDuration(Duration.getInstance(2, TimeUnit.DAYS));
        Task sketch = design.addTask();
        sketch.setName("Sketch");
        sketch.setDuration(Duration.getInstance(1, TimeUnit.DAYS));
        return project;
    }

    /**
     * hour is Design's expected start hour: 0 from MPX, 8 from MSPDI. Durations are compared as
     * text, such as "2.0d".
     */
    private static void assertTasks(MutableDataFrame<Integer, String, Object> frame, int hour) {
        assertEquals(List.of("ID", "Name", "Start", "Finish", "Duration", "Outline Level"), frame.getColumnKeys());
        assertEquals(List.of(0, 1), frame.getRowKeys());
        assertEquals(List.of(1, "Design", LocalDateTime.of(2024, 1, 8, hour, 0), "2.0d", 1),
                List.of(frame.get(0, "ID"), frame.get(0, "Name"), frame.get(0, "Start"), frame.get(0, "Duration"),
                        frame.get(0, "Outline Level")));
        assertEquals(List.of(2, "Sketch", "1.0d", 2), List.of(frame.get(1, "ID"), frame.get(1, "Name"),
                frame.get(1, "Duration"), frame.get(1, "Outline Level")));
    }

    @Test
    void readsMpxByExtension() throws Exception {
        File file = dir.resolve("plan.mpx").toFile();
        new MPXWriter().write(project(), file.getPath());
        // under the 512 bytes that MPXJ's UniversalProjectReader needs to recognise a file
        assertTrue(file.length() < 512);
        // MPXWriter's default date format drops the time of day
        assertTasks(DataSourceFactory.getDataSource(file).loadDataFrame(null), 0);
    }

    @Test
    void readsMspdiByTypeNameAndSkipsNullTask() throws Exception {
        ProjectFile project = project();
        // The null task is not expected as a row; the frame must still have exactly two rows.
        project.addTask().setNull(true);
        File file = dir.resolve("plan.xml").toFile();
        new MSPDIWriter().write(project, file.getPath());
        // The type name is needed because ".xml" on its own selects TreeML.
        MutableDataFrame<Integer, String, Object> frame = DataSourceFactory
                .getDataSource(file, "MicrosoftProjectDataInterchange").loadDataFrame(null);
        assertTasks(frame, 8);
        // MSPDI keeps the finish time of day, which MPX drops.
        assertEquals(LocalDateTime.of(2024, 1, 9, 17, 0), frame.get(0, "Finish"));
    }

    @Test
    void rejectsUnknownContent() throws Exception {
        // Fifty lines make the file larger than 512 bytes, so the failure comes from its content,
        // not its size.
        File file = Files.writeString(dir.resolve("junk.mpx"), "not a project\n".repeat(50)).toFile();
        assertThrows(IOException.class, () -> DataSourceFactory.getDataSource(file).loadDataFrame(null));
    }
}
