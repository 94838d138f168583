package com.daltevex.treemap;

/**
 * A field backed by one column of the tree map model. Its type, name and values are all read from
 * the model for that column.
 */
public class DefaultTreeMapField<N, Column, Color, Font> extends AbstractTreeMapField<N, Column> {

    private final TreeMapModel model;
    private final Column index;


    public DefaultTreeMapField(TreeMapModel model, Column index) {
        this.model = model;
        this.index = index;
    }

    @Override
    public Class getType() {
        return model.getColumnClass(index);
    }

    @Override
    public String getName() {
        return model.getColumnName(index);
    }

    @Override
    public Object getValue(N node) {
        return model.getValueAt(node, index);
    }

    @Override
    public boolean isValid() {
        // A null column makes the field invalid. The other methods pass the column to the model
        // unchecked.
        return index != null;
    }

    @Override
    public String toString() {
        return getName();
    }

    @Override
    public Column getIndex() {
        return index;
    }

    @Override
    protected TreeMapModel getTreeMapModel() {
        return model;
    }

    public TreeMapFieldSettings<Color, Font> getSettings() {
        return model.getSettings().getFieldSettings(this);
    }

    /**
     * Two fields are equal when they are of the same class and refer to the same column index instance.
     *
     * @param object the object to which this field is to be compared.
     * @return <code>true</code> if <code>object</code> is a field of the same class with the same index
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to an instance of this class.
        if (object != null && this.getClass() == object.getClass()) {
            DefaultTreeMapField<N, Column, Color, Font> that = (DefaultTreeMapField<N, Column, Color, Font>) object;
            return this.index == that.index;
        }
        return false;
    }


    @Override
    public int hashCode() {
        // This agrees with equals, because fields with the identical index produce the same hash;
        // a null index hashes to 0.
        return java.util.Objects.hashCode(index);
    }
}
