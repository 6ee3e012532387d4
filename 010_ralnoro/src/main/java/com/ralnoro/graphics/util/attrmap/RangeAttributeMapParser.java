/*
 * Turns a "RangeAttrMap" DOM element into a RangeAttributeMap, returning either that map or a
 * localized error message, so callers must check which type came back. Each direct "AttrRange"
 * child whose minValue is Missing, Other, Under or Over sets that special color on the map. Any
 * other child becomes a Range with parsed min and max bounds and a color model. That model comes
 * from the rangeColorModel attribute or nested Colors/Value elements, is overridden by rangeColor,
 * and falls back to the style's default alternate color. Ranges are validated together only after
 * every child has been read.
 */
package com.ralnoro.graphics.util.attrmap;

import com.ralnoro.graphics.applets.statgraph.sgchart.attrs.ColorModel;
import com.ralnoro.graphics.styles.Style;

import java.awt.Color;
import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parser for an XML DOM corresponding to a AttributeRangeMap.
 */
public class RangeAttributeMapParser {
	
	/**
	 * Resource bundle key
	 */
	public static final String RB_KEY = "RangeAttributeMapParser.";
	
	/**
	 * Parse an AttributeRangeMap
	 * 
	 * @return the parsed map, or an error message string
	 */
	public static Object load(Element elem, Style graphStyle) {
		// Stays null when elem is null or its tag is not RangeAttrMap, so load returns null rather
		// than an error string in those cases.
		RangeAttributeMap rangeAttrMap = null;
		
		if (elem != null) {
			if ("RangeAttrMap".equals(elem.getTagName())) {
				String name = elem.getAttribute("name");
				rangeAttrMap = new RangeAttributeMap(name);
				
				// Only direct children are walked; text and comment nodes fail the Element check
				// and are skipped.
				for (Node node = elem.getFirstChild(); node != null; node = node.getNextSibling()) {
					if (node instanceof Element) {
						Element e = (Element) node;
						
						if ("AttrRange".equals(e.getTagName())) {
							ColorModel colorModel = null;
							boolean inclusive = true;
							
							// Parse min bound
							String minValue = e.getAttribute("minValue");
							if ("true".equalsIgnoreCase(e.getAttribute("minExclude"))) {
								inclusive =  false;
							}
							
							// For the special keywords only the first color of the parsed model is
							// used; with no rangeColor attribute the special color is left unset.
							if ("Missing".equalsIgnoreCase(minValue)) {
								Object o = parseRangeColor(e, graphStyle);
								if ((o != null) && (o instanceof String)) {
									return o.toString();
								}
								if ((o != null) && (o instanceof ColorModel)) {
									colorModel = (ColorModel)o;
								}
								if (colorModel != null && colorModel.getColors() != null) {
									rangeAttrMap.setMissingColor(colorModel.getColors()[0]);
								}
								
							} else if ("Other".equalsIgnoreCase(minValue)) {
								Object o = parseRangeColor(e, graphStyle);
								if ((o != null) && (o instanceof String)) {
									return o.toString();
								}
								if ((o != null) && (o instanceof ColorModel)) {
									colorModel = (ColorModel)o;
								}
								if (colorModel != null && colorModel.getColors() != null) {
									rangeAttrMap.setOtherColor(colorModel.getColors()[0]);
								}
								
							} else if ("Under".equalsIgnoreCase(minValue)) {
								Object o = parseRangeColor(e, graphStyle);
								if ((o != null) && (o instanceof String)) {
									return o.toString();
								}
								if ((o != null) && (o instanceof ColorModel)) {
									colorModel = (ColorModel)o;
								}
								if (colorModel != null && colorModel.getColors() != null) {
									rangeAttrMap.setUnderflowColor(colorModel.getColors()[0]);
								}
								
							} else if ("Over".equalsIgnoreCase(minValue)) {
								Object o = parseRangeColor(e, graphStyle);
								if ((o != null) && (o instanceof String)) {
									return o.toString();
								}
								if ((o != null) && (o instanceof ColorModel)) {
									colorModel = (ColorModel)o;
								}
								if (colorModel != null && colorModel.getColors() != null) {
									rangeAttrMap.setOverflowColor(colorModel.getColors()[0]);
								}
								
							} else {
								RangeBound min;
								// A bound is kept as a keyword if RangeBound accepts it, otherwise
								// parsed as a double, e.g. "2.5" gives 2.5, while "abc" returns
								// the InvalidRangeBound message formatted with "abc".
								if (RangeBound.isKeyword(minValue)) {
									min = new RangeBound(minValue, inclusive);
								}
								else {
									try {
										double d = Double.parseDouble(minValue);
										min = new RangeBound(d, inclusive);
									} catch (NumberFormatException nfe) {
										String s = RB.getStringResource(RB_KEY, "InvalidRangeBound.fmt.txt"); 
										return MessageFormat.format(s, minValue);
									}
								}
								
								// Parse max bound
								inclusive = true;
								// inclusive was reset just above because it still held the min
								// bound's exclusion flag.
								String maxValue = e.getAttribute("maxValue");
								if ("true".equalsIgnoreCase(e.getAttribute("maxExclude"))) {
									inclusive =  false;
								}
								RangeBound max;
								if (RangeBound.isKeyword(maxValue)) {
									max = new RangeBound(maxValue, inclusive);
								}
								else {
									try {
										double d = Double.parseDouble(maxValue);
										max = new RangeBound(d, inclusive);
									} catch (NumberFormatException nfe) {
										String s = RB.getStringResource(RB_KEY, "InvalidRangeBound.fmt.txt"); 
										return MessageFormat.format(s, maxValue);
									}
								}
								
								// parse ColorModel
								if (e.hasAttribute("rangeColorModel")) {
									colorModel = new ColorModel(e.getAttribute("rangeColorModel"));
								} else{
									// getElementsByTagName searches all descendants, and only the
									// first Colors element found is used; Value entries that do
									// not parse are dropped, and if none parse the model stays
									// null.
									NodeList colorsList = e.getElementsByTagName("Colors");
									
									if (colorsList != null && colorsList.getLength() > 0) {
										Element colorsElem = (Element) colorsList.item(0);
										NodeList colValues = colorsElem.getElementsByTagName("Value");
										
										if (colValues != null && colValues.getLength() > 0) {
											Vector<Color> cols = new Vector<Color>();
											for (int i = 0; i < colValues.getLength(); i++) {
												Element colValue = (Element) colValues.item(i);
												Color c = ParserUtils.parseColor(colValue.getTextContent(), graphStyle);
												if (c != null) {
													cols.add(c);
												}
											}
											
											if (cols.size() > 0) {
												colorModel = new ColorModel(cols.toArray(new Color[cols.size()]));
											}
										}
									}
								}
								
								// parse rangeColor - this overrides any color model/colors specified in previous step
								Object o = parseRangeColor(e, graphStyle);
								// An error from rangeColor aborts the whole load; a successful
								// rangeColor replaces any model built above.
								if ((o != null) && (o instanceof String)) {
									return o.toString();
								}
								if ((o != null) && (o instanceof ColorModel)) {
									colorModel = (ColorModel)o;
								}
								
									// if no color specs provided, then get the default range color for the current theme.
								if(colorModel == null)
									colorModel = new ColorModel(new Color[] {ParserUtils.parseColor("GraphDataStyleDefault:altColor", graphStyle)});
								
								if (min != null && max != null) {
									rangeAttrMap.addRange(new Range(min, max, colorModel));
								} else {
									return null;
								}
							}
						}
					}
				}
				
				// A single validation message for the collected ranges replaces the map as the
				// return value.
				String err = RangeAttributeMap.validateRanges(rangeAttrMap.getRanges());
				if(err != null){
					return err;
				}
			}
		}
		return rangeAttrMap;
	}
	
