package com.ralnoro.graphics.util.attrmap;

import com.ralnoro.graphics.styles.Style;

import java.util.Vector;

/**
 * Static utility class for aid in creating RangeColorMapper instances
 */
public class RangeColorMapperFactory {

	/**
	 * Returns null when the map is null or invalid, or when the bound ranges pass. Otherwise it
	 * returns the validation message.
	 */
	static public String validateMap(RangeAttributeMap rangeAttrMap, double min, double max) {
			if (rangeAttrMap != null) {
				if (rangeAttrMap.isValid()) {
					
					// bind ranges to the data min and the data max
					Vector<Range> dataRanges = new Vector<Range>();
					for (int i = 0; i < rangeAttrMap.size(); i++) {
						Range r = rangeAttrMap.getRange(i);
						// Binding is applied to a new Range built from each map range, not to the
						// map's own range object.
						Range dr = new Range(r);
						dr.bindToDataMinMax(min, max);
						dataRanges.add(dr);
					}
					
					return RangeAttributeMap.validateRanges(dataRanges);
				}
			}
		return null;
	}
	
	/**
	 * Get a new instance of a RangeColorMapper...
	 * Returns null if the map is null or invalid, or if its ranges are not valid
	 * once bound to the data min and max.
	 * 
	 * min and max are passed in as the min value and max value of the data this
	 * RangeColorMapper is instantiated for...
	 */
	static public RangeColorMapper getInstance(RangeAttributeMap rangeAttrMap, double min, double max, Style style) {
		
		if (rangeAttrMap != null) {
			if (rangeAttrMap.isValid()) {
				
				Vector<Range> dataRanges = new Vector<Range>();
				for (int i = 0; i < rangeAttrMap.size(); i++) {
					Range r = rangeAttrMap.getRange(i);
					Range dr = new Range(r);
					dr.bindToDataMinMax(min, max);
					dataRanges.add(dr);
				}
				
				// The mapper sorts this new vector in place, so the map's own range order is not
				// touched.
				if (RangeAttributeMap.isValid(dataRanges)) {

					return new RangeColorMapper(dataRanges, min, max, style, rangeAttrMap.getMissingColor(),
							rangeAttrMap.getOtherColor(), rangeAttrMap.getUnderflowColor(),
							rangeAttrMap.getOverflowColor());
				}
			}
		}

		return null;
	}
	
}
