/*
 * Builds a CategorizationAttributeMap from a DOM element whose tag is CategorizationAttrMap,
 * copying its name and optional type, LEVELS, INTERVAL, NUMDEV and PALETTE attributes into the
 * map's setters. A null element or any other tag yields null. Attribute names must match in case
 * exactly, as XML requires.
 */
package com.ralnoro.graphics.util.attrmap;

import com.ralnoro.graphics.styles.Style;

import org.w3c.dom.Element;

public class CategorizationAttributeMapParser  {

	 public static final String RB_KEY = "CategorizationAttributeMapParser.";
	  /**
     * Creates a categorization attribute map from the specified XML document element.
     * @param elem   The given XML document element.
     * @return A categorization attribute map.
     */
	 public static Object load(Element elem, Style graphStyle) {
		 	CategorizationAttributeMap categorizationAttrMap = null;
	        if (elem != null) {
	            if ("CategorizationAttrMap".equals(elem.getTagName())) {
	            	// A missing name attribute gives an empty string from getAttribute, not null,
	            	// so the map's name is then "".
	            	String name = elem.getAttribute("name");
	            	categorizationAttrMap = new CategorizationAttributeMap(name);
		            String typeString = elem.getAttribute("type");
	            	// DOM getAttribute returns an empty string for an absent attribute, so this
	            	// length check keeps the map's default instead of passing an empty value on.
	            	if (typeString.length() > 0) {
		                categorizationAttrMap.setType(typeString);
		            }
	            	String numLevelsString = elem.getAttribute("LEVELS");
	            	if (numLevelsString.length() > 0) {
		                // For example, LEVELS="5" sets the level count to 5, while a missing
		                // LEVELS keeps the default of 3. Non-numeric text makes Integer.valueOf
		                // throw a NumberFormatException out of load.
		                categorizationAttrMap.setNumLevels(Integer.valueOf(numLevelsString).intValue());
		            }
	            	String intervalString = elem.getAttribute("INTERVAL");
	            	if (intervalString.length() > 0) {
		                categorizationAttrMap.setInterval(Integer.valueOf(intervalString).intValue());
		            }
	            	String numDevString = elem.getAttribute("NUMDEV");
	            	if (numDevString.length() > 0) {
		                categorizationAttrMap.setNumDev(Integer.valueOf(numDevString).intValue());
		            }
	            	String paletteString = elem.getAttribute("PALETTE");
	            	if (paletteString.length() > 0) {
		                // An unknown palette string reaches the setter but is dropped there,
		                // leaving RAMP.
		                categorizationAttrMap.setPalette(paletteString);
		            }
	            }
	        }
	        return categorizationAttrMap;
	    }
}
