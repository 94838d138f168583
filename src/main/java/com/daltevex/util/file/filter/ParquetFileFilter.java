/*
 * Accepts Parquet files by the extensions "parquet" and "parq", using the first as the default, or
 * by the Parquet content type compared ignoring case.
 */
package com.daltevex.util.file.filter;

public class ParquetFileFilter extends AbstractFileFilter {

    private String[] extensions = { "parquet", "parq" };

    public String getDefaultExtension() {
        return extensions[0];
    }

    public String[] getExtensions() {
        return extensions;
    }

    public String getName() {
        return "Apache Parquet";
    }


    public boolean acceptContentType(String contentType) {
        return "application/vnd.apache.parquet".equalsIgnoreCase(contentType);
    }

}
