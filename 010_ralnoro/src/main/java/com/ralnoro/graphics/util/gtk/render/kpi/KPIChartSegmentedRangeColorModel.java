/*
 * Keeps a KPI chart's segment boundaries with a color per segment, an optional active color set
 * and colors for values below and above the range. The constructors fill in a default palette when
 * no segment colors are given and pass the arrays through Util.copyOf. The getters return the
 * result of Util.copyOf, while the setters keep the array they are given. apply takes the range
 * and both color arrays from another model through its getters.
 */
package com.ralnoro.graphics.util.gtk.render.kpi;

import com.ralnoro.graphics.util.gtk.Util;

import java.awt.Color;

public class KPIChartSegmentedRangeColorModel {
	private double[] segmentedRange;
	private boolean boundaryInHigherSegment = true;
	private Color[] segmentColors;
	private Color[] activeSegmentColors;
	private Color underFlowColor;
	private Color overFlowColor;

	public KPIChartSegmentedRangeColorModel(double[] segmentedRange, boolean boundaryInHigherSegment,
			Color[] segmentColors, Color[] activeSegmentColors, Color underFlowColor, Color overFlowColor) {
		// Chaining runs first and leaves the underflow and overflow colors null, which is where
		// the four-argument constructor leaves them.
		this(segmentedRange, boundaryInHigherSegment, segmentColors, activeSegmentColors);
		this.underFlowColor = underFlowColor;
		this.overFlowColor = overFlowColor;
	}

	public KPIChartSegmentedRangeColorModel(double[] segmentedRange, boolean boundaryInHigherSegment,
			Color[] segmentColors, Color[] activeSegmentColors) {
		// if no colors sent then populate default segmentColors
		if (segmentColors == null) {
			// Boundaries mark segment edges, so n+1 values give n segments; for example, four
			// boundaries give three segments colored red, yellow, green. segmentedRange must be
			// non-null here, since its length is read.
			int numColors = segmentedRange.length - 1;
			Color neutralGrey = new Color(178, 178, 178);
			Color red = new Color(208, 105, 89);
			Color orange = new Color(225, 160, 93);
			Color yellow = new Color(241, 220, 99);
			Color lightGreen = new Color(189, 205, 95);
			Color green = new Color(132, 175, 91);
			segmentColors = new Color[numColors];
			if (numColors == 2) {
				segmentColors = new Color[] { red, green };
			} else if (numColors == 3) {
				segmentColors = new Color[] { red, yellow, green };
			} else if (numColors == 4) {
				segmentColors = new Color[] { red, orange, lightGreen, green };
			} else if (numColors == 5) {
				segmentColors = new Color[] { red, orange, yellow, lightGreen, green };
			} else {
				// Counts without a palette, such as one segment or six, get neutral grey in every
				// segment.
				for (int k = 0; k < numColors; k++) {
					segmentColors[k] = neutralGrey;
				}
			}
		}
		this.segmentedRange = Util.copyOf(segmentedRange);
		this.boundaryInHigherSegment = boundaryInHigherSegment;
		this.segmentColors = Util.copyOf(segmentColors);
		this.activeSegmentColors = Util.copyOf(activeSegmentColors);
	}

	public double[] getSegmentedRange() {
		return Util.copyOf(this.segmentedRange);
	}

	public void setSegmentedRange(double[] value) {
		this.segmentedRange = value;
	}

	public boolean isBoundaryInHigherSegment() {
		return this.boundaryInHigherSegment;
	}

	public void setBoundaryInHigherSegment(boolean value) {
		this.boundaryInHigherSegment = value;
	}

	public Color[] getSegmentColors() {
		return Util.copyOf(this.segmentColors);
	}

	public void setSegmentColors(Color[] value) {
		this.segmentColors = value;
	}

	public Color[] getActiveSegmentColors() {
		return Util.copyOf(this.activeSegmentColors);
	}

	public void setActiveSegmentColors(Color[] value) {
		this.activeSegmentColors = value;
	}

	/**
	 * The underflow and overflow colors are not taken from o and stay as they were.
	 */
	public void apply(KPIChartSegmentedRangeColorModel o) {
		this.segmentedRange = o.getSegmentedRange();
		this.boundaryInHigherSegment = o.isBoundaryInHigherSegment();
		this.activeSegmentColors = o.getActiveSegmentColors();
		this.segmentColors = o.getSegmentColors();
	}

	public Color getUnderflowColor() {
		return this.underFlowColor;
	}

	public void setUnderflowColor(Color value) {
		this.underFlowColor = value;
	}

	public Color getOverflowColor() {
		return this.overFlowColor;
	}

	public void setOverflowColor(Color value) {
		this.overFlowColor = value;
	}
}
