/*
 * Maps files, URLs, format type names and saved XML descriptions to DataSource objects, using a
 * fixed set of FileURLDataFormat singletons created once when the class loads. The master array
 * dataFormats sets the detection order. Every lookup by file filter, type string or content type
 * walks it from the start and takes the first format that matches, so reordering it changes which
 * format wins when several filters accept the same input. Smaller arrays list subsets of the same
 * instances in other orders, each led by one particular format. The XML overloads read a root
 * element and take its first DataSource child. From that child they either build a specialised
 * source directly or resolve a location from its attributes and pass it back into the file or URL
 * detection.
 */
package com.daltevex.data.source;

import com.daltevex.application.SimpleVersionModel;
import com.daltevex.data.format.CartoPlotDataFormat;
import com.daltevex.data.format.CommaDelimitedDataFormat;
import com.daltevex.data.format.ExcelDataFormat;
import com.daltevex.data.format.FileURLDataFormat;
import com.daltevex.data.format.GeoJSONDataFormat;
import com.daltevex.data.format.HCILDataFormat;
import com.daltevex.data.format.HTMLTagCloudDataFormat;
import com.daltevex.data.format.HighDDataFormat;
import com.daltevex.data.format.InfoScopeDataFormat;
import com.daltevex.data.format.JSONDataFormat;
import com.daltevex.data.format.JarDataFormat;
import com.daltevex.data.format.LLCoordsDataFormat;
import com.daltevex.data.format.LipperDataFormat;
import com.daltevex.data.format.MicrosoftAccessDataFormat;
import com.daltevex.data.format.MicrosoftProjectDataFormat;
import com.daltevex.data.format.MicrosoftProjectDataInterchangeDataFormat;
import com.daltevex.data.format.MicrosoftProjectExchangeDataFormat;
import com.daltevex.data.format.NetDrawVNADataFormat;
import com.daltevex.data.format.ODFSpreadsheetDataFormat;
import com.daltevex.data.format.ParquetDataFormat;
import com.daltevex.data.format.RTFTagCloudDataFormat;
import com.daltevex.data.format.SASDataFormat;
import com.daltevex.data.format.SPSSDataFormat;
import com.daltevex.data.format.ShapefileDataFormat;
import com.daltevex.data.format.TabDelimitedDataFormat;
import com.daltevex.data.format.TableBrowserDataFormat;
import com.daltevex.data.format.TcpdumpDataFormat;
import com.daltevex.data.format.TextTagCloudDataFormat;
import com.daltevex.data.format.TreeMLDataFormat;
import com.daltevex.data.format.TreeMapDataFormat;
import com.daltevex.data.format.TrendDisplayDataFormat;
import com.daltevex.data.format.VisFluxDataFormat;
import com.daltevex.data.format.ZipDataFormat;
import com.daltevex.util.file.FileHelper;
import com.daltevex.util.file.filter.AbstractFileFilter;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

import nu.xom.Attribute;
import nu.xom.Element;
import nu.xom.Elements;

/**
 * Every member is static, so all callers share the same format instances and arrays.
 */
