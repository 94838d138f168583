/*
 * Wraps a combo box in a layer whose UI sets rendering hints before painting, and forwards model,
 * item, selection and action calls to the wrapped view. It prefers the JYComboBox component and
 * uses a plain JComboBox when that cannot be built.
 */
package com.daltevex.swing;

import com.daltevex.crossplatform.swing.MJComponent;

import de.javasoft.combobox.JYComboBox;

import java.awt.Graphics;
import java.awt.event.ActionListener;
import java.beans.BeanProperty;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * JComboBox with some aesthetic preferences
 */
public class MComboBox<E> extends MLayer<JComboBox<E>> {

    public MComboBox() {
        // Catching Throwable also covers linkage errors raised when the combo box library is
        // absent at runtime.
        try {
            // Falls back to a plain JComboBox if JYComboBox cannot be created
            setView(new JYComboBox());
        } catch (Throwable e) {
            e.printStackTrace();
            setView(new JComboBox<E>());
        }
        // The layer UI must be installed after the view is set so that painting the view goes
        // through it.
        setUI(new ComboBoxLayerUI<E>());
    }

    public MComboBox(E items[]) {
        try {
            // Falls back to a plain JComboBox if JYComboBox cannot be created
            setView(new JYComboBox(items));
        } catch (Throwable e) {
            e.printStackTrace();
            setView(new JComboBox<E>(items));
        }
        setUI(new ComboBoxLayerUI<E>());
    }

    // --- JComboBox ----------------------------------------------
    @BeanProperty(description = "Model that the combo box uses to get data to display.")
    public void setModel(ComboBoxModel<E> model) {
        getView().setModel(model);
    }

    public void addItem(E item) {
        getView().addItem(item);
    }

    public Object getSelectedItem() {
        // Returns Object, as JComboBox does, so callers must cast to the item type.
        return getView().getSelectedItem();
    }

    public void addActionListener(ActionListener l) {
        getView().addActionListener(l);
    }

    // --- UI ----------------------------------------------
    private static class ComboBoxLayerUI<E> extends LayerUI<JComboBox<E>> {

        @Override
        public void paint(Graphics g, JComponent c) {
            // Hints are applied to the shared Graphics before the default layer painting, so the
            // wrapped view draws with them.
            MJComponent.configureRenderingHints(g);
            super.paint(g, c);
        }
    }
}
