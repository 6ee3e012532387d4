package com.ralnoro.graphics.util.attrmap;

import com.ralnoro.graphics.applets.statgraph.sgchart.attrs.ColorModel;
import com.ralnoro.graphics.styles.Style;
import com.ralnoro.graphics.styles.StyleCollection;

import java.awt.Color;
import java.util.Vector;

/**
 * Maps data values to colors using a set of ranges.
 * 
 * dataMin and dataMax are used to create ranges above and below the specified
 * ranges; these fill in the space between the data min/max and the specified
 * ranges, and are colored with the Overflow or Underflow colors.
 */

public class RangeColorMapper {
	
	private double dataMin = Double.NaN;
	private double dataMax = Double.NaN;
	
	private Style style = null;
	
	private Vector<Range> ranges = null;
	
	public static final int MERGED_RANGE = 1;
	public static final int DATA_RANGE = 2;
	public static final int ATTR_MAP_RANGE = 3;
	
	private Color missingColor = null;
	private Color otherColor = null;
	private Color underflowColor = null;
	private Color overflowColor = null;
	
	/**
	 * Colors set by the attribute map. Null means the style's contrast color is used instead.
	 */
	private Color attrMapMissingColor = null;
	private Color attrMapOtherColor = null;
	private Color attrMapUnderflowColor = null;
	private Color attrMapOverflowColor = null;

	/**
	 * The given vector is kept and sorted in place, so the caller's vector is reordered.
	 */
	RangeColorMapper(Vector<Range> ranges, double min, double max, Style style, Color mColor, Color oColor, Color uColor, Color ovColor) {
		this.ranges = ranges;
		dataMin = min;
		dataMax = max;
		
		// getMappedColor and getFullRanges depend on this ascending order to find the first and
		// last ranges.
		orderRanges();  // order by the min bound of each range
										
		attrMapMissingColor = mColor;
		attrMapOtherColor = oColor;
		attrMapUnderflowColor = uColor;
		attrMapOverflowColor = ovColor;
		
		applyStyle(style);	
	}
	
	// order the ranges by the min bound values
	private void orderRanges(){
		// Exchange sort on min values. Equal mins are never swapped, and a NaN min never compares
		// greater.
		for(int i =0;i<ranges.size()-1; i++){
			for(int j=i+1; j<ranges.size(); j++){
				Range r1 = ranges.get(i);
				Range r2 = ranges.get(j);
				if(r1.getMin().getValue() > r2.getMin().getValue()){
					// j is removed before i; since j > i, index i still points at r1.
					ranges.remove(j);
					ranges.remove(i);
					ranges.insertElementAt(r2, i);
					ranges.insertElementAt(r1, j);
				}
			}
		}
	}
	
	/**
	 * Change the style associated with this RangeColorMapper, which is
	 * used by the Over, Under, Missing, etc. keywords.
	 */
	public void applyStyle(Style style) {
		// With a null style nothing is resolved, so the effective colors keep their earlier
		// values, null at first, even if map overrides were given.
		if((ranges == null) || (style == null)){
			return;
		}
		
		this.style = style;
		for (int i = 0; i < ranges.size(); i++) {
			ranges.get(i).applyStyle(style);
		}
		if(attrMapMissingColor != null){
			missingColor = attrMapMissingColor;
		} else {
			missingColor =  style.getDataStyleElement("Missing").getContrastColor();
		}
		if(attrMapOtherColor != null){
			otherColor = attrMapOtherColor;
		} else {
			otherColor =  style.getDataStyleElement("Other").getContrastColor();
		}
		
		if(attrMapUnderflowColor != null){
			underflowColor = attrMapUnderflowColor;
		} else {
			underflowColor = style.getDataStyleElement("Underflow").getContrastColor();
		}
		if(attrMapOverflowColor != null){
			overflowColor = attrMapOverflowColor;
		} else {
			overflowColor = style.getDataStyleElement("Overflow").getContrastColor();
		}
	}
	
	/**
	 * Get the color mapped to the given value
	 */
	public Color getMappedColor(double value) {
		    // if the value is missing, return the missing color
		    if ( Double.isNaN(value)){
			    return missingColor;
		    }
		
			// run through the ranges in order
		    // return the color of the range that contains the value; 
		    //		at the endpoints when we hit an overflow or underflow return the overflow/underflow colors
		    // otherwise return the 'other' color
		    for(int i =0; i < ranges.size(); i++){
		    	Range r = ranges.get(i);
		    	// Underflow is only tested against the first range's min value, and overflow only
		    	// against the last range's max, without regard to inclusion. Values in gaps, or on
		    	// an excluded boundary, fall through to the other color.
		    	if(i==0 && value < r.getMin().getValue()){
		    		return underflowColor;
		    	}
		    	if( (i == ranges.size()-1) && (value > r.getMax().getValue())){
		    		return overflowColor;
		    	}
		    	
		    	if(r.contains(value)){
		    		// The value is spread across this range's own min..max, not the data range.
		    		return getMappedColor(r.getColorModel().getColors(), r.getMin().getValue(), r.getMax().getValue(), value);
		    	}
		    }
		    
		    // if we get here, return the other color
			return otherColor;
	}

