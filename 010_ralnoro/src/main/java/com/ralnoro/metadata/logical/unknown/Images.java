/*
 * Supplies one shared 16-by-16 icon for the unknown type, painted in code as a gray square outline
 * around a bold question mark.
 */
package com.ralnoro.metadata.logical.unknown;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;

/** The icons of the unknown type. */
final class Images {
	private static final Icon UNKNOWN_16 = new Icon() {
		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(Color.GRAY);
			// drawRect covers width plus one pixels, so the outline runs from x+1 to x+14 and
			// leaves a one-pixel margin on each side.
			g.drawRect(x + 1, y + 1, 13, 13);
			g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 11));
			g.drawString("?", x + 5, y + 12);
		}

		public int getIconWidth() {
			return 16;
		}

		public int getIconHeight() {
			return 16;
		}
	};

	private Images() {
	}

	static Icon getUnknownIcon16() {
		return UNKNOWN_16;
	}
}
