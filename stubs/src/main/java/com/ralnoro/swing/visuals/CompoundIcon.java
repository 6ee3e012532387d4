/*
 * Stand-in for the platform's Swing library (outside code that cannot be had): icons painted side
 * by side, left to right (or right to left); a negative gap makes them overlap.
 */
package com.ralnoro.swing.visuals;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class CompoundIcon implements Icon {
    private final Icon[] m_icons;
    private int m_gap;
    private boolean m_reverse;

    public CompoundIcon(Icon[] icons) {
        m_icons = icons.clone();
    }

    public void setIconGap(int gap) {
        m_gap = gap;
    }

    /** Paints the last icon first (so the first one ends on top). */
    public void setReverseOrder(boolean reverse) {
        m_reverse = reverse;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        int[] xs = new int[m_icons.length];
        int pos = x;
        for (int i = 0; i < m_icons.length; i++)
            if (m_icons[i] != null) {
                xs[i] = pos;
                pos += m_icons[i].getIconWidth() + m_gap;
            }
        int height = getIconHeight();
        for (int k = 0; k < m_icons.length; k++) {
            int i = m_reverse ? m_icons.length - 1 - k : k;
            if (m_icons[i] != null)
                m_icons[i].paintIcon(c, g, xs[i], y + (height - m_icons[i].getIconHeight()) / 2);
        }
    }

    public int getIconWidth() {
        int w = 0, n = 0;
        for (Icon i : m_icons)
            if (i != null) {
                w += i.getIconWidth();
                n++;
            }
        return Math.max(0, w + (n > 1 ? (n - 1) * m_gap : 0));
    }

    public int getIconHeight() {
        int h = 0;
        for (Icon i : m_icons)
            if (i != null)
                h = Math.max(h, i.getIconHeight());
        return h;
    }
}
