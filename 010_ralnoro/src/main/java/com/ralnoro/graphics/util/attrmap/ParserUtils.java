/*
 * Static helpers that turn DOM attribute strings into colors, plain strings and pixel sizes. A
 * value is either a literal or a reference written "elementName:attributeName" into the Style. A
 * reference is split at the first colon, the element is looked up with getStyleElement, and the
 * attribute is read from it. Numbers go through Size.toPixels and then scale. Missing results are
 * signalled by null for colors and strings, and by -1 for sizes.
 */
package com.ralnoro.graphics.util.attrmap;

import com.ralnoro.graphics.styles.Size;
import com.ralnoro.graphics.styles.Style;
import com.ralnoro.graphics.styles.StyleElement;
import com.ralnoro.graphics.util.SASColors;

import java.awt.Color;

import org.w3c.dom.Element;

public class ParserUtils {

  private static final SASColors sasColor = SASColors.getInstance();
  private static final String styleRefSeparator = ":";

  /**
   * A null context yields null. The looked-up style element is used without a null check.
   */
  private static String getStyleAttribute(Style graphStyle, String context, String attr) {
    if (context == null) {
      return null;
    }
  
    StyleElement elem = graphStyle.getStyleElement(context);
    return elem.getAttribute(attr);
  }

  
  /**
   * str must not be null, and empty text gives null. A literal is uppercased before the SASColors
   * lookup, but a referenced style value is passed on as stored.
   */
  public static Color parseColor(String str, Style graphStyle) {
    Color color = null;
    if (str.length() > 0) {
      if (str.indexOf(styleRefSeparator) >= 0) {        
        String en = parseStyleElementName(str);
        String an = parseStyleAttributeName(str);
        if (en != null) {
          color = sasColor.getColor(getStyleAttribute(graphStyle, en, an));
        }
      } else {
        color = sasColor.getColor(str.toUpperCase());
      }
    }
    return color;   
  }

  
  /**
   * The split uses the first colon. "GraphData1:color" gives element "GraphData1" and attribute
   * "color"; for "a:b:c" the attribute part is "b:c".
   */
  private static String parseStyleElementName(String str) {
    int index = str.indexOf(styleRefSeparator);
    return str.substring(0, index);
  }

  
  private static String parseStyleAttributeName(String str) {
    int index = str.indexOf(styleRefSeparator);
    return str.substring(index + 1);
  }

  
  /**
   * Math.round rounds halves upward. For example, 3 * 1.25 * 1.0 = 3.75 becomes 4, and 3 * 0.5 *
   * 1.0 = 1.5 becomes 2.
   */
  public static int scale(int size, double dpiScaleFactor, double sizeScaleFactor) {
    return (int)Math.round(size * dpiScaleFactor * sizeScaleFactor);
  }

  
  public static boolean isInteger(String str) {
    if (str == null || str.length() == 0) {
      return false;
    }
    try {
      Integer.parseInt(str);
      return true;
    } catch (NumberFormatException nfe) {
      return false;
    }
  }

  
  /**
   * Accepts anything Double.parseDouble accepts, including "1e3" and "NaN". Null and empty text
   * are rejected up front.
   */
  public static boolean isNumber(String str) {
    if (str == null || str.length() == 0) {
      return false;
    }
    try {
      Double.parseDouble(str);
      return true;
    } catch (NumberFormatException nfe) {
      return false;
    }
  }

  
  /**
   * A DOM attribute that is absent reads as "", which gives null here. A reference to a missing
   * style attribute also gives null.
   */
  public static String parseAttrString(String attr, Style graphStyle, Element elem) {
    String str = elem.getAttribute(attr);
    String name = null;
    if (str.length() > 0) {
      if (str.indexOf(styleRefSeparator) >= 0) {
        String en = parseStyleElementName(str);
        String an = parseStyleAttributeName(str);
        if (en != null) {
          name = getStyleAttribute(graphStyle, en, an);
        }
      } else {
        name = str;
      }
    }
    return name;
  }
  
  
  /**
   * A null unit, such as an unresolved style reference, yields -1, which callers treat as "not
   * set".
   */
  private static int unitToPixels(String unit, int containerHeight, int DPI, 
      double dpiScaleFactor, double sizeScaleFactor) {
    if (unit == null)
      return -1;
    else
      return scale(new Size(unit).toPixels(DPI, containerHeight), 
          dpiScaleFactor, sizeScaleFactor);
  }

  /**
   * A null element gives null without reading any attribute; otherwise the result follows
   * parseColor's rules.
   */
  public static Color parseAttrColor(String attr, Style graphStyle, Element elem) {
    if (elem == null) { 
      return null;
    }
    
    String str = elem.getAttribute(attr);
    return parseColor(str, graphStyle);
  }  

  public static int parseAttrNumber(String attr, Style graphStyle, Element elem,
      int containerHeight, int DPI, double dpiScaleFactor, double sizeScaleFactor) {

    if (elem == null) { 
      return -1;
    }
    String str = elem.getAttribute(attr);
    return parseNumber(str, graphStyle, containerHeight, DPI, dpiScaleFactor, sizeScaleFactor);
  }

  /**
   * The result is already converted to pixels and scaled. It is -1 for empty text or an unresolved
   * reference.
   */
  public static int parseNumber(String str, Style graphStyle,
      int containerHeight, int DPI, double dpiScaleFactor, double sizeScaleFactor) {

    int size = -1;
    if (str.length() > 0) {
      if (str.indexOf(styleRefSeparator) >= 0) {
        String en = parseStyleElementName(str);
        String an = parseStyleAttributeName(str);
        if (en != null) {
          size = unitToPixels(getStyleAttribute(graphStyle, en, an),
              containerHeight, DPI, dpiScaleFactor, sizeScaleFactor);
        }
      } else {
        size = unitToPixels(str, containerHeight, DPI, 
            dpiScaleFactor, sizeScaleFactor);
      }
    }
    return size;
  }

}
