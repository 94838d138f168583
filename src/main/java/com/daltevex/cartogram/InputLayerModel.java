/*
 * Rescales the polygon geometries of a source GeoModel onto a grid of lx by ly square cells of
 * about 2^18 cells, so each stored coordinate is in cell units. The constructor first sizes the
 * grid from the source's aspect ratio, then pads and centres the extent so cells come out square,
 * then clones and rescales each row's geometry and hands it to addPolygon, which also grows the
 * bounds. Rows it cannot handle are stored as null so row r still matches source row r. Table,
 * selection, filter and colour calls go to the source layer.
 */
package com.daltevex.cartogram;

import com.daltevex.color.ColormapModel;
import com.daltevex.colormap.ColorMap;
import com.daltevex.common.selection.MutableSelection;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.data.table.Column;
import com.daltevex.data.table.Row;
import com.daltevex.filter.MutableFilter;
import com.daltevex.geo.model.GeoListener;
import com.daltevex.geo.model.GeoModel;
import com.daltevex.util.range.MBoundedRangeModel;

import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.LinkedList;

import javax.swing.table.TableModel;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateFilter;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Polygon;

public class InputLayerModel implements GeoModel {

    /**
     * Widens the tighter axis around its centre: 1.5 turns a width of 300 into 450, leaving 75 on
     * each side.
     */
    double PADDING = 1.5;
    double MAXNSQLOG = 18;
    // log of max area identifier in coordinates

    private final LinkedList<Geometry> polygons;
    /**
     * Source model that most table, row, column, selection and filter calls are forwarded to.
     */
    private GeoModel layer;

    /**
     * Union of stored envelopes in cell units; null while no non-null geometry is stored.
     */
    private Rectangle2D.Double bounds;
    /**
     * Their product is 2^18 when the rounded log2 aspect ratio is even and 2^17 when it is odd,
     * for ratios between -18 and 18.
     */
    private final int lx, ly;
    /**
     * Source units per cell; a grid value g maps back to min + g * step.
     */
    private final double xstepsize, ystepsize;
    private final double maxx, maxy, minx, miny;


