/*
 * Groups a fill, a line and a marker attribute object, any of which may be null, and renders them
 * as a three-section debug string. The setters store whatever they are given, including null, and
 * the getters return the same objects. Nothing here copies or checks the attribute objects.
 */
package com.ralnoro.graphics.util.attrmap;

import com.ralnoro.graphics.applets.statgraph.sgchart.attrs.FillAttrs;
import com.ralnoro.graphics.applets.statgraph.sgchart.attrs.LineAttrs;
import com.ralnoro.graphics.applets.statgraph.sgchart.attrs.MarkerAttrs;

public class AttributeBundle {
	 private FillAttrs fillAttrs;
	  private LineAttrs lineAttrs;
	  private MarkerAttrs markerAttrs;

	  public FillAttrs getFillAttrs() {
	      return fillAttrs;
	  }

	  public void setFillAttrs(FillAttrs fillAttrs) {
	      this.fillAttrs = fillAttrs;
	  }

	  public LineAttrs getLineAttrs() {
	      return lineAttrs;
	  }

	  public void setLineAttrs(LineAttrs lineAttrs) {
	      this.lineAttrs = lineAttrs;
	  }

	  public MarkerAttrs getMarkerAttrs() {
	      return markerAttrs;
	  }

	  public void setMarkerAttrs(MarkerAttrs markerAttrs) {
	      this.markerAttrs = markerAttrs;
	  }


	  /**
	   * Each section is written as "Name=(...)" or "Name=null" and ends with a newline. A null
	   * color inside a present attribute object prints as the text "null" through string
	   * concatenation.
	   */
	  public String toString() {
	      StringBuffer sb = new StringBuffer();
	      sb.append("FillAttrs=");
	      if (fillAttrs != null) {
	          sb.append("(");
	          sb.append("color=" + fillAttrs.getColor() + " ");
	          sb.append("transparency=" + fillAttrs.getTransparency() + " ");
	          sb.append(")");
	      } else {
	          sb.append("null");
	      }
	      sb.append("\n");
	      // The line section reports the value of getWidth under the label "thickness", so the
	      // text differs from the getter's name.
	      sb.append("LineAttrs=");
	      if (lineAttrs != null) {
	          sb.append("(");
	          sb.append("color=" + lineAttrs.getColor() + " ");
	          sb.append("pattern=" + lineAttrs.getLinePattern() + " ");
	          sb.append("thickness=" + lineAttrs.getWidth() + " ");
	          sb.append(")");
	      } else {
	      	  sb.append("null");
	      }
	      sb.append("\n");
	      sb.append("MarkerAttrs=");
	      if (markerAttrs != null) {
	          sb.append("(");
	          sb.append("color=" + markerAttrs.getColor() + " ");
	          sb.append("symbol=" + markerAttrs.getShape() + " ");
	          sb.append("size=" + markerAttrs.getSize() + " ");
	          sb.append("weight=" + markerAttrs.getWeight() + " ");
	          sb.append(")");
	      } else {
	          sb.append("null");
	      }
	      sb.append("\n");
	      return sb.toString();
	  }
}