	/**
	 * Map the given value into the range of colors by segmented normalization.
	 */
	public static Color getMappedColor(Color[] colorList, double min, double max, double value) {
		// sanity checks
		if (colorList == null || colorList.length < 1) {
			// Null is returned for no colors, for min > max, or for a value outside min..max.
			return null;
		}

		if (min > max) {
			return null;
		}

		if (value < min || value > max) {
			return null;
		}

		// special cases...

		// case 1: only one color in the color list
		if (colorList.length == 1) {
			return colorList[0];
		}

		// case 2: see if the value is equal to the min or max, and if so return the first and last color respectively.
		if (value == min) {
			return colorList[0];
		}
		if (value == max) {
			return colorList[colorList.length - 1];
		}

		// we have at least two colors, and the value is in the min..max range...

		// case 3, two or more colors (colorList.length>=2)
		// use the colorList.length colors in the color ramp to generate len-1 equal segments;
		// map the value to the appropriate segment, then normalize the value to [0..1] for that
		// segment and use it to interpolate between the colors

		int numSegments = colorList.length - 1; // number of segments is length-1
		double normalizedValue = (value - min) / (max - min); // normalize the data to be in [0 ..1] range

		// The value is below max here, so segment stays below numSegments and segment + 1 is a
		// valid index. Example: 5 colors over 0..1, value 0.6 gives 4 segments, segment 2 spanning
		// 0.5..0.75, and 0.4 of the way from colorList[2] to colorList[3].
		int segment = (int) (normalizedValue * numSegments); // value in 0..(num segments-1)
		double segmentMin = 1.0 * segment / numSegments;
		double segmentMax = 1.0 * (segment + 1) / numSegments;
		double segmentNormalizedValue = (normalizedValue - segmentMin) / (segmentMax - segmentMin);
		return interpolateColor(segmentNormalizedValue, colorList[segment], colorList[segment + 1]);
	}

	/**
	 * Interpolate between two colors
	 */
	public static Color interpolateColor(double value, Color c1, Color c2) {
		
		// Clamping keeps every component within its two endpoints, which Color requires to be
		// 0..255. The cast truncates toward zero: red 255 to 0 at 0.5 gives 255 + (int)(-127.5) =
		// 128.
		value = Math.min(1.0, Math.max(0.0, value) );
		
		int r = c1.getRed() + (int) (value * (c2.getRed() - c1.getRed()) );
		int g = c1.getGreen() + (int) (value * (c2.getGreen() - c1.getGreen()) );
		int b = c1.getBlue() + (int) (value * (c2.getBlue() - c1.getBlue()) );
		int alpha  = c1.getAlpha() + (int) (value * (c2.getAlpha() - c1.getAlpha()) );
		
		return new Color(r, g, b, alpha);
	}
	
	/**
	 * Get an array of ranges (full ranges) that fills from the data minvalue to the data max value, including the
	 * overflow and underflow ranges. The minvalue is the defined range minvalue or datamin, whichever is smaller; and
	 * the maxvalue is defined range maxvalue or datamax, whichever is larger...
	 * 
	 * @param transparency Transparency (0.0 to 1.0).
	 * @return Array of ranges, sorted by ascending minimum values.
	 */

