/*
 * Base for sources read as a byte stream. It keeps either a file or a URL, opens whichever is set
 * as a buffered stream, and can wrap that stream in a Swing progress monitor over a given pane.
 */
package com.daltevex.data.source;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.ProgressMonitorInputStream;

public abstract class FileURLDataSource implements DataSource {
    /**
     * Each constructor sets exactly one of file and url and leaves the other null.
     */
    protected final File file;
    protected final URL url;

    public FileURLDataSource(File file) {
        this.file = file;
        this.url = null;
    }

    public FileURLDataSource(URL url) {
        this.file = null;
        this.url = url;
    }

    /**
     * Returns the pane that shows the progress of a read, or null where there is no screen.
     */
    public Component checkContentPane(Component contentPane) {
        return GraphicsEnvironment.isHeadless() ? null : contentPane;
    }

    public BufferedInputStream getInputStream(Component contentPane) throws IOException {
        InputStream inputStream = file != null ? new FileInputStream(file) : url.openStream();
        if (contentPane != null) {
            // The monitor pops up a dialog only if reading takes long enough; a null pane from
            // checkContentPane leaves it out.
            inputStream = new ProgressMonitorInputStream(contentPane, "Reading " + toString(), inputStream);
        }
        // The buffer wraps the monitor, so progress advances each time the buffer refills.
        return new BufferedInputStream(inputStream);
    }

    /**
     * The file or the URL.
     */
    public String toString() {
        return String.valueOf(file != null ? file : url);
    }
}
