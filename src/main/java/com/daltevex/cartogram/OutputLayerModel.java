/*
 * Builds a layer by cloning each row's geometry from a source GeoModel and passing each coordinate
 * through the CoordinateFilter returned by engine.transf(). The constructor walks as many rows as
 * the input map has, stores one entry per row with null where the source geometry is null, and
 * grows the bounds through addPolygon before updateBounds rebuilds them. Row, column, selection,
 * filter and colour calls are forwarded to the source layer, while the input map is only held for
 * getInputMap.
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

import org.locationtech.jts.geom.CoordinateFilter;
import org.locationtech.jts.geom.Envelope;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.MultiPolygon;
import org.locationtech.jts.geom.Polygon;

/**
 * Layer holding the geometries of a layer transformed by the cartogram engine.
 */

public class OutputLayerModel implements GeoModel {
    /**
     * One entry per input-map row, null where the source geometry was null.
     */
    private final LinkedList<Geometry> polygons;
    private GeoModel layer;

    /**
     * Union of stored envelopes in transformed coordinates; null while no non-null geometry is
     * stored.
     */
    private Rectangle2D.Double bounds;

    private InputLayerModel inputMap;

    public OutputLayerModel(GeoModel layer, InputLayerModel inputMap, Engine engine) {

        this.layer = layer;
        this.inputMap = inputMap;
        polygons = new LinkedList<>();
        bounds = null;

        // Fetched once and reused for every row and coordinate.
        CoordinateFilter coordFilter = engine.transf();

        // The bound is the input map's row count but geometries come from layer, so layer needs at
        // least that many rows.
        for (int row = 0; row < inputMap.getRowCount(); row ++) {
            Geometry po = layer.getGeometry(row);
            if (po != null) {
                // Cloning keeps the source geometry unchanged; geometryChanged then drops the
                // envelope cached before the transform so addPolygon sees the new extent.
                Geometry copy = (Geometry) po.clone();
                copy.apply(coordFilter);
                copy.geometryChanged();
                // Anything not a Polygon is cast to MultiPolygon, so other geometry types throw
                // ClassCastException.
                if (copy instanceof Polygon) {
                    addPolygon((Polygon) copy);
                } else {
                    addPolygon((MultiPolygon) copy);
                }
            } else {
                // A typed null keeps row r aligned with source row r without affecting bounds.
                addPolygon((Polygon)null);
            }
        }

        updateBounds();
    }

    public String getName() {
        return "Output";
    }

    public InputLayerModel getInputMap() {
        return inputMap;
    }

    /**
     * Grows bounds by the envelope, creating it on the first non-null geometry; a null is still
     * appended.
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

    public Image getImage(int row) {
        return null;
    }

    public MutableSingleSelection<Column> getImageColumn() {
        return null;
    }

    /**
     * Rebuilds the union from scratch, skipping nulls; stays null if every row is null.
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

    /**
     * Equals the input map's row count at construction, whereas getRowCount reports the source
     * layer's rows.
     */
    public int getGeometryCount() {
        return polygons.size();
    }

    @Override
    public TableModel getTableModel() {
        return layer.getTableModel();
    }

    public void setGeometryColumn(int geometryColumn) {
    }

    @Override
    public int getColumnCount() {
        return layer.getColumnCount();
    }

    @Override
    public int getRowCount() {
        return layer.getRowCount();
    }

    @Override
    public Row getRow(int row) {
        return layer.getRow(row);
    }

    public Column findColumn(String columnName) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Column getColumn(int column) {
        return layer.getColumn(column);
    }

    @Override
    public MutableSingleSelection<Column> getColorColumn() {
        return layer.getColorColumn();
    }

    /**
     * Returns the colour column selection, so size and colour share one selection.
     */
    public MutableSingleSelection<Column> getSizeColumn() {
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

    @Override
    public MutableSingleSelection<ColormapModel> getColormap() {
        return layer.getColormap();
    }

    @Override
    public MutableSingleSelection<Row> getProbing() {
        return layer.getProbing();
    }

    @Override
    public MutableSelection<Row> getSelection() {
        return layer.getSelection();
    }

    @Override
    public MutableFilter<Row> getFilter() {
        return layer.getFilter();
    }

    /**
     * Mutates in place the source table's geometries at columnIndex; each cell must hold a
     * non-null Geometry. Bounds are then rebuilt from this model's stored copies.
     */
    public void apply(int columnIndex, CoordinateFilter coordinateFilter) {
        for (int i=0; i<getRowCount(); i++) {
            ((Geometry) getTableModel().getValueAt(i, columnIndex)).apply(coordinateFilter);
            ((Geometry) getTableModel().getValueAt(i, columnIndex)).geometryChanged();
        }
        updateBounds();
    }

    /**
     * Loops over the source layer's row count; a null stored row throws NullPointerException.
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

    /**
     * No events are ever fired, so listener calls do nothing.
     */
    public void addListener(GeoListener listener) {
    }

    public void removeListener(GeoListener listener) {
    }

}