public class DataSourceFactory {
    /**
     * Each format is created exactly once at class load, and the arrays below hold references to
     * these same objects. Equality checks against a format's file filter therefore depend on
     * getFileFilter handing back a filter that equals the one a caller obtained earlier.
     */
    private static final FileURLDataFormat tabDelimitedDataFormat = new TabDelimitedDataFormat();
    private static final FileURLDataFormat commaDelimitedDataFormat = new CommaDelimitedDataFormat();
    private static final FileURLDataFormat excelDataFormat = new ExcelDataFormat();
    private static final FileURLDataFormat odfSpreadsheetDataFormat = new ODFSpreadsheetDataFormat();
    private static final FileURLDataFormat parquetDataFormat = new ParquetDataFormat();
    private static final FileURLDataFormat spssDataFormat = new SPSSDataFormat();
    private static final FileURLDataFormat sasDataFormat = new SASDataFormat();
    private static final FileURLDataFormat infoScopeDataFormat = new InfoScopeDataFormat();
    private static final FileURLDataFormat treeMapDataFormat = new TreeMapDataFormat();
    private static final FileURLDataFormat llCoordsDataFormat = new LLCoordsDataFormat();
    private static final FileURLDataFormat highDDataFormat = new HighDDataFormat();
    private static final FileURLDataFormat cartoPlotDataFormat = new CartoPlotDataFormat();
    private static final FileURLDataFormat hcilTreeMapDataFormat = new HCILDataFormat();
    private static final FileURLDataFormat treeMLDataFormat = new TreeMLDataFormat();
    private static final FileURLDataFormat microsoftProjectExchangeDataFormat = new MicrosoftProjectExchangeDataFormat();
    private static final FileURLDataFormat microsoftProjectDataInterchangeDataFormat = new MicrosoftProjectDataInterchangeDataFormat();
    private static final FileURLDataFormat microsoftProjectDataFormat = new MicrosoftProjectDataFormat();
    private static final FileURLDataFormat zipDataFormat = new ZipDataFormat();
    private static final FileURLDataFormat jarDataFormat = new JarDataFormat();

    /**
     * llCoordsDataFormat, declared above, is not placed in any array. Detection, getTypes and
     * getFileFilters never consider it, and it is reachable only through getLLCoordsDataFormat.
     */
    private static final FileURLDataFormat textDataFormat = new TextTagCloudDataFormat();
    private static final FileURLDataFormat rtfDataFormat = new RTFTagCloudDataFormat();
    private static final FileURLDataFormat htmlDataFormat = new HTMLTagCloudDataFormat();
    private static final FileURLDataFormat shapefileDataFormat = new ShapefileDataFormat();
    private static final FileURLDataFormat accessDataFormat = new MicrosoftAccessDataFormat();
    private static final FileURLDataFormat jsonDataFormat = new JSONDataFormat();
    private static final FileURLDataFormat geojsonDataFormat = new GeoJSONDataFormat();
    private static final FileURLDataFormat tcpdumpDataFormat = new TcpdumpDataFormat();
    private static final FileURLDataFormat lipperDataFormat = new LipperDataFormat();
    private static final FileURLDataFormat trendDisplayDataFormat = new TrendDisplayDataFormat();
    private static final FileURLDataFormat tableBrowserDataFormat = new TableBrowserDataFormat();
    private static final FileURLDataFormat visFluxDataFormat = new VisFluxDataFormat();
    private static final FileURLDataFormat netdrawVNADataFormat = new NetDrawVNADataFormat();

    /**
     * Order here is priority. getDataSource(File) and getDataSource(URL) return the first format
     * whose filter accepts the input, so a broad filter placed early would shadow narrower ones
     * placed after it. getTypes and getFileFilters also report formats in this order.
     */
    private static final FileURLDataFormat[] dataFormats = {
            treeMapDataFormat,
            highDDataFormat,
            cartoPlotDataFormat,
            tabDelimitedDataFormat,
            commaDelimitedDataFormat,
            excelDataFormat,
            odfSpreadsheetDataFormat,
            parquetDataFormat,
            spssDataFormat,
            sasDataFormat,
            hcilTreeMapDataFormat,
            treeMLDataFormat,
            microsoftProjectDataInterchangeDataFormat,
            microsoftProjectExchangeDataFormat,
            microsoftProjectDataFormat,
            zipDataFormat,
            jarDataFormat,
            textDataFormat,
            rtfDataFormat,
            htmlDataFormat,
            geojsonDataFormat,
            shapefileDataFormat,
            accessDataFormat,
            jsonDataFormat,
            trendDisplayDataFormat,
            tableBrowserDataFormat,
            visFluxDataFormat,
            infoScopeDataFormat,
            tcpdumpDataFormat,
            netdrawVNADataFormat
    };

