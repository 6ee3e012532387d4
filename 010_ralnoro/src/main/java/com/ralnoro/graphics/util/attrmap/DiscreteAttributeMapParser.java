/*
 * Builds a DiscreteAttributeMap from a "DiscreteAttrMap" DOM element and returns either the map or
 * a formatted error string, so callers must check the type of the returned Object. load walks the
 * element's direct AttrValue children. For each one it calls parseAttrs to build an
 * AttributeBundle, then either stores it as the "other" bundle or pairs it with the values
 * collected by parseValuesList. parseAttrs layers fill, line and marker settings: first from a
 * named graph style merged over GraphDataStyleDefault, then from child FillAttrs, LineAttrs and
 * MarkerAttrs elements, which override the style. Sizes pass through ParserUtils for pixel
 * conversion and DPI and size scaling.
 */
package com.ralnoro.graphics.util.attrmap;

import com.ralnoro.graphics.applets.statgraph.sgchart.attrs.FillAttrs;
import com.ralnoro.graphics.applets.statgraph.sgchart.attrs.LineAttrs;
import com.ralnoro.graphics.applets.statgraph.sgchart.attrs.MarkerAttrs;
import com.ralnoro.graphics.styles.DataStyleElement;
import com.ralnoro.graphics.styles.MarkerStyleElement;
import com.ralnoro.graphics.styles.Style;
import com.ralnoro.graphics.util.Markers;

