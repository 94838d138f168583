/*
 * Pairs a row-based multiple selection with the tree map model's node-based selection, converting
 * rows to nodes through the model and nodes back to their rows.
 */
package com.daltevex.treemap;

import com.daltevex.common.selection.MutableSelection;
import com.daltevex.properties.implementation.AbstractSelectionCoordinator;

public class TreeMapSelectionCoordinator<Row, N extends AbstractTreeMapNode<N, Row, ?, ?, ?>> extends AbstractSelectionCoordinator<Row, N> {

    private TreeMapModel<N,Row,?,?,?> model;

    public TreeMapSelectionCoordinator(MutableSelection<Row> selection, TreeMapModel<N, Row, ?, ?, ?> model) {
        // The model must be non-null here, because its selection is read before the field is
        // assigned.
        super(selection, model.getSelection());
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