    /**
     * Same instances as dataFormats in a different order, starting with the high-D format. These
     * arrays are only handed out by their getters; the detection methods in this class always walk
     * dataFormats instead.
     */
    private static final FileURLDataFormat[] high_DDataFormats = {
            highDDataFormat,
            treeMapDataFormat,
            cartoPlotDataFormat,
            infoScopeDataFormat,
            tabDelimitedDataFormat,
            commaDelimitedDataFormat,
            excelDataFormat,
            odfSpreadsheetDataFormat,
            shapefileDataFormat,
            spssDataFormat,
            sasDataFormat,
            accessDataFormat,
            jsonDataFormat,
            geojsonDataFormat,
            tcpdumpDataFormat,
    };

    private static final FileURLDataFormat[] cartoPlotDataFormats = {
            cartoPlotDataFormat,
            highDDataFormat,
            treeMapDataFormat,
            infoScopeDataFormat,
            tabDelimitedDataFormat,
            commaDelimitedDataFormat,
            excelDataFormat,
            odfSpreadsheetDataFormat,
            shapefileDataFormat,
            spssDataFormat,
            sasDataFormat,
            accessDataFormat,
            jsonDataFormat,
            geojsonDataFormat,
    };

    /**
     * Begins with the trend display format, followed by a subset of the general formats.
     */
    private static final FileURLDataFormat[] trendDisplayDataFormats = {
            trendDisplayDataFormat,
            highDDataFormat,
            treeMapDataFormat,
            cartoPlotDataFormat,
            tabDelimitedDataFormat,
            infoScopeDataFormat,
            commaDelimitedDataFormat,
            excelDataFormat,
            odfSpreadsheetDataFormat,
            shapefileDataFormat,
            spssDataFormat,
            sasDataFormat,
            accessDataFormat,
            jsonDataFormat,
    };

    /**
     * Begins with the VisFlux format, with the NetDraw VNA format placed second, ahead of the
     * general formats.
     */
    private static final FileURLDataFormat[] visFluxDataFormats = {
            visFluxDataFormat,
            netdrawVNADataFormat,
            highDDataFormat,
            treeMapDataFormat,
            cartoPlotDataFormat,
            infoScopeDataFormat,
            tabDelimitedDataFormat,
            commaDelimitedDataFormat,
            excelDataFormat,
            odfSpreadsheetDataFormat,
            shapefileDataFormat,
            spssDataFormat,
            sasDataFormat,
            accessDataFormat,
            jsonDataFormat,
            geojsonDataFormat,
            tcpdumpDataFormat,
    };

    /**
     * Holds no state; instances add nothing beyond the static methods.
     */
    public DataSourceFactory() {
    }

    /**
     * Returns the shared static array itself, not a copy, so writing into it changes the detection
     * order for every later lookup in this class.
     */
    public static FileURLDataFormat[] getDataFormats() {
        return dataFormats;
    }

    /**
     * Like the other array getters, this exposes the shared array directly.
     */
    public static FileURLDataFormat[] getHigh_DDataFormats() {
        return high_DDataFormats;
    }

    public static FileURLDataFormat[] getCartoPlotDataFormats() {
        return cartoPlotDataFormats;
    }

    public static FileURLDataFormat[] getTrendDisplayDataFormats() {
        return trendDisplayDataFormats;
    }

    public static FileURLDataFormat[] getVisFluxDataFormats() {
        return visFluxDataFormats;
    }

    public static FileURLDataFormat getTabDelimitedDataFormat() {
        return tabDelimitedDataFormat;
    }

    public static FileURLDataFormat getCommaDelimitedDataFormat() {
        return commaDelimitedDataFormat;
    }

    public static FileURLDataFormat getTreeMapDataFormat() {
        return treeMapDataFormat;
    }

    public static FileURLDataFormat getInfoScopeDataFormat() {
        return infoScopeDataFormat;
    }

    /**
     * This is the only way to reach the lat/long coordinate format, since it appears in none of
     * the arrays.
     */
    public static FileURLDataFormat getLLCoordsDataFormat() {
        return llCoordsDataFormat;
    }

    public static FileURLDataFormat getHighDDataFormat() {
        return highDDataFormat;
    }