    /**
     * geoModel.getBounds() must be non-null with non-zero width and height, since the log of width
     * over height is taken.
     */
    public InputLayerModel(GeoModel geoModel) {
        layer = geoModel;
        polygons = new LinkedList<>();
        bounds = null;

        double polymaxx = geoModel.getBounds().getMaxX();
        double polymaxy = geoModel.getBounds().getMaxY();
        double polyminx = geoModel.getBounds().getMinX();
        double polyminy = geoModel.getBounds().getMinY();
        // ratiolog is log2(width/height) rounded to the nearest integer. For width 300 and height
        // 100, log2 3 ≈ 1.585, floor plus ceil is 3, below 3.17, so ceil gives 2; an exact integer
        // keeps its value.
        double ratiolog;

        // Automatically generate about 2**MAXNSQLOG area elements
        if ((Math.ceil(Math.log((polymaxx - polyminx)/(polymaxy-polyminy))/Math.log(2)) + Math.floor(Math.log((polymaxx - polyminx)/(polymaxy-polyminy))/Math.log(2))) > (2* Math.log((polymaxx - polyminx)/(polymaxy-polyminy))/Math.log(2))) {
            ratiolog = (int) Math.floor(Math.log((polymaxx - polyminx)/(polymaxy-polyminy))/ Math.log(2));
        } else {
            ratiolog = (int) Math.ceil(Math.log((polymaxx - polyminx)/(polymaxy-polyminy))/ Math.log(2));
        }

        // grid dimensions of area identifier
        lx = (int) Math.pow(2, (int) (0.5*(ratiolog + MAXNSQLOG)) );
        // With ratiolog 2 this gives lx = 2^10 = 1024 and ly = 2^8 = 256.
        ly = (int) Math.pow(2, (int) (0.5*(MAXNSQLOG - ratiolog)) );

        // Pads the axis needing more source units per cell, then sizes the other axis so cells
        // stay square and it still covers the data. Width 300, height 100: 300/1024 ≈ 0.29 <
        // 100/256 ≈ 0.39, so y becomes 150 and x becomes 150 * 1024 / 256 = 600, both centred.
        if ( ((polymaxx - polyminx)/lx) > ((polymaxy-polyminy)/ly)) {
            // pad x
            maxx = 0.5*((1+PADDING) * polymaxx + (1-PADDING) * polyminx);
            minx = 0.5*((1-PADDING) * polymaxx + (1+PADDING) * polyminx);
            maxy = 0.5 * (polymaxy + polyminy + (maxx - minx) * ly / lx);
            miny = 0.5 * (polymaxy + polyminy - (maxx - minx) * ly / lx);
        } else {
            // pad y
            maxy = 0.5*((1+PADDING) * polymaxy + (1-PADDING) * polyminy);
            miny = 0.5*((1-PADDING) * polymaxy + (1+PADDING) * polyminy);
            maxx = 0.5 * (polymaxx + polyminx + (maxy - miny) * lx / ly);
            minx = 0.5 * (polymaxx + polyminx - (maxy - miny) * lx / ly);
        }
        // In that example both steps are ≈ 0.586; a gap over 0.1% only prints a warning.
        xstepsize = (maxx - minx) / lx;
        ystepsize = (maxy - miny) / ly;
        if (Math.abs((xstepsize / ystepsize) - 1.) > 0.001)
            System.err.println("WARNING: Area elements are not square: " + xstepsize + " : " + ystepsize);


        for (int row = 0; row < geoModel.getRowCount(); row ++) {
            Geometry po = geoModel.getGeometry(row);
            if (po instanceof MultiPolygon) {
                // Cloning leaves the source layer's geometry untouched.
                Geometry copy = (Geometry) po.clone();
                copy.apply(new CoordinateFilter() {
                    @Override
                    public void filter(Coordinate coordinate) {
                        // With minx -150 and step 0.586, x = 0 becomes about 256.
                        coordinate.x = (coordinate.x - minx) / xstepsize;
                        coordinate.y = (coordinate.y - miny) / ystepsize;
                    }
                });
                // Drops the envelope cached before rescaling, so addPolygon reads the new extent.
                copy.geometryChanged();
                addPolygon((MultiPolygon) copy);
            } else if (po instanceof MultiPolygon || po instanceof Polygon) {
                // Only Polygon reaches this branch; it takes the same clone-and-rescale path.
                Geometry copy = (Geometry) po.clone();
                copy.apply(new CoordinateFilter() {
                    @Override
                    public void filter(Coordinate coordinate) {
                        coordinate.x = (coordinate.x - minx) / xstepsize;
                        coordinate.y = (coordinate.y - miny) / ystepsize;
                    }
                });
                copy.geometryChanged();
                addPolygon((Polygon) copy);
            } else {
                // Null and other geometry types are stored as null to keep rows aligned; only
                // non-null ones are reported.
                if (po != null) System.err.println("Unsupported geometry for " + po.getClass());
                addPolygon((Polygon)null);
            }
        }
        updateBounds();
    }

    public String getName() {
        return "Input";
    }

    /**
     * Grows bounds by the envelope, creating it on the first non-null geometry; a null is still
     * appended, adding a row without touching bounds.
     */
    public void addPolygon(Polygon polygon) {
        if (polygon != null) {
            Envelope e = polygon.getEnvelopeInternal();
            if (bounds != null) {
                bounds.add(e.getMinX(), e.getMinY());
                bounds.add(e.getMaxX(), e.getMaxY());
            } else {
                bounds = new Rectangle2D.Double(e.getMinX(), e.getMinY(), e.getWidth(), e.getHeight());
            }
        }
        polygons.add(polygon);
    }

    public void addPolygon(MultiPolygon polygon) {
        if (polygon != null) {
            Envelope e = polygon.getEnvelopeInternal();
            if (bounds != null) {
                bounds.add(e.getMinX(), e.getMinY());
                bounds.add(e.getMaxX(), e.getMaxY());
            } else {
                bounds = new Rectangle2D.Double(e.getMinX(), e.getMinY(), e.getWidth(), e.getHeight());
            }
        }
        polygons.add(polygon);
    }