	/**
	 * Yields a one-color ColorModel, an error message String, or null when the rangeColor
	 * attribute is absent or empty.
	 */
	private static Object parseRangeColor(Element e, Style graphStyle) {
		ColorModel colorModel = null;
		
		// parse rangeColor
		String rangeCol = e.getAttribute("rangeColor");
		if (rangeCol != null && rangeCol.length() > 0) {
			// The prefix test ignores case; the keyword's length is cut off and every parenthesis
			// is removed, so "GradientStepper(c1,c2,5,2)" leaves "c1,c2,5,2".
			if (rangeCol.toUpperCase().startsWith("GRADIENTSTEPPER")) {
				String gsParams = rangeCol.substring("GradientStepper".length()).replace("(", "")
						.replace(")", "").trim();
				StringTokenizer st = new StringTokenizer(gsParams, ",");
				Vector<String> params = new Vector<String>();
				while (st.hasMoreTokens()) {
					String s = st.nextToken();
					params.add(s);
				}
				// Exactly four comma-separated tokens are required; StringTokenizer skips empty
				// tokens, so "c1,,c2" counts as two.
				if (params.size() != 4) {
					String s = RB.getStringResource(RB_KEY, "InvalidArgumentList.fmt.txt"); 
					return MessageFormat.format(s, rangeCol, "GradientStepper");
				}
				
				Color color1 = ParserUtils.parseColor(params.get(0), graphStyle);
				Color color2 = ParserUtils.parseColor(params.get(1), graphStyle);
				if (color1 == null) {
					String s = RB.getStringResource(RB_KEY, "InvalidColorSpecified.fmt.txt"); 
					return MessageFormat.format(s, params.get(0), "GradientStepper");
				}
				if (color2 == null) {
					String s = RB.getStringResource(RB_KEY, "InvalidColorSpecified.fmt.txt"); 
					return MessageFormat.format(s, params.get(1), "GradientStepper");
				}
				if (!ParserUtils.isInteger(params.get(2))) {
					String s = RB.getStringResource(RB_KEY, "InvalidNumberSteps.fmt.txt"); 
					return MessageFormat.format(s, params.get(2), "GradientStepper");
				}
				int numSteps = Integer.parseInt(params.get(2));
				if (!ParserUtils.isInteger(params.get(3))) {
					String s = RB.getStringResource(RB_KEY, "InvalidStep.fmt.txt"); 
					return MessageFormat.format(s, params.get(3), "GradientStepper");
				}
				int step = Integer.parseInt(params.get(3));
				// step must lie in 1..numSteps; e.g. 5 steps accepts 1 through 5, and 0 or 6 gives
				// InvalidStep.
				if (step <= 0 || step > numSteps) {
					String s = RB.getStringResource(RB_KEY, "InvalidStep.fmt.txt"); 
					return MessageFormat.format(s, params.get(3), "GradientStepper");
				}
				// Treats steps as values on [1, numSteps] over a two-color ramp: with 5 steps and
				// step 3 the normalized value is (3-1)/(5-1)=0.5, halfway between color1 and
				// color2; step 1 gives color1 and step numSteps gives color2.
				Color color = RangeColorMapper.getMappedColor(new Color[] { color1, color2 }, 1.0, numSteps, step);
				colorModel = new ColorModel(new Color[] { color });
			} else {
				Color color = ParserUtils.parseColor(rangeCol, graphStyle);
				if (color == null) {
					String s = RB.getStringResource(RB_KEY, "InvalidColorSpecified.fmt.txt"); 
					// This message is formatted with the color text only, unlike the gradient
					// errors, which also pass the keyword.
					return MessageFormat.format(s, rangeCol);
				}
				colorModel = new ColorModel(new Color[] { color });
			}
		}
		return colorModel;
	}
}
