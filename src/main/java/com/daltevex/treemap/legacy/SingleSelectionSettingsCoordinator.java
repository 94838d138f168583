/*
 * Keeps one settings property and a single-selection model in step in both directions. A
 * properties listener pushes the value from get() into the selection whenever the named property
 * changes. A selection listener passes each new selection to set(), and the constructor finally
 * copies the current setting into the selection. Subclasses decide through get and set how the
 * property is read and written.
 */
package com.daltevex.treemap.legacy;

import com.daltevex.common.properties.PropertiesListener;
import com.daltevex.common.properties.PropertyEvent;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.common.selection.SingleSelectionEvent;
import com.daltevex.common.selection.SingleSelectionListener;
import com.daltevex.treemap.TreeMapFieldSettings;
import com.daltevex.treemap.TreeMapSettings;

public abstract class SingleSelectionSettingsCoordinator<T> {
    public SingleSelectionSettingsCoordinator(final TreeMapSettings settings, final String property, final MutableSingleSelection<T> selection) {
        settings.getProperties().addPropertiesListener(
                new PropertiesListener() {
                    @Override
                    public void propertyChanged(Object name, PropertyEvent event) {
                        // Changes to any other property are ignored.
                        if (property.equals(name)) {
                            selection.setSelected(get());
                        }
                    }
                }
        );
        selection.addSingleSelectionListener(new SingleSelectionListener<T>() {
            @Override
            public void selectionChanged(SingleSelectionEvent<T> event) {
                set(event.getModel().getSelected());
            }
        });

        // This runs after both listeners exist, so the selection listener may also call set with
        // the value just read.
        selection.setSelected(get());
    }

    /**
     * Same wiring for per-field settings; only the settings type differs.
     */
    public SingleSelectionSettingsCoordinator(final TreeMapFieldSettings settings, final String property, final MutableSingleSelection<T> selection) {
        settings.getProperties().addPropertiesListener(
                new PropertiesListener() {
                    @Override
                    public void propertyChanged(Object name, PropertyEvent event) {
                        if (property.equals(name)) {
                            selection.setSelected(get());
                        }
                    }
                }
        );
        selection.addSingleSelectionListener(new SingleSelectionListener<T>() {
            @Override
            public void selectionChanged(SingleSelectionEvent<T> event) {
                set(event.getModel().getSelected());
            }
        });

        selection.setSelected(get());
    }

    public abstract T get();
    public abstract void set(T newValue);
}
