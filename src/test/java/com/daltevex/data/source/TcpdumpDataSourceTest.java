/*
 * Builds small pcap captures byte by byte, once for each byte order, and checks the packet rows
 * the tcpdump source reads from them; it also checks that a file which is not a capture is
 * refused.
 */
package com.daltevex.data.source;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.daltevex.molap.dataframe.MutableDataFrame;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TcpdumpDataSourceTest {

    @Test
    void readsPacketsInBothByteOrders(@TempDir File dir) throws Exception {
        // Big-endian with microseconds, little-endian with nanoseconds.
        Object[][] captures = { { ByteOrder.BIG_ENDIAN, 0xa1b2c3d4, 250000 }, { ByteOrder.LITTLE_ENDIAN, 0xa1b23c4d, 250000000 } };
        for (Object[] capture : captures) {
            // A 24-byte global header, two records of a 16-byte header plus 34 bytes, and one
            // record of 16 plus 42 bytes.
            ByteBuffer buffer = ByteBuffer.allocate(24 + 2 * (16 + 34) + 16 + 42).order((ByteOrder) capture[0]);
            // Version 2.4, zero zone and accuracy, snap length 65535, link type 1 (Ethernet).
            buffer.putInt((Integer) capture[1]).putShort((short) 2).putShort((short) 4).putInt(0).putInt(0).putInt(65535).putInt(1);
            for (int protocol : new int[] { 6, 47 }) {
                // Seconds, fraction, captured length 34 and original length 60; the frame reports
                // the original length.
                buffer.putInt(1700000000).putInt((Integer) capture[2]).putInt(34).putInt(60);
                // 12 zero MAC bytes, EtherType 0x0800 (IPv4), and 0x45 for version 4 with a
                // 20-byte header; the protocol is at offset 9, followed by the checksum and the
                // source and destination addresses, for 14 + 20 = 34 bytes.
                buffer.put(new byte[12]).put(new byte[] { 8, 0, 0x45 }).put(new byte[8]).put((byte) protocol).put(new byte[2])
                        .put(new byte[] { 10, 0, 0, 1, (byte) 192, (byte) 168, 1, (byte) 200 });
            }
            // A third record with EtherType 0x0806 is not IPv4, so its source, destination and
            // protocol stay null.
            buffer.putInt(1700000001).putInt(0).putInt(42).putInt(42).put(new byte[12]).put(new byte[] { 8, 6 }).put(new byte[28]);
            File file = new File(dir, "c.pcap");
            Files.write(file.toPath(), buffer.array());

            MutableDataFrame<Integer, String, Object> frame = DataSourceFactory.getDataSource(file).loadDataFrame(null);
            assertEquals(List.of("time", "length", "source", "destination", "protocol"), frame.getColumnKeys());
            // 1700000000 s plus 0.25 s is 1700000000250 ms; protocol 6 shows as TCP and 47 as its
            // bare number.
            Date time = new Date(1700000000250L);
            assertEquals(List.of(List.of(time, 60, "10.0.0.1", "192.168.1.200", "TCP"), List.of(time, 60, "10.0.0.1", "192.168.1.200", "47"),
                    Arrays.asList(new Date(1700000001000L), 42, null, null, null)), TreeMLDataSourceTest.rows(frame));
        }
    }

    @Test
    void rejectsOtherFiles(@TempDir File dir) throws Exception {
        File file = new File(dir, "c.pcap");
        // Longer than a 24-byte header, but its first four bytes match no pcap magic number.
        Files.writeString(file.toPath(), "not a capture, but long enough");
        assertThrows(IOException.class, () -> DataSourceFactory.getDataSource(file).loadDataFrame(null));
    }
}
