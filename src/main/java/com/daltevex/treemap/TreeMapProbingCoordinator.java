/*
 * Pairs a row-based single probing selection with the tree map model's node-based probing,
 * converting rows to nodes through the model and nodes back to their rows.
 */
package com.daltevex.treemap;

import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.properties.implementation.AbstractSingleSelectionCoordinator;

public class TreeMapProbingCoordinator<Row, N extends AbstractTreeMapNode<N, Row, ?, ?, ?>> extends AbstractSingleSelectionCoordinator<Row, N> {

    private TreeMapModel<N, Row, ?, ?, ?> model;

    public TreeMapProbingCoordinator(MutableSingleSelection<Row> probing, TreeMapModel<N, Row, ?, ?, ?> model) {
        // The model must be non-null here, because its probing is read before the field is
        // assigned.
        super(probing, model.getProbing());
        this.model = model;
    }

    @Override
    public N a2b(Row row) {
        return model.getNode(row);
    }

    @Override
    public Row b2a(N n) {
        // A null node maps to a null row instead of failing.
        return n != null ? n.getRow() : null;
    }

}