    public static FileURLDataFormat getCartoPlotDataFormat() {
        return cartoPlotDataFormat;
    }

    public static FileURLDataFormat getTrendDisplayDataFormat() {
        return trendDisplayDataFormat;
    }

    /**
     * Collects getType() of each entry in dataFormats into a fresh list, in detection order.
     */
    public static Iterable<String> getTypes() {
        List<String> types = new ArrayList<String>();
        for (FileURLDataFormat dataFormat : dataFormats) {
            types.add(dataFormat.getType());
        }
        return types;
    }

    /**
     * Looks up a format by exact, case-sensitive match on its type string and returns that
     * format's file filter.
     */
    public static AbstractFileFilter getFileFilter(String type) {
        if (type != null) {
            for (FileURLDataFormat dataFormat : dataFormats) {
                if (dataFormat.getType().equals(type)) {
                    return dataFormat.getFileFilter();
                }
            }
        }
        // A null type or one that matches no format falls back to the tree map filter, so callers
        // never receive null from this method.
        return treeMapDataFormat.getFileFilter();
    }

    /**
     * Builds a fresh list of the filters in dataFormats order, which is the order they would
     * appear if offered to a file chooser.
     */
    public static Iterable<AbstractFileFilter> getFileFilters() {
        List<AbstractFileFilter> fileFilters = new ArrayList<AbstractFileFilter>();
        for (FileURLDataFormat dataFormat : dataFormats) {
            fileFilters.add(dataFormat.getFileFilter());
        }
        return fileFilters;
    }

