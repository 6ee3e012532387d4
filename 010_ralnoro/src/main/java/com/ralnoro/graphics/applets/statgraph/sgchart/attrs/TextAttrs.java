/*
 * Holds a font and an alternate color on top of the inherited color attribute. The font starts
 * null and the alternate color starts as black.
 */
package com.ralnoro.graphics.applets.statgraph.sgchart.attrs;

import java.awt.Color;
import java.awt.Font;

public class TextAttrs extends ColorAttr {
	 private Font font;
	 private Color altColor = Color.black;

	 public Font getFont() {
	     return this.font;
	  }

	  /**
	   * A null argument is ignored, so once a font is set this setter cannot clear it back to
	   * null.
	   */
	  public void setFont(Font aFont) {
	     if (aFont != null)
	           this.font = aFont;
	  }

	  public Color getAltColor() {
	      return altColor;
	  }

	 public void setAltColor(Color aColor) {
	      this.altColor = aColor;
	 }
}
