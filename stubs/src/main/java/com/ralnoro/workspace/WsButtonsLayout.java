/*
 * Stand-in for the console's button-row layout (outside platform code that cannot be had): buttons of equal
 * size in a right-aligned row.
 */
package com.ralnoro.workspace;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class WsButtonsLayout implements LayoutManager {
    private static final int GAP = 6;

    public WsButtonsLayout() {
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    private Dimension cell(Container parent) {
        Dimension d = new Dimension();
        for (Component c : parent.getComponents()) {
            Dimension p = c.getPreferredSize();
            d.width = Math.max(d.width, p.width);
            d.height = Math.max(d.height, p.height);
        }
        return d;
    }

    public Dimension preferredLayoutSize(Container parent) {
        Dimension c = cell(parent);
        Insets in = parent.getInsets();
        int n = parent.getComponentCount();
        return new Dimension(in.left + in.right + n * c.width + Math.max(0, n - 1) * GAP, in.top + in.bottom + c.height);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        Dimension c = cell(parent);
        Insets in = parent.getInsets();
        int n = parent.getComponentCount();
        int x = parent.getWidth() - in.right - (n * c.width + Math.max(0, n - 1) * GAP);
        for (Component comp : parent.getComponents()) {
            comp.setBounds(x, in.top, c.width, c.height);
            x += c.width + GAP;
        }
    }
}
