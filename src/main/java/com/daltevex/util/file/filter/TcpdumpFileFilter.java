/*
 * Describes tcpdump captures by the single extension "pcap", which is also the default extension.
 */
package com.daltevex.util.file.filter;

public class TcpdumpFileFilter extends AbstractFileFilter {

    private String[] extensions = { "pcap" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "tcpdump Capture";
    }


    /**
     * Matches "application/vnd.tcpdump.pcap" in any letter case; a null content type gives false
     * rather than throwing.
     */
    public boolean acceptContentType(String contentType) {
        return "application/vnd.tcpdump.pcap".equalsIgnoreCase(contentType);
    }

}
