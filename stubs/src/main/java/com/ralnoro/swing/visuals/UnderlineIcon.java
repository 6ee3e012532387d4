/*
 * Stand-in for the platform's link underline (outside code that cannot be had): an icon that draws a line
 * under a link-style button's text, shown on rollover only unless drawn always.
 */
package com.ralnoro.swing.visuals;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.Icon;

public class UnderlineIcon implements Icon {
    private final boolean m_rollover;

    /** true: the rollover icon, which draws the underline. */
    public UnderlineIcon(boolean rollover) {
        m_rollover = rollover;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (!m_rollover || !(c instanceof AbstractButton))
            return;
        AbstractButton b = (AbstractButton) c;
        int w = b.getFontMetrics(b.getFont()).stringWidth(b.getText());
        int base = b.getHeight() - b.getInsets().bottom - 2;
        g.setColor(b.getForeground());
        g.drawLine(x + getIconWidth() + b.getIconTextGap(), base, x + getIconWidth() + b.getIconTextGap() + w, base);
    }

    public int getIconWidth() {
        return 0;
    }

    public int getIconHeight() {
        return 0;
    }
}
