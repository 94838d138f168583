/*
 * Builds a fixed catalogue of application descriptors as public static final ApplicationModel
 * fields. Each descriptor comes from one SimpleApplicationModel constructor call with seven
 * positional arguments, run once during class initialization, next to String constants that hold
 * versions and release-date text. One eagerly created factory object is reachable through
 * getInstance, and its getters only return the release-date constants. Nothing is computed at run
 * time: every value is a literal or a compile-time constant. Every descriptor pairs
 * Validity.ProductMajorVersionNumber with Expiration.CurrentDate or Validity.Product with
 * Expiration.ReleaseDate, and no entry mixes the two pairings.
 */
package com.daltevex.application;

import com.daltevex.license.LicenseModel;

/**
 * Static fields are initialized in textual order, so all descriptors exist once the class is
 * loaded, and a constant must be declared above any initializer that names it by simple name.
 * Families are separated by marker comments. Within a family, suffixes such as _V1, _API or
 * _SERVER separate major lines and deployment forms that otherwise repeat the same literals.
 */
public class ApplicationModelFactory {

    /**
     * Created in the static initializer before any descriptor below. Because the constructor does
     * nothing, this order has no effect on the descriptors. The field is not final, but nothing
     * shown reassigns it, so getInstance returns the same object on every call.
     */
    private static ApplicationModelFactory instance = new ApplicationModelFactory();

    /**
     * Read only by TREEMAP_API_BETA here. As a compile-time constant it is inlined into any other
     * compiled class that reads it, so those classes need recompiling after a change.
     */
    public static final String TREEMAP_BETA_VERSION = "2021.0.8";

    /**
     * Shared by TREEMAP, TREEMAP_API and TREEMAP_SERVER, so editing it moves all three together.
     * TREEMAP_V2018 and TREEMAP_V2019 pass their own literals and do not follow it.
     */
    public static final String TREEMAP_VERSION = "2019.7.1";

    /**
     * The release-date constants are free-form display text, not parsed values, and each is
     * returned unchanged by its matching getter. No descriptor in this class references any of
     * them, so Expiration.ReleaseDate is not tied to these strings here.
     */
    public static final String CARTOPLOT_RELEASE_DATE = "May 6, 2020";

    /**
     * HIGHD_RELEASE_DATE and SURVEYVISUALIZER_RELEASE_DATE currently hold the same text but are
     * separate constants, so either can change without the other.
     */
    public static final String HIGHD_RELEASE_DATE = "July 9, 2021";

    public static final String SURVEYVISUALIZER_RELEASE_DATE = "July 9, 2021";

    public static final String TABLEBROWSER_RELEASE_DATE = "May 6, 2020";

    /**
     * Independent of TREEMAP_VERSION and TREEMAP_BETA_VERSION, so bumping a version does not
     * update the date returned by getTreemapReleaseDate.
     */
    public static final String TREEMAP_RELEASE_DATE = "July 9, 2021";

    public static final String TRENDDISPLAY_RELEASE_DATE = "May 6, 2020";

    public static final String VISFLUX_RELEASE_DATE = "May 6, 2020";

    /**
     * Returns the eagerly built base-class object. Even if a subclass is instantiated through the
     * protected constructor, callers of this method never receive that subclass instance.
     */
    public static ApplicationModelFactory getInstance() {
        return instance;
    }

    /**
     * Protected rather than private, so subclasses and classes in the same package can create
     * further instances. Those instances do not replace the one held in instance.
     */
    protected ApplicationModelFactory() {
    }

    /**
     * Returns the constant directly. These getters are non-final instance methods, so a subclass
     * can override them to report other text while the constants stay fixed.
     */
    public String getCartoplotReleaseDate() {
        return CARTOPLOT_RELEASE_DATE;
    }

    public String getHighdReleaseDate() {
        return HIGHD_RELEASE_DATE;
    }

    public String getSurveyvisualizerReleaseDate() {
        return SURVEYVISUALIZER_RELEASE_DATE;
    }