	public Range[] getFullRanges(double transparency) {
		Vector<Range> dr = new Vector<Range>();
		// Needs at least one range; Vector.get throws on an empty vector.
		Range first = ranges.get(0);
		Range last = ranges.get(ranges.size() - 1);

		int cmp1 = first.getMin().compareTo(dataMin);
		int cmp2 = last.getMax().compareTo(dataMax);

		ColorModel otherCM = new ColorModel(new Color[] { otherColor }, transparency);

		if (cmp1 > 0) {
			// The fill ends with the opposite inclusion of the first min, so the boundary value
			// belongs to exactly one of the two ranges; for example, [10 gives an underflow up to
			// 10 exclusive.
			dr.add(new Range(new RangeBound(dataMin, true),
					new RangeBound(first.getMin().getValue(), !first.getMin().isInclusive()),

					new ColorModel(new Color[] { underflowColor }, transparency)));
		}

		for (int i = 0; i < ranges.size(); i++) {
			Range r = ranges.get(i);
			// New ranges carry the transparency, and the mapper's own ranges are left unchanged.
			ColorModel cm = new ColorModel(r.getColorModel().getColors(), transparency);
			Range newRange = new Range(r.getMin(), r.getMax(), cm);
			dr.add(newRange);

			if (i < ranges.size() - 1) {
				Range r2 = ranges.get(i + 1);

				// Exact double comparison. Any gap is filled with the other color, and both ends
				// flip inclusion as above.
				if (r.getMax().getValue() != r2.getMin().getValue()) { // not continuous; so gap between current range (may
																						// be a degenerate range...) and the next; fill in with the other color...
					dr.add(new Range(
							new RangeBound(r.getMax().getValue(), !r.getMax().isInclusive()), 
							new RangeBound(r2.getMin().getValue(), !r2.getMin().isInclusive()), otherCM));
				}
			}
		}

		if (cmp2 < 0) {
			dr.add(new Range(new RangeBound(last.getMax().getValue(), !last.getMax().isInclusive()),
					new RangeBound(dataMax, true),
					new ColorModel(new Color[] { overflowColor }, transparency)));
		}
		
		return dr.toArray(new Range[dr.size()]);
	}
	
	public static void main(String[] args) {
	}
	
	private static void test1() {
		// Test1: one range, 0 to 1, color ramp = white, yellow, orange, red, magenta

		RangeBound min = new RangeBound(0.0, true);
		RangeBound max = new RangeBound(1.0, true);
		ColorModel cm = new ColorModel(new Color[] { Color.white, Color.yellow, Color.orange,
											Color.red, Color.magenta });
		Range r1 = new Range(min, max, cm);
		Vector<Range> ranges = new Vector<Range>();
		ranges.add(r1);

		StyleCollection sc = new StyleCollection(new String[] { "Default" });
		Style style = sc.getStyle("Default");
		RangeColorMapper rcm = new RangeColorMapper(ranges, 0.0, 1.0, style, null, null, null, null);
	
		double[] vals = { 0.0, 0.25, 0.5, 0.75, 1.0 };
		for (int i = 0; i < vals.length; i++) {
			System.out.println("Value = " + vals[i] + " color = " +
									rcm.getMappedColor(vals[i]));
		}
	}
	
	private static void test2() {
		// Test 2: 4 ranges, 0-10, 10-30, 30-60, 60-100; 
		// 		colors = white, yellow, orange, red, magenta
		
		double[] breaks = { 0.0, 10.0, 30.0, 60.0, 100.0 };
		Color[] colors = { Color.white, Color.yellow, Color.orange, Color.red,
															Color.magenta };
		Vector<Range> ranges = new Vector<Range>();
		for (int i = 0; i < breaks.length - 1; i++) {
			ColorModel cm = new ColorModel(new Color[] { colors[i] });
			Range r = new Range(new RangeBound(breaks[i], true), new RangeBound(
									breaks[i + 1], (i == breaks.length - 2)), cm);
			ranges.add(r);
		}

		StyleCollection sc = new StyleCollection(new String[] { "Default" });
		Style style = sc.getStyle("Default");
		RangeColorMapper rcm = new RangeColorMapper(ranges, 0.0, 100.0, style, null, null, null, null);
	
		double[] vals = { 0.0, 5.0, 10.0, 20.0, 30.0, 40.0, 50.0, 60.0, 70.0,
												80.0, 90.0, 100.0 };
		for (int i = 0; i < vals.length; i++) {
			System.out.println("Value = " + vals[i] + " color = " +
									rcm.getMappedColor(vals[i]));
		}
	}
	
	private static void test3(){
		// test  3: 1 range: [0,0]; color ramp = white, yellow, orange, red, magenta
		
		RangeBound min = new RangeBound(0.0, true);
		RangeBound max = new RangeBound(0.0, true);
		ColorModel cm = new ColorModel(new Color[] { Color.white, Color.yellow, Color.orange,
											Color.red, Color.magenta });
		Range r1 = new Range(min, max, cm);
		Vector<Range> ranges = new Vector<Range>();
		ranges.add(r1);

		StyleCollection sc = new StyleCollection(new String[] { "Default" });
		Style style = sc.getStyle("Default");
		RangeColorMapper rcm = new RangeColorMapper(ranges, 0.0, 1.0, style, null, null, null, null);
	
		double[] vals = { 0.0};
		for (int i = 0; i < vals.length; i++) {
			System.out.println("Value = " + vals[i] + " color = " +
									rcm.getMappedColor(vals[i]));
		}
	}
		
}