    /**
     * Detects a format for a URL in two passes. The first pass matches on the URL alone through
     * each filter's accept; only if nothing matches does the second pass open a connection and
     * match on the server-reported content type.
     */
    public static DataSource getDataSource(URL url) {
        assert (url != null);
        if (url != null) {
            // First pass: the first filter in dataFormats that accepts the URL decides the format,
            // and no network access happens in this case.
            for (FileURLDataFormat dataFormat : dataFormats) {
                AbstractFileFilter fileFilter = dataFormat.getFileFilter();
                if (fileFilter.accept(url)) {
                    return dataFormat.getDataSource(url);
                }
            }

            // Second pass: connect() performs the request so that getContentType can report what
            // the server declared. Any IOException from opening or connecting is printed and the
            // method falls through to the failure path.
            try {
                URLConnection connection = url.openConnection();
                connection.connect();
                String contentType = connection.getContentType();

                // Stays null when no filter accepts the content type; the loop breaks at the first
                // format that does.
                DataSource dataSource = null;
                for (FileURLDataFormat dataFormat : dataFormats) {
                    AbstractFileFilter fileFilter = dataFormat.getFileFilter();
                    if (fileFilter.acceptContentType(contentType)) {
                        dataSource = dataFormat.getDataSource(url);
                        break;
                    }
                }
                // The connection is released before returning whether or not a format matched.
                // HTTP connections are disconnected, and other schemes have their input stream
                // closed. Failures while closing are only printed and do not discard a source
                // already built.
                try {
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    } else {
                        connection.getInputStream().close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (dataSource != null) {
                    return dataSource;
                }
            } catch (IOException e) {
                // Network errors are not rethrown; callers see the same null result as an
                // unrecognised format.
                e.printStackTrace();
            }
        }
        // With assertions enabled, an unrecognised URL or a null url raises AssertionError here;
        // with them disabled the method returns null.
        assert (false) : "Could not find format for " + url;
        return null;
    }

    /**
     * Selects the format whose file filter equals the given one, typically a filter the user
     * picked from the list built by getFileFilters. fileFilter must be non-null whenever url is
     * non-null, since equals is called on it.
     */
    public static DataSource getDataSource(URL url, FileFilter fileFilter) {
        if (url != null) {
            for (FileURLDataFormat dataFormat : dataFormats) {
                if (fileFilter.equals(dataFormat.getFileFilter())) {
                    return dataFormat.getDataSource(url);
                }
            }
            // A filter that matches no known format still yields a source, read as tab-delimited
            // text.
            return new TabDelimitedDataSource(url);
        } else {
            return null;
        }
    }

    /**
     * Picks a source for a local file. Directories get a DirectoryDataSource; any other file goes
     * to the first format in dataFormats whose filter accepts it.
     */
    public static DataSource getDataSource(File file) {
        try {
            // Exceptions from the directory check are swallowed, and the file is then tried
            // against the format filters as usual.
            if (file.isDirectory()) {
                return new DirectoryDataSource(file);
            }
        } catch (Exception e) {
            // ignore
        }
        for (FileURLDataFormat dataFormat : dataFormats) {
            AbstractFileFilter fileFilter = dataFormat.getFileFilter();
            if (fileFilter.accept(file)) {
                return dataFormat.getDataSource(file);
            }
        }
        // Null means no format claimed the file; unlike the URL overload, no assertion is raised.
        return null;
    }

    /**
     * Same lookup as the URL and filter overload, applied to a file. A null file gives null, while
     * an unmatched filter falls back to tab-delimited.
     */
    public static DataSource getDataSource(File file, FileFilter fileFilter) {
        if (file != null) {
            for (FileURLDataFormat dataFormat : dataFormats) {
                if (fileFilter.equals(dataFormat.getFileFilter())) {
                    return dataFormat.getDataSource(file);
                }
            }
            // Example: a filter obtained elsewhere that equals none of the format filters still
            // produces a tab-delimited source for the file.
            return new TabDelimitedDataSource(file);
        } else {
            return null;
        }
    }

    /**
     * Matches the type string exactly against each format's getType(), the same strings getTypes
     * returns.
     */
    public static DataSource getDataSource(File file, String type) {
        if (type != null) {
            for (FileURLDataFormat dataFormat : dataFormats) {
                if (type.equals(dataFormat.getType())) {
                    return dataFormat.getDataSource(file);
                }
            }
            // An unknown but non-null type is treated as tab-delimited, while a null type gives
            // null.
            return new TabDelimitedDataSource(file);
        } else {
            return null;
        }

    }

    /**
     * URL counterpart of the type lookup, with the same tab-delimited fallback for unknown types
     * and null for a null type.
     */
    public static DataSource getDataSource(URL url, String type) {
        if (type != null) {
            for (FileURLDataFormat dataFormat : dataFormats) {
                if (type.equals(dataFormat.getType())) {
                    return dataFormat.getDataSource(url);
                }
            }
            return new TabDelimitedDataSource(url);
        } else {
            return null;
        }
    }

    /**
     * Restores a data source from a saved XML description, resolving file locations against the
     * directory parent. Malformed url attributes surface as MalformedURLException, which is an
     * IOException.
     */
    public static DataSource getDataSource(File parent, Element root, String applicationType) throws IOException {
        // A root whose local name differs from applicationType yields null without looking at its
        // children.
        if (root.getLocalName().equals(applicationType)) {
            Attribute versionAttribute = root.getAttribute("version");
            if (versionAttribute != null) {
                SimpleVersionModel versionModel = new SimpleVersionModel(versionAttribute.getValue());
            } else {
                SimpleVersionModel versionModel = new SimpleVersionModel(1, 0, 0, 0);
            }

            // Only the first DataSource child is used, because every branch below returns. A root
            // with no DataSource child gives null.
            Elements children = root.getChildElements();
            for (int i = 0; i < children.size(); i++) {
                Element element = children.get(i);

                if (element.getLocalName().equals("DataSource")) {
                    String type = element.getAttributeValue("type");

                    // Types that carry their own settings in the element are built directly from
                    // it. Unknown or missing types take the final else branch, which locates a
                    // file or URL and runs format detection on it.
                    if ("JDBC".equals(type)) {
                        return new JDBCDataSource(element);
                    } else if ("GoogleSpreadsheet".equals(type)) {
                        return new GoogleSpreadsheetDataSource(element);
                    } else if ("Directory".equals(type)) {
                        return new DirectoryDataSource(element);
                    } else if ("YahooFinance".equals(type)) {
                        return new YahooFinanceDataSource(element);
                    } else if ("YahooIndustryBrowser".equals(type)) {
                        return new YahooIndustryBrowserDataSource(element);
                    } else if ("Excel".equals(type)) {
                        // The sheet attribute may be absent, in which case the ExcelDataSource
                        // receives null for it.
                        String sheetName = element.getAttributeValue("sheet");

                        // Location attributes are tried in a fixed order: url, relativePath,
                        // absolutePath, then path. The url attribute is used without any existence
                        // check.
                        String url = element.getAttributeValue("url");
                        if (url != null) {
                            return new ExcelDataSource(new URL(url), sheetName);
                        }
                        // Resolved under parent; for example a parent of /home/u/proj and a
                        // relativePath of data/sales.xls give /home/u/proj/data/sales.xls. It is
                        // used only if that file exists, otherwise the next attribute is tried.
                        String relativePath = element.getAttributeValue("relativePath");
                        if (relativePath != null) {
                            File file = new File(parent, relativePath);
                            if (file.exists()) {
                                return new ExcelDataSource(file, sheetName);
                            }
                        }
                        // An absolutePath is likewise used only when the file exists.
                        String absolutePath = element.getAttributeValue("absolutePath");
                        if (absolutePath != null) {
                            File file = new File(absolutePath);
                            if (file.exists()) {
                                return new ExcelDataSource(file, sheetName);
                            }
                        }
                        // path is the last option; when it is absent too, and no earlier attribute
                        // succeeded, the result is null.
                        String path = element.getAttributeValue("path");
                        if (path == null) {
                            return null;
                        }
                        // When path does not exist as given, a file named by
                        // FileHelper.getName(path) inside parent is tried. This covers a
                        // description moved together with its data to another directory.
                        File file = new File(path);
                        if (!file.exists()) {
                            File relativeFile = new File(parent, FileHelper.getName(path));
                            if (relativeFile.exists()) {
                                return new ExcelDataSource(relativeFile, sheetName);
                            }
                        }
                        // If neither the given path nor the parent-relative name exists, the
                        // source is still built from the original path, so a missing file is not
                        // reported here.
                        return new ExcelDataSource(file, sheetName);
                    } else if ("OSProcesses".equals(type)) {
                        return new OSProcessesDataSource();
                    } else {
                        // Same attribute order as the Excel branch. Each resolved location is
                        // passed back to the URL or File overload, so the format is chosen by file
                        // filter or content type rather than by the element.
                        String url = element.getAttributeValue("url");
                        if (url != null) {
                            return DataSourceFactory.getDataSource(new URL(url));
                        }
                        String relativePath = element.getAttributeValue("relativePath");
                        if (relativePath != null) {
                            File file = new File(parent, relativePath);
                            if (file.exists()) {
                                return DataSourceFactory.getDataSource(file);
                            }
                        }
                        String absolutePath = element.getAttributeValue("absolutePath");
                        if (absolutePath != null) {
                            File file = new File(absolutePath);
                            if (file.exists()) {
                                return DataSourceFactory.getDataSource(file);
                            }
                        }
                        String path = element.getAttributeValue("path");
                        if (path == null) {
                            return null;
                        }
                        File file = new File(path);
                        if (!file.exists()) {
                            File relativeFile = new File(parent, FileHelper.getName(path));
                            if (relativeFile.exists()) {
                                return DataSourceFactory.getDataSource(relativeFile);
                            }
                        }
                        // This can still return null when detection finds no format for the file,
                        // or when the file does not exist and no filter accepts it.
                        return DataSourceFactory.getDataSource(file);
                    }
                }
            }
        }
        return null;
    }

    /**
     * URL counterpart for descriptions loaded from a URL: relative locations are built from parent
     * as URLs, while absolutePath and path are still checked as local files.
     */
    public static DataSource getDataSource(URL parent, Element root, String applicationType) throws IOException {
        if (root.getLocalName().equals(applicationType)) {
            Attribute versionAttribute = root.getAttribute("version");
            if (versionAttribute != null) {
                SimpleVersionModel versionModel = new SimpleVersionModel(versionAttribute.getValue());
            } else {
                SimpleVersionModel versionModel = new SimpleVersionModel(1, 0, 0, 0);
            }

            Elements children = root.getChildElements();
            for (int i = 0; i < children.size(); i++) {
                Element element = children.get(i);

                if (element.getLocalName().equals("DataSource")) {
                    String type = element.getAttributeValue("type");

                    if ("JDBC".equals(type)) {
                        return new JDBCDataSource(element);
                    } else if ("GoogleSpreadsheet".equals(type)) {
                        return new GoogleSpreadsheetDataSource(element);
                    } else if ("Directory".equals(type)) {
                        return new DirectoryDataSource(element);
                    } else if ("YahooFinance".equals(type)) {
                        return new YahooFinanceDataSource(element);
                    } else if ("YahooIndustryBrowser".equals(type)) {
                        return new YahooIndustryBrowserDataSource(element);
                    } else if ("Excel".equals(type)) {
                        // Unlike the file-based overload, relative locations in this branch are
                        // not checked for existence before a source is built.
                        String sheetName = element.getAttributeValue("sheet");

                        String url = element.getAttributeValue("url");
                        if (url != null) {
                            return new ExcelDataSource(new URL(url), sheetName);
                        }
                        String relativePath = element.getAttributeValue("relativePath");
                        if (relativePath != null) {
                            // The relative path is appended to the text of parent with no
                            // separator added. A parent ending in a slash followed by data.xls
                            // gives that same text with data.xls on the end.
                            URL file = new URL(parent + relativePath);
                            return new ExcelDataSource(file, sheetName);
                        }
                        String absolutePath = element.getAttributeValue("absolutePath");
                        if (absolutePath != null) {
                            File file = new File(absolutePath);
                            if (file.exists()) {
                                return new ExcelDataSource(file, sheetName);
                            }
                        }
                        // path is checked as a local file first; only when it does not exist is a
                        // URL under parent used.
                        String path = element.getAttributeValue("path");
                        if (path == null) {
                            return null;
                        }
                        File file = new File(path);
                        if (!file.exists()) {
                            // Built by the same string concatenation as relativePath, using the
                            // name FileHelper.getName derives from path.
                            URL relativeFile = new URL(parent + FileHelper.getName(path));
                            return new ExcelDataSource(relativeFile, sheetName);
                        }
                        return new ExcelDataSource(file, sheetName);
                    } else if ("OSProcesses".equals(type)) {
                        return new OSProcessesDataSource();
                    } else {
                        String url = element.getAttributeValue("url");
                        if (url != null) {
                            return DataSourceFactory.getDataSource(new URL(url));
                        }
                        String relativePath = element.getAttributeValue("relativePath");
                        if (relativePath != null) {
                            // Same string concatenation as the Excel branch, with the resulting
                            // URL handed to URL format detection.
                            URL file = new URL(parent + relativePath);
                            return DataSourceFactory.getDataSource(file);
                        }
                        String absolutePath = element.getAttributeValue("absolutePath");
                        if (absolutePath != null) {
                            File file = new File(absolutePath);
                            if (file.exists()) {
                                return DataSourceFactory.getDataSource(file);
                            }
                        }
                        // With no path attribute, after url and relativePath were absent and
                        // absolutePath was absent or missing on disk, the result is null.
                        String path = element.getAttributeValue("path");
                        if (path == null) {
                            return null;
                        }
                        File file = new File(path);
                        if (!file.exists()) {
                            // Here the name is resolved with the two-argument URL constructor,
                            // which follows relative-reference rules. A parent whose path does not
                            // end in a slash has its last segment replaced rather than appended
                            // to.
                            URL relativeFile = new URL(parent, FileHelper.getName(path));
                            return DataSourceFactory.getDataSource(relativeFile);
                        }
                        // The local file exists, so local file detection decides the format.
                        return DataSourceFactory.getDataSource(file);
                    }
                }
            }
        }
        return null;
    }
}