    public String getTablebrowserReleaseDate() {
        return TABLEBROWSER_RELEASE_DATE;
    }

    /**
     * Shared by the year-style TREEMAP entries only by convention. No code links this date to
     * TREEMAP_VERSION.
     */
    public String getTreemapReleaseDate() {
        return TREEMAP_RELEASE_DATE;
    }

    public String getTrenddisplayReleaseDate() {
        return TRENDDISPLAY_RELEASE_DATE;
    }

    public String getVisfluxReleaseDate() {
        return VISFLUX_RELEASE_DATE;
    }

    // Cartorama
    public static final ApplicationModel CARTORAMA_V0 = new SimpleApplicationModel(
            "Cartorama",
            "Examplesoft",
            "0.7.2",
            "com.daltevex.application.cartorama.Cartorama",
            "2005-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    // Elastomatic
    public static final ApplicationModel ELASTOMATIC_V0 = new SimpleApplicationModel(
            "Elastomatic",
            "Examplesoft",
            "0.5.0",
            "com.daltevex.application.elastomatic.Elastomatic",
            "2000-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    // VisualPivot
    public static final ApplicationModel VISUALPIVOT_V1 = new SimpleApplicationModel(
            "VisualPivot",
            "Examplesoft",
            "1.0rc1",
            "com.daltevex.application.visualpivot.VisualPivot",
            "2016-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    // VisFlux
    public static final ApplicationModel VISFLUX = new SimpleApplicationModel(
            "VisFlux",
            "Examplesoft",
            "2019.4.0",
            "com.daltevex.application.visflux.VisFlux",
            "2014-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    /**
     * Same version, year range and license pairing as VISFLUX; only the display name and
     * class-name string differ. No shared constant links the two versions, so a bump has to be
     * made in both literals.
     */
    public static final ApplicationModel VISFLUX_SERVER = new SimpleApplicationModel(
            "VisFlux Server",
            "Examplesoft",
            "2019.4.0",
            "com.daltevex.application.visflux.server.rest.VisFluxRestApplication",
            "2014-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);


    // CartoPlot
    public static final ApplicationModel CARTOPLOT_V1 = new SimpleApplicationModel(
            "CartoPlot",
            "Examplesoft",
            "1.0rc1",
            "com.daltevex.application.cartoplot.CartoPlot",
            "2014-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    /**
     * Shares its class-name string with CARTOPLOT_V1 but differs in version and license pairing.
     * The class-name string alone therefore does not tell the two entries apart; the version does.
     */
    public static final ApplicationModel CARTOPLOT = new SimpleApplicationModel(
            "CartoPlot",
            "Examplesoft",
            "2019.4.0",
            "com.daltevex.application.cartoplot.CartoPlot",
            "2014-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    public static final ApplicationModel CARTOPLOT_SERVER = new SimpleApplicationModel(
            "CartoPlot Server",
            "Examplesoft",
            "2019.4.0",
            "com.daltevex.application.cartoplot.server.rest.CartoPlotRestApplication",
            "2014-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    /**
     * The class-name string sits outside the application package used by CARTOPLOT and
     * CARTOPLOT_SERVER, although version and pairing match theirs.
     */
    public static final ApplicationModel CARTOPLOT_API = new SimpleApplicationModel(
            "CartoPlot API",
            "Examplesoft",
            "2019.4.0",
            "com.daltevex.cartoplot.CartoPlot",
            "2014-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    // TrendDisplay
    public static final ApplicationModel TRENDDISPLAY_V3 = new SimpleApplicationModel(
            "TrendDisplay",
            "Examplesoft",
            "3.0rc1",
            "com.daltevex.application.trenddisplay.v3.TrendDisplay",
            "2014-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    /**
     * Passes a year-style version with the Product/ReleaseDate pairing, while TRENDDISPLAY_V3
     * above uses a major-number version with the ProductMajorVersionNumber/CurrentDate pairing.
     * Every entry in this class follows one of these two patterns, and all Product entries carry
     * year-style versions.
     */
    public static final ApplicationModel TRENDDISPLAY = new SimpleApplicationModel(
            "TrendDisplay",
            "Examplesoft",
            "2019.4.0",
            "com.daltevex.application.trenddisplay.TrendDisplay",
            "2014-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    public static final ApplicationModel TRENDDISPLAY_SERVER = new SimpleApplicationModel(
            "TrendDisplay Server",
            "Examplesoft",
            "2019.4.0",
            "com.daltevex.application.trenddisplay.server.rest.TrendDisplayRestApplication",
            "2014-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    /**
     * Like the other TRENDDISPLAY entries it repeats the version literal instead of using a
     * constant, so the four entries must be kept in step by hand.
     */
    public static final ApplicationModel TRENDDISPLAY_API = new SimpleApplicationModel(
            "TrendDisplay AI",
            "Examplesoft",
            "2019.4.0",
            "com.daltevex.trenddisplay.TrendDisplay",
            "2014-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    // TableBrowser
    public static final ApplicationModel TABLEBROWSER = new SimpleApplicationModel(
            "TableBrowser",
            "Examplesoft",
            "2019.4.0",
            "com.daltevex.application.tablebrowser.TableBrowser",
            "2018-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    /**
     * Repeats the version and year-range literals of TABLEBROWSER. Nothing links them, so both
     * calls need the same edit.
     */
    public static final ApplicationModel TABLEBROWSER_SERVER = new SimpleApplicationModel(
            "TableBrowser Server",
            "Examplesoft",
            "2019.4.0",
            "com.daltevex.application.tablebrowser.server.rest.TableBrowserRestApplication",
            "2018-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);


    // High-D
    public static final ApplicationModel HIGHD_V1 = new SimpleApplicationModel(
            "High-D",
            "Examplesoft",
            "1.0rc13",
            "com.daltevex.application.high_d.High_D",
            "2013-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    /**
     * Shares its class-name string with HIGHD_API, but it passes the 1.0 pre-release version and
     * the major-number pairing. Version and policy are what separate the two.
     */
    public static final ApplicationModel HIGHD_API_V1 = new SimpleApplicationModel(
            "High-D API",
            "Examplesoft",
            "1.0rc13",
            "com.daltevex.high_d.High_D",
            "2013-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    /**
     * Built from exactly the same seven arguments as HIGHD, so it is a distinct object holding
     * equal data. Its version is the literal it passes, 2019.7.1, whatever the field name
     * suggests.
     */
    public static final ApplicationModel HIGHD_2019_1_6 = new SimpleApplicationModel(
            "High-D",
            "Examplesoft",
            "2019.7.1",
            "com.daltevex.application.high_d.swing.HighD",
            "2013-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    public static final ApplicationModel HIGHD = new SimpleApplicationModel(
            "High-D",
            "Examplesoft",
            "2019.7.1",
            "com.daltevex.application.high_d.swing.HighD",
            "2013-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    /**
     * The year-range literal here starts earlier than in the other HIGHD entries. Each entry's
     * range is an independent literal and is not derived from any other.
     */
    public static final ApplicationModel HIGHD_SERVER = new SimpleApplicationModel(
            "High-D Server",
            "Examplesoft",
            "2019.7.1",
            "com.daltevex.application.highd.server.rest.HighDRestApplication",
            "2005-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    public static final ApplicationModel HIGHD_API = new SimpleApplicationModel(
            "High-D API",
            "Examplesoft",
            "2019.7.1",
            "com.daltevex.high_d.High_D",
            "2013-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);


    // MOLAP
    public static final ApplicationModel MOLAP_V1 = new SimpleApplicationModel(
            "MOLAP",
            "Examplesoft",
            "1.0rc1",
            "com.daltevex.olap.Test",
            "2014-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);


    // InfoScope
    public static final String INFOSCOPE_VERSION = "3.6.1";

    /**
     * Passes the literal 3.6.1 rather than INFOSCOPE_VERSION, as INFOSCOPE_APPLET_V3 and
     * INFOSCOPE_PRO_V3 also do. Changing INFOSCOPE_VERSION alone leaves all three descriptors
     * unchanged.
     */
    public static final ApplicationModel INFOSCOPE_V3 = new SimpleApplicationModel(
            "InfoScope",
            "Examplesoft",
            "3.6.1",
            "com.daltevex.application.info.scope.v3.InfoScope",
            "2002-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    public static final ApplicationModel INFOSCOPE_APPLET_V3 = new SimpleApplicationModel(
            "InfoScope Applet",
            "Examplesoft",
            "3.6.1",
            "com.daltevex.application.info.scope.v3.InfoScopeApplet",
            "2002-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    /**
     * Same version and pairing as the two entries above; only the display name and class-name
     * string differ.
     */
    public static final ApplicationModel INFOSCOPE_PRO_V3 = new SimpleApplicationModel(
            "InfoScope Professional",
            "Examplesoft",
            "3.6.1",
            "com.daltevex.application.info.scope.v3.InfoScopeProfessional",
            "2002-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    // TreeMap API
    public static final String TREEMAP_V1_VERSION = "1.9.22";

    /**
     * Passes the literal 1.9.22 instead of TREEMAP_V1_VERSION, and TREEMAP_V1 does the same. The
     * constant and both descriptors have to be edited together.
     */
    public static final  ApplicationModel TREEMAP_API_V1 = new SimpleApplicationModel(
            "TreeMap API",
            "Examplesoft",
            "1.9.22",
            "com.daltevex.treemap.MTreeMap",
            "2005-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);


    // TreeMap
    public static final ApplicationModel TREEMAP_V1 = new SimpleApplicationModel(
            "TreeMap",
            "Examplesoft",
            "1.9.22",
            "com.daltevex.application.treemap.TreeMap",
            "2005-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    public static final ApplicationModel TREEMAP_V2 = new SimpleApplicationModel(
            "TreeMap",
            "Examplesoft",
            "2.8.1",
            "com.daltevex.application.treemap.v2.TreeMap",
            "2005-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    /**
     * Its class-name string is also used by TREEMAP_API_V3, so only the version separates the 2.x
     * and 3.x API descriptors.
     */
    public static final ApplicationModel TREEMAP_API_V2 = new SimpleApplicationModel(
            "TreeMap API",
            "Examplesoft",
            "2.8.1",
            "com.daltevex.treemap.TreeMap",
            "2005-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    public static final ApplicationModel TREEMAP_V3 = new SimpleApplicationModel(
            "TreeMap",
            "Examplesoft",
            "3.8.3",
            "com.daltevex.application.treemap.v3.TreeMap",
            "2005-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);
    public static final ApplicationModel TREEMAP_API_V3 = new SimpleApplicationModel(
            "TreeMap API",
            "Examplesoft",
            "3.8.3",
            "com.daltevex.treemap.TreeMap",
            "2005-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    /**
     * The 3.x server entry keeps the major-number pairing, unlike TREEMAP_SERVER below, which uses
     * the Product/ReleaseDate pairing.
     */
    public static final ApplicationModel TREEMAP_SERVER_V3 = new SimpleApplicationModel(
            "TreeMap Server",
            "Examplesoft",
            "3.8.3",
            "com.daltevex.application.treemap.server.vaadin.TreeMapUI",
            "2005-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    public static final ApplicationModel TREEMAP_V2018 = new SimpleApplicationModel(
            "TreeMap",
            "Examplesoft",
            "2018.1.1",
            "com.treemap.app.swing.TreeMap",
            "2005-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    public static final ApplicationModel TREEMAP_V2019 = new SimpleApplicationModel(
            "TreeMap",
            "Examplesoft",
            "2019.2.1",
            "com.treemap.app.swing.TreeMap",
            "2005-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    /**
     * Same class-name string as TREEMAP_V2018 and TREEMAP_V2019; the three differ only in version.
     * This one reads TREEMAP_VERSION, so a release bump is a one-constant edit shared with
     * TREEMAP_API and TREEMAP_SERVER.
     */
    public static final ApplicationModel TREEMAP = new SimpleApplicationModel(
            "TreeMap",
            "Examplesoft",
            TREEMAP_VERSION,
            "com.treemap.app.swing.TreeMap",
            "2005-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    public static final ApplicationModel TREEMAP_API = new SimpleApplicationModel(
            "TreeMap API",
            "Examplesoft",
            TREEMAP_VERSION,
            "com.treemap.TreeMap",
            "2005-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    /**
     * Identical to TREEMAP_API except that its version comes from TREEMAP_BETA_VERSION. A beta and
     * a regular descriptor therefore exist side by side for the same class-name string.
     */
    public static final ApplicationModel TREEMAP_API_BETA = new SimpleApplicationModel(
            "TreeMap API",
            "Examplesoft",
            TREEMAP_BETA_VERSION,
            "com.treemap.TreeMap",
            "2005-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    /**
     * Reads TREEMAP_VERSION like TREEMAP and TREEMAP_API, so it always reports the same version as
     * they do.
     */
    public static final ApplicationModel TREEMAP_SERVER = new SimpleApplicationModel(
            "TreeMap Server",
            "Examplesoft",
            TREEMAP_VERSION,
            "com.treemap.webapp.rest.TreeMapRestApplication",
            "2005-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    // Masterplan
    public static final ApplicationModel MASTERPLAN_V1 = new SimpleApplicationModel(
            "Masterplan",
            "Examplesoft",
            "1.4.3",
            "com.daltevex.application.masterplan.Masterplan",
            "2004-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    /**
     * Differs from MASTERPLAN_V1 in both version and class-name string, which points into a v2
     * subpackage.
     */
    public static final ApplicationModel MASTERPLAN_V2 = new SimpleApplicationModel(
            "Masterplan",
            "Examplesoft",
            "2.0.2",
            "com.daltevex.application.masterplan.v2.Masterplan",
            "2004-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    // StudyBrowser
    public static final ApplicationModel STUDYBROWSER_V1 = new SimpleApplicationModel(
            "StudyBrowser",
            "Examplesoft",
            "1.1.4",
            "com.daltevex.application.studybrowser.StudyBrowser",
            "2006-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    // SurveyVisualizer
    public static final ApplicationModel SURVEYVISUALIZER = new SimpleApplicationModel(
            "SurveyVisualizer",
            "Examplesoft",
            "2019.7.1",
            "com.surveyvisualizer.swing.SurveyVisualizer",
            "2002-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);

    /**
     * Same version literal as SURVEYVISUALIZER, but its year-range literal starts earlier; the two
     * are not linked.
     */
    public static final ApplicationModel SURVEYVISUALIZER_SERVER = new SimpleApplicationModel(
            "SurveyVisualizer Server",
            "Examplesoft",
            "2019.7.1",
            "com.surveyvisualizer.webapp.rest.SurveyVisualizerRestApplication",
            "2005-2021",
            LicenseModel.Validity.Product,
            LicenseModel.Expiration.ReleaseDate);


    /**
     * Read by the two descriptors directly below, so both move together when it changes.
     * WAREHOUSEVIEWER_V2 reads WAREHOUSEVIEWER_VERSION_V2 instead.
     */
    public static final String WAREHOUSEVIEWER_VERSION = "1.1.1";

    /**
     * Display name and vendor are the same literal here, while every other entry passes a vendor
     * that differs from its display name.
     */
    public static final ApplicationModel SWISSRE_V1 = new SimpleApplicationModel(
            "Northwind",
            "Northwind",
            WAREHOUSEVIEWER_VERSION,
            "com.daltevex.application.swissre.SwissRe",
            "2013-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    public static final ApplicationModel WAREHOUSEVIEWER_V1 = new SimpleApplicationModel(
            "Warehouse Viewer",
            "Northwind",
            WAREHOUSEVIEWER_VERSION,
            "com.daltevex.application.swissre.WarehouseViewer",
            "2013-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    public static final String WAREHOUSEVIEWER_VERSION_V2 = "2.0.1";

    /**
     * Its class-name string lies in a v2 subpackage, so the V1 and V2 descriptors differ in class
     * name as well as in version.
     */
    public static final ApplicationModel WAREHOUSEVIEWER_V2 = new SimpleApplicationModel(
            "Warehouse Viewer",
            "Northwind",
            WAREHOUSEVIEWER_VERSION_V2,
            "com.daltevex.application.swissre.v2.WarehouseViewerV2",
            "2013-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);


    /**
     * From here to the end, each descriptor reads its version from the constant declared just
     * above it, so that constant is the single place to change the version.
     */
    public static final String VCS_IAUL_VERSION = "1.7.0";

    public static final ApplicationModel VCS_IAUL_V1 = new SimpleApplicationModel(
            "interaktive Auto-Umweltliste",
            "Contoso",
            VCS_IAUL_VERSION,
            "com.daltevex.application.iaul.gwt.client.iAULEntryPoint",
            "2016-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);


    public static final String FITZ_REPORT_VERSION = "2.5.4";

    /**
     * The vendor literal is repeated in FITZ_PERFFEE_V1 and FITZ_CHARGES_V1 rather than held in a
     * constant, so renaming it means editing all three calls.
     */
    public static final ApplicationModel FITZ_REPORT_V1 = new SimpleApplicationModel(
            "Acme Report",
            "Acme Advisors",
            FITZ_REPORT_VERSION,
            "com.daltevex.www.fitzpartners.vaadin.report.Report",
            "2016-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    public static final String FITZ_PERFFEE_VERSION = "1.4.1";

    public static final ApplicationModel FITZ_PERFFEE_V1 = new SimpleApplicationModel(
            "Acme Performance Fee",
            "Acme Advisors",
            FITZ_PERFFEE_VERSION,
            "com.daltevex.application.perffee.gwt.client.PerfFeeEntryPoint",
            "2016-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    public static final String FITZ_CHARGES_VERSION = "1.4.2";

    /**
     * The year-range literal starts later than for the two related entries above; each call
     * carries its own range.
     */
    public static final ApplicationModel FITZ_CHARGES_V1 = new SimpleApplicationModel(
            "Acme Fund Charges",
            "Acme Advisors",
            FITZ_CHARGES_VERSION,
            "com.daltevex.application.charges.gwt.client.ChargesEntryPoint",
            "2017-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    /**
     * Major number 0, the same as CARTORAMA_V0 and ELASTOMATIC_V0, which also use the major-number
     * pairing.
     */
    public static final String MULTICHANNEL_VERSION = "0.1.0";

    public static final ApplicationModel MULTICHANNEL_V1 = new SimpleApplicationModel(
            "MultiChannel Tool",
            "Globex",
            MULTICHANNEL_VERSION,
            "com.daltevex.application.multichannel.client.MultiChannelEntryPoint",
            "2017-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);

    public static final String RETAIL_QUILT_DISTILLER_VERSION = "2.0.0";

    /**
     * Has no suffix like TREEMAP or HIGHD, yet it uses a major-number version with the
     * ProductMajorVersionNumber/CurrentDate pairing. A missing suffix does not imply the
     * Product/ReleaseDate pairing.
     */
    public static final ApplicationModel RETAIL_QUILT_DISTILLER = new SimpleApplicationModel(
            "Retail Quilt Distiller",
            "Initech Academy",
            RETAIL_QUILT_DISTILLER_VERSION,
            "com.daltevex.www.bayfieldtraining.vaadin.BayfieldTrainingUI",
            "2017-2021",
            LicenseModel.Validity.ProductMajorVersionNumber,
            LicenseModel.Expiration.CurrentDate);




}