import java.awt.Color;
import java.text.MessageFormat;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DiscreteAttributeMapParser {
  public static final String RB_KEY = "DiscreteAttributeMapParser.";

  /**
   * Returns null when elem is null or has another tag name, a String message on the first error,
   * and the filled map otherwise. Parsing stops at the first error, and the partly filled map is
   * dropped.
   */
  public static Object load(Element elem, Style graphStyle,
      int containerWidth, int containerHeight,
      int DPI, double dpiScaleFactor, double sizeScaleFactor) {
    
    DiscreteAttributeMap attrMap = null;
    
    if (elem != null && "DiscreteAttrMap".equals(elem.getTagName())) {
      String name = elem.getAttribute("name");
            
      boolean ignoreCase = false;      
      // ignoreCase is true only for the literal "true" in any letter case; an absent attribute or
      // any other value leaves it false.
      if (elem.hasAttribute("ignoreCase")) {
        ignoreCase = "true".equalsIgnoreCase(elem.getAttribute("ignoreCase"));
      } 
      attrMap = new DiscreteAttributeMap(name, ignoreCase);
      
      // Any value other than "false" turns trimming on, so "yes" or "" enable it. Without the
      // attribute the map keeps its own default.
      if (elem.hasAttribute("trimLeading"))
        attrMap.setTrimLeadingWhitespace(!"false".equalsIgnoreCase(elem.getAttribute("trimLeading")));
      
      for (Node node = elem.getFirstChild();  node != null;  node = node.getNextSibling()) {
        if (node instanceof Element) {
          Element e = (Element)node;
          if ("AttrValue".equals(e.getTagName())) {
            String type = e.getAttribute("valueType");
            String value = e.getAttribute("value");
                                    
            // The bundle is parsed before the entry type is known because both the "other" branch
            // and the value-list branch use it.
            AttributeBundle attrBundle = parseAttrs(e, graphStyle, 
                containerWidth, containerHeight, DPI, dpiScaleFactor, sizeScaleFactor);
            
            // Both words match in any case. The "other" entry needs no Values and gets no
            // duplicate check.
            if ("keyword".equalsIgnoreCase(type) 
                && "other".equalsIgnoreCase(value)) {
              attrMap.setOtherAttributeBundle(attrBundle);
            } else {
              Vector<String> values = parseValuesList(e);
              // null means the first Values element had no Value children, or was absent. One such
              // AttrValue aborts the whole load with the ValueUndefined message.
              if (values == null) {
                String s = RB.getStringResource(RB_KEY, "ValueUndefined.fmt.txt");
                return MessageFormat.format(s, "DiscreteAttrMap");
              } else {
                // check for duplicates 
                Vector<String> vl = new Vector<String>();
                // Values are added to the map only after this loop, so two checks are needed:
                // attrMap.contains catches values from earlier AttrValue entries, and vl catches
                // repeats within this entry. For values A, B, A the third fails the vl check.
                for (int i = 0; i < values.size(); i++) {
                  String v = values.get(i);
                  if (attrMap.contains(v)) {
                    String s = RB.getStringResource(RB_KEY, "Message.DuplicateValue.fmt.txt");
                    return MessageFormat.format(s, v, "DiscreteAttrMap");
                  } else if (vl.contains(v)) {
                    String s = RB.getStringResource(RB_KEY, "Message.DuplicateValue.fmt.txt");
                    return MessageFormat.format(s, v, "DiscreteAttrMap");
                  } else {
                    vl.add(v);
                  }                      
                }
                // Every value of one AttrValue entry is registered against the same bundle.
                attrMap.add(vl.toArray(new String[vl.size()]), attrBundle);
              }
            }
          }
        }
      }    
    }
    return attrMap;    
  }
   

  /**
   * getElementsByTagName searches all descendants, not just direct children, and only the first
   * Values match in document order is used. Only its direct Value children are read, with their
   * text content taken as is. An empty result becomes null so load can report it.
   */
  private static Vector<String> parseValuesList(Element elem) {
    NodeList nl =
      elem.getElementsByTagName("Values");
    Vector<String> values = new Vector<String>();
    if (nl != null && nl.getLength() > 0) {
      Node nv = nl.item(0);
      if (nv instanceof Element) {
        Element e = (Element)nv;
        for (Node n = e.getFirstChild();  n != null;  n = n.getNextSibling()) {
          if (n instanceof Element) {
            Element ne = (Element)n;
            if ("Value".equals(ne.getTagName()))
              values.add(ne.getTextContent());
          }
        }
      }
    }
    if (values.size() == 0)
      return null;
    else
      return values;
  }
  
  
  /**
   * Each of the three attribute objects stays null unless the graph-level attribute or the
   * matching child element is present, so the returned bundle may hold nulls. Graph-level settings
   * are applied first so that child-element settings overwrite them.
   */
  private static AttributeBundle parseAttrs(Element elem, Style graphStyle,
      int containerWidth, int containerHeight,
      int DPI, double dpiScaleFactor, double sizeScaleFactor) {

    FillAttrs fillAttrs = null;
    LineAttrs lineAttrs = null;
    MarkerAttrs markerAttrs = null;
    AttributeBundle attrBundle = new AttributeBundle();
       
    // get graph level fillAttrs
    if (elem.hasAttribute("fillAttrs")) {      
      // GraphDataStyleDefault is the base. An empty fillAttrs value uses that base alone, and a
      // named style is merged over it.
      DataStyleElement fillElem = graphStyle.getDataStyleElement("GraphDataStyleDefault");
      String styleElem = elem.getAttribute("fillAttrs");
      if (styleElem != null && styleElem.length() > 0) {
        fillElem = fillElem.mergeWith(graphStyle.getDataStyleElement(styleElem)).getAsDataStyle();
      }
      if (fillAttrs == null) {
        fillAttrs = new FillAttrs(null, -1.0);
      }
      fillAttrs.setColor(fillElem.getFillColor());
    }
    
    // get bundle level fillAttrs
    Element fillElement = getChildNode(elem, "FillAttrs");
    if (fillElement != null) {      
      if (fillAttrs == null) {
        fillAttrs = new FillAttrs(null, -1.0);
      }      
      Color c = ParserUtils.parseAttrColor("color", graphStyle, fillElement);
      if (c != null) {
        fillAttrs.setColor(c);
      }
  
      // Transparency is read as a raw attribute, not through parseAttrString, so
      // "element:attribute" references do not apply here. Non-numeric text leaves the value
      // unchanged.
      String str = fillElement.getAttribute("transparency");
      if (ParserUtils.isNumber(str)) {
        fillAttrs.setTransparency(Double.parseDouble(str));
      }
    }
    
    // get graph level lineAttrs
    if (elem.hasAttribute("lineAttrs")) {
      DataStyleElement lineElem = graphStyle.getDataStyleElement("GraphDataStyleDefault");
      String styleElem = elem.getAttribute("lineAttrs");
      if (styleElem != null && styleElem.length() > 0) {
        lineElem = lineElem.mergeWith(graphStyle.getDataStyleElement(styleElem)).getAsDataStyle();
      }
      if (lineAttrs == null) {
        lineAttrs = new LineAttrs(null, -1.0, -1, -1, -1, -1, -1.0);
      }
      lineAttrs.setColor(lineElem.getLineColor());
      lineAttrs.setLinePattern(lineElem.getLineStyle());
      // The thickness is converted to pixels against the container height, then scaled by both
      // factors. For example, 2 px with dpiScaleFactor 1.5 and sizeScaleFactor 2 gives round(6.0)
      // = 6.
      int lt = lineElem.getLineThickness().toPixels(DPI, containerHeight);
      lineAttrs.setWidth(ParserUtils.scale(lt, dpiScaleFactor, sizeScaleFactor));
    }
    
    // get bundle level lineAttrs
    Element lineElement = getChildNode(elem, "LineAttrs");
    if (lineElement != null) {      
      if (lineAttrs == null) {
        lineAttrs = new LineAttrs(null, -1.0, -1, -1, -1, -1, -1.0);
      }
      
      Color c = ParserUtils.parseAttrColor("color", graphStyle, lineElement);
      if (c != null) {
        lineAttrs.setColor(c);
      }
  
      // The pattern may come from a style reference. It is kept only if it parses as an integer
      // from 1 to 46; otherwise any graph-level pattern stays.
      String str = ParserUtils.parseAttrString("pattern", graphStyle, lineElement);
      if (str != null && (str.length() > 0) && ParserUtils.isInteger(str)) {
        int pt = Integer.parseInt(str);
        if (pt > 0 && pt < 47) {
          lineAttrs.setLinePattern(pt);
        }
      }
      // parseAttrNumber already applies both scale factors and returns -1 when the attribute is
      // empty or unresolved. A thickness of 0 is accepted.
      int thickness = ParserUtils.parseAttrNumber("thickness", graphStyle, lineElement, 
          containerHeight, DPI, dpiScaleFactor, sizeScaleFactor);
      if (thickness >= 0) {
        lineAttrs.setWidth(thickness);
      }
    }
      
    // get graph level markerAttrs    

    if (elem.hasAttribute("markerAttrs")) {
      MarkerStyleElement markerElem = graphStyle.getMarkerStyleElement("GraphDataStyleDefault");
      String styleElem = elem.getAttribute("markerAttrs");
      if (styleElem != null && styleElem.length() > 0) {
        markerElem = markerElem.mergeWith(graphStyle.getMarkerStyleElement(styleElem)).getAsMarkerStyle();
      }
      if (markerAttrs == null) {
        markerAttrs = new MarkerAttrs(null, -1, -1);
      }
      markerAttrs.setColor(markerElem.getMarkerColor());
      // The graph-level marker size is scaled the same way as line thickness, and the size cap
      // below is not applied to it.
      int ms = markerElem.getMarkerSize().toPixels(DPI, containerHeight);
      markerAttrs.setSize(ParserUtils.scale(ms, dpiScaleFactor, sizeScaleFactor));
      markerAttrs.setShape(markerElem.getMarkerSymbol());
    }    
    
    Element markerElement = getChildNode(elem, "MarkerAttrs");
    if (markerElement != null) {
      
      if (markerAttrs == null) {
        markerAttrs = new MarkerAttrs(null, -1, -1);
      }
      
      // get bundle level markerAttrs
      Color c = ParserUtils.parseAttrColor("color", graphStyle, markerElement);
      if (c != null) {
        markerAttrs.setColor(c);
      }
  
      String str = ParserUtils.parseAttrString("symbol", graphStyle, markerElement);
      if (str != null && str.length() > 0) {
        // A negative shape code from Markers.getShape is ignored, leaving any graph-level symbol.
        int symbol = Markers.getShape(str);
        if (symbol >= 0) {
          markerAttrs.setShape(symbol);
        }
      }
      int size = ParserUtils.parseAttrNumber("size", graphStyle, markerElement, 
          containerHeight, DPI, dpiScaleFactor, sizeScaleFactor);
      if (size >= 0)  {
        // The size is capped at 75% of the smaller container side. For a 400 by 300 container the
        // cap is (int)(0.75 * 300) = 225.
        int maxSize = (int)(0.75 * Math.min(containerWidth, containerHeight));
        if (size > maxSize) {
          size = maxSize;
        }
        markerAttrs.setSize(size);
      }      
      // "normal" sets weight 0 and "bold" sets 2, in any case. Other text, or an absent attribute,
      // leaves the weight untouched.
      str = markerElement.getAttribute("weight");
      if (str.length() > 0) {
        if (str.equalsIgnoreCase("normal")) {
          markerAttrs.setWeight(0);
        } else if (str.equalsIgnoreCase("bold")) {
          markerAttrs.setWeight(2);
        }
      }
    }      
    attrBundle.setFillAttrs(fillAttrs);
    attrBundle.setLineAttrs(lineAttrs);
    attrBundle.setMarkerAttrs(markerAttrs);
    return attrBundle;
  }
  
  
  /**
   * Only direct children are scanned, and the tag must match exactly, case-sensitive. The first
   * match is returned, or null if there is none.
   */
  private static Element getChildNode(Element elem, String childTagName) {
    String elemTag = "";
    for (Node node = elem.getFirstChild();  node != null;  node = node.getNextSibling()) {
      if (node instanceof Element) {
        elemTag = ((Element)node).getTagName();
        if (elemTag.equals(childTagName)) {
          return (Element)node;
        }
      }
    }
    return null;
  }
}
