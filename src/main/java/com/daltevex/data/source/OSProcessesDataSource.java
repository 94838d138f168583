/*
 * Takes a snapshot of the processes that ProcessHandle can see and adds one row per process with
 * its id, parent id, command, user, start time and CPU time. Each Optional the platform leaves
 * empty becomes null in the row.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.util.Date;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The running processes of the system; CPU time is in seconds. Values the system does not give
 * are missing.
 */
public class OSProcessesDataSource implements DataSource {

    public TableModel loadTableModel(Component contentPane) {
        DefaultTableModel table = new DefaultTableModel(new Object[] { "id", "parent", "command", "user", "start", "CPU time" }, 0);
        ProcessHandle.allProcesses().forEach(process -> {
            ProcessHandle.Info info = process.info();
            table.addRow(new Object[] {
                    process.pid(),
                    process.parent().map(ProcessHandle::pid).orElse(null),
                    info.command().orElse(null),
                    info.user().orElse(null),
                    info.startInstant().map(Date::from).orElse(null),
                    info.totalCpuDuration().map(duration -> duration.toNanos() / 1e9).orElse(null) });
        });
        return new SimpleTableModel(table, false);
    }
}
