/*
 * Groups the option enums used by the renderers with one helper that turns a format expression and
 * locale into a SASFormat, or null when it cannot.
 */
package com.ralnoro.graphics.util.gtk.render;

import com.ralnoro.text.SASFormat;

import java.util.Locale;

public class RendererUtil {

	public static enum Skin { PRESSED, SHEEN, CRISP, GLOSS, MATTE, NONE, SATIN, MODERN, CUSTOM }

	/**
	 * Blank or null expressions give null without a call; otherwise the trimmed expression is
	 * used, a null locale falls back to the default, and a RuntimeException from getInstance is
	 * printed to stderr and also gives null, so callers must check for null.
	 */
	public static SASFormat newSASFormat(String expr, Locale loc)
	{
		if (expr == null || expr.trim().length() == 0) {
			return null;
		}
		try {
			return SASFormat.getInstance(expr.trim(), loc==null? Locale.getDefault() : loc);
		}
		catch(RuntimeException re)
		{
			System.err.println(re.getMessage());
			return null;
		}
	}

	public static enum DataLabel { NONE, ID, SIZE, COLOR, AUTOMATIC,
	    CATEGORY, 
	    CATEGORY_PERCENT, 
	    CATEGORY_RESPONSE,
	    CATEGORY_RESPONSE_PERCENT,
	    HEIGHT, HEIGHT_PERCENT,
	    MEAN, 
	    PERCENT,
	    RESPONSE, 
	    RESPONSE_PERCENT, 
	    SUBPERCENT, 
	    SUM,  
	    WIDTH, WIDTH_PERCENT,
	    X, Y, EAST, WEST }

	public static enum GroupGapDimension { PIXEL, PERCENT }
	public static enum Placement { ARROW, BEST, DEFAULT, INSIDE_IF_FIT }
	public static enum Sort { NONE, ASCENDING, DESCENDING }

	public static enum KPIChartType { DIAL, TRAFFIC_LIGHT, BULLET, SLIDER, 
		SPEEDOMETER_FULL, SPEEDOMETER_HALF, SPEEDOMETER_QUARTER, SPEEDOMETER_FULL_NOLABEL }

	public static enum TileChartLayout { LAYOUT_STANDARD, LAYOUT_TOGGLE, LAYOUT_GEOGRAPHIC, LAYOUT_FLOW }

}