    /**
     * Rebuilds the union from scratch, skipping nulls; stays null when no row has a geometry.
     */
    private void updateBounds() {
        bounds = null;
        for (int r=0; r<getRowCount(); r++) {
            Geometry g = getGeometry(r);
            if (g != null) {
                Envelope e = g.getEnvelopeInternal();
                if (bounds != null) {
                    bounds.add(e.getMinX(), e.getMinY());
                    bounds.add(e.getMaxX(), e.getMaxY());
                } else {
                    bounds = new Rectangle2D.Double(e.getMinX(), e.getMinY(), e.getWidth(), e.getHeight());
                }
            }
        }
    }

    @Override
    public Rectangle2D.Double getBounds() {
        return bounds;
    }

    @Override
    public Geometry getGeometry(int row) {
        return polygons.get(row);
    }

    public Image getImage(int row) {
        return null;
    }

    public MutableSingleSelection<Column> getImageColumn() {
        return null;
    }

    /**
     * No events are ever sent, so listener calls do nothing.
     */
    public void addListener(GeoListener listener) {
    }

    public void removeListener(GeoListener listener) {
    }

    @Override
    public int getRowCount() {
        return polygons.size();
    }

    public void setGeometryColumn(int geometryColumn) {
    }

    @Override
    public TableModel getTableModel() {
        return layer.getTableModel();
    }

    public int getColumnCount() {
        return layer.getColumnCount();
    }

    public Row getRow(int row) {
        return layer.getRow(row);
    }

    public Column findColumn(String columnName) {
        throw new UnsupportedOperationException();
    }

    public Column getColumn(int column) {
        return layer.getColumn(column);
    }

    public MutableSingleSelection<Column> getColorColumn() {
        return layer.getColorColumn();
    }

    public MutableSingleSelection<Column> getLabelColumn() { return null; }

    public MBoundedRangeModel getColorRangeModel(Column column) {
        return layer.getColorRangeModel(column);
    }

    public ColorMap getColormap(Column colorColumn) {
        return null;
    }

    public void setColormap(Column colorColumn, ColorMap colormap) {
    }

    public MutableSingleSelection<ColormapModel> getColormap() {
        return layer.getColormap();
    }

    public MutableSingleSelection<Row> getProbing() {
        return layer.getProbing();
    }

    public MutableSelection<Row> getSelection() {
        return layer.getSelection();
    }

    public MutableFilter<Row> getFilter() {
        return layer.getFilter();
    }

    /**
     * Mutates in place the geometries in the source layer's table at columnIndex for this model's
     * row count; each cell must hold a non-null Geometry. Bounds are then rebuilt from this
     * model's own copies.
     */
    public void apply(int columnIndex, CoordinateFilter coordinateFilter) {
        for (int i=0; i<getRowCount(); i++) {
            ((Geometry) getTableModel().getValueAt(i, columnIndex)).apply(coordinateFilter);
            ((Geometry) getTableModel().getValueAt(i, columnIndex)).geometryChanged();
        }
        updateBounds();
    }

    /**
     * Changes the stored cell-unit copies; a row stored as null throws NullPointerException here.
     */
    public void apply(CoordinateFilter coordinateFilter) {
        for (int i=0; i<getRowCount(); i++) {
            getGeometry(i).apply(coordinateFilter);
            // Coordinates were changed in place, so the cached envelope is dropped before
            // updateBounds reads it.
            getGeometry(i).geometryChanged();
        }
        updateBounds();
    }

    public int getLX() { return lx; }
    public int getLY() { return ly; }

    /**
     * Padded extent in source coordinates; x = minx + gx * xstepsize converts cell units back.
     */
    public double getMaxx() { return maxx; }
    public double getMaxy() { return maxy; }
    public double getMinx() { return minx; }
    public double getMiny() { return miny; }

    public double getXstepsize() { return xstepsize; }
    public double getYstepsize() { return ystepsize; }

}
