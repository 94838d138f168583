/*
 * Parses a classic pcap capture. The 24-byte global header fixes the byte order, the timestamp
 * precision and the link type. Then each 16-byte record header is followed by its captured bytes.
 * Each record becomes one row with its time and original length and, for IPv4 over Ethernet, its
 * addresses and protocol.
 */
package com.daltevex.data.source;

import com.daltevex.data.table.SimpleTableModel;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The packets of a libpcap capture, one row each; source, destination and protocol are read
 * from IPv4 over Ethernet and are missing for other packets.
 */
public class TcpdumpDataSource extends FileURLDataSource {

    public TcpdumpDataSource(File file) {
        super(file);
    }

    public TcpdumpDataSource(URL url) {
        super(url);
    }

    public TableModel loadTableModel(Component contentPane) throws IOException {
        DefaultTableModel table = new DefaultTableModel(new Object[] { "time", "length", "source", "destination", "protocol" }, 0);
        try (InputStream inputStream = getInputStream(checkContentPane(contentPane))) {
            ByteBuffer header = ByteBuffer.wrap(inputStream.readNBytes(24));
            // A header shorter than 24 bytes sets magic to 0, so it fails the check below.
            int magic = header.limit() == 24 ? header.getInt(0) : 0;
            // These are the magic numbers as read big-endian from a little-endian file. Switching
            // the header order and reversing the magic lets one check cover both orders.
            if (magic == 0xd4c3b2a1 || magic == 0x4d3cb2a1) {
                header.order(ByteOrder.LITTLE_ENDIAN);
                magic = Integer.reverseBytes(magic);
            }
            if (magic != 0xa1b2c3d4 && magic != 0xa1b23c4d) {
                throw new IOException("Not a pcap capture: " + toString());
            }
            // The second magic marks nanosecond timestamps and the first marks microseconds.
            long fractions = magic == 0xa1b23c4d ? 1000000000L : 1000000L;
            // Link type 1 at offset 20 is Ethernet; for other link types, every row lacks
            // addresses and protocol.
            boolean ethernet = header.getInt(20) == 1;

            byte[] recordHeader;
            while ((recordHeader = inputStream.readNBytes(16)).length == 16) {
                ByteBuffer record = ByteBuffer.wrap(recordHeader).order(header.order());
                long seconds = Integer.toUnsignedLong(record.getInt(0));
                long fraction = Integer.toUnsignedLong(record.getInt(4));
                // Bytes 8 to 11 give the captured length read here, and bytes 12 to 15 give the
                // original length shown in the row.
                byte[] data = inputStream.readNBytes(record.getInt(8));
                // For example, a fraction of 500000 at microsecond precision adds 500000 * 1000 /
                // 1000000 = 500 ms.
                Object[] row = { new Date(seconds * 1000 + fraction * 1000 / fractions), record.getInt(12), null, null, null };
                // 34 bytes cover a 14-byte Ethernet header and a 20-byte IPv4 header. EtherType
                // 0x0800 at bytes 12 and 13 means IPv4, whose protocol is at byte 23 and whose
                // addresses are at 26 and 30.
                if (ethernet && data.length >= 34 && data[12] == 0x08 && data[13] == 0x00) {
                    row[2] = address(data, 26);
                    row[3] = address(data, 30);
                    // The & 0xff turns the signed byte into a value from 0 to 255.
                    row[4] = protocol(data[23] & 0xff);
                }
                table.addRow(row);
            }
        }
        return new SimpleTableModel(table, false);
    }

    private static String address(byte[] data, int offset) {
        return (data[offset] & 0xff) + "." + (data[offset + 1] & 0xff) + "." + (data[offset + 2] & 0xff) + "." + (data[offset + 3] & 0xff);
    }

    private static String protocol(int number) {
        switch (number) {
            case 1:
                return "ICMP";
            case 6:
                return "TCP";
            case 17:
                return "UDP";
            default:
                return String.valueOf(number);
        }
    }
}
