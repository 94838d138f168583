/*
 * Presents a byte buffer as a seekable Parquet input file. The buffer is copied once at
 * construction. Each newStream call returns an independent stream over those bytes.
 */
package com.daltevex.data.source.parquet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.parquet.io.DelegatingSeekableInputStream;
import org.apache.parquet.io.InputFile;
import org.apache.parquet.io.SeekableInputStream;

/**
 * A Parquet input file over bytes held in memory, so that the reader can seek to the footer.
 */
public class ParquetStream implements InputFile {
    private final String name;
    private final byte[] bytes;

    public ParquetStream(String name, ByteArrayOutputStream stream) {
        this.name = name;
        this.bytes = stream.toByteArray();
    }

    public long getLength() {
        return bytes.length;
    }

    public SeekableInputStream newStream() {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
        return new DelegatingSeekableInputStream(inputStream) {
            public long getPos() {
                // Bytes consumed equal total minus remaining: with 100 bytes and 30 available, the
                // position is 70.
                return bytes.length - inputStream.available();
            }

            public void seek(long newPos) {
                // No mark is ever set here, so reset returns to the start and the skip moves
                // forward to the absolute position.
                inputStream.reset();
                inputStream.skip(newPos);
            }
        };
    }

    public String toString() {
        return name;
    }
}
