/*
 * Wraps a switch button in a layer whose UI sets rendering hints before painting, and falls back
 * to a plain JCheckBox.
 */
package com.daltevex.swing;

import com.daltevex.crossplatform.swing.MJComponent;

import de.javasoft.switchbutton.JYSwitchButton;

import java.awt.Graphics;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

/**
 * JYSwitchButton with some aesthetic preferences
 */
public class MSwitchButton extends MLayer<JCheckBox> {

    public MSwitchButton() {
        try {
            // Falls back to a plain JCheckBox if JYSwitchButton cannot be created
            setView(new JYSwitchButton());
        } catch (Throwable e) {
            e.printStackTrace();
            setView(new JCheckBox());
        }
        setUI(new SwitchButtonLayerUI<JCheckBox>());
    }

    // --- UI ----------------------------------------------
    private static class SwitchButtonLayerUI<E> extends LayerUI<JCheckBox> {

        @Override
        public void paint(Graphics g, JComponent c) {
            // Sets the hints first so the view and its children paint with them.
            MJComponent.configureRenderingHints(g);
            super.paint(g, c);
        }
    }

}
