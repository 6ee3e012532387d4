/*
 * Keeps an ordered list of Range objects plus four fallback colors: for missing values, unmatched
 * values, values below the lowest range and values above the highest range. addRange skips a range
 * whose bounds equal those of one already stored. The static isValid and validateRanges check each
 * range and every pair for overlap; isValid returns a boolean, while validateRanges returns the
 * first message or null.
 */
package com.ralnoro.graphics.util.attrmap;

import java.awt.Color;
import java.text.MessageFormat;
import java.util.Vector;

public class RangeAttributeMap {

  private String name = null;
  private Vector<Range> ranges = null;
  
  public final static String RB_KEY = "RangeAttributeMap.";

  //color to use for missing values
  private Color missingColor = null;
  //color to use for values not in range
  private Color otherColor = null;
  //color to use for values that are less than the smallest range
  private Color underflowColor = null;
  //color to use for values that are greater than the largest range
  private Color overflowColor = null;

  public RangeAttributeMap(String name) {
    this.name = name;
    ranges = new Vector<Range>();
  }

  public String getName() {
    return name;
  }


  /**
   * Duplicates are judged by bounds only, so a range with the same bounds but a different color
   * model is skipped without notice.
   */
  public void addRange(Range r) {
    if (!contains(r))
      ranges.add(r);
  }


  public Range getRange(int index) {
    if (index >= 0 && index < size())
      return ranges.get(index);
    return null;
  }


  /**
   * Calls r.equalTo on each stored range in list order and stops at the first match.
   */
  public boolean contains(Range r) {
    if (r == null)
      return false;
    for (int i = 0; i < size(); i++) {
      if (r.equalTo(getRange(i)))
        return true;
    }
    return false;
  }


  public int size() {
    return ranges.size();
  }

  public void clear() {
    ranges.clear();
  }


  public boolean isValid() {
    return isValid(ranges);
  }


  /**
   * Range 0 is checked on its own because the inner loop starts at index 1. Each pair is tested as
   * ranges[i].overlaps(ranges[j]), which looks at both ranges' endpoints.
   */
  public static boolean isValid(Vector<Range> ranges) {
    // A null or empty list counts as invalid. The pair loops compare every pair once, so the cost
    // grows with the square of the number of ranges.
    if (ranges == null)
      return false;
    if (ranges.size() < 1)
      return false;
    if (!ranges.get(0).isValid())
      return false;
    for (int i = 0; i < ranges.size() - 1; i++) {
      for (int j = i + 1; j < ranges.size(); j++) {
        if (!ranges.get(j).isValid() || ranges.get(i).overlaps(ranges.get(j)))
          return false;
      }
    }
    return true;
  }


  /**
   * Checks in the same order as isValid. Each later range is validated every time the inner loop
   * reaches it, and the first failure is returned. The overlap message receives "RangeAttrMap" and
   * both ranges in their toString form.
   */
  public static String validateRanges(Vector<Range> ranges) {
    if (ranges == null || ranges.size() < 1)
      return RB.getStringResource(RB_KEY, "EmptyRangeList.txt");
    String err = ranges.get(0).validateRange();
    if (err != null)
      return err;
    for (int i = 0; i < ranges.size() - 1; i++) {
      for (int j = i + 1; j < ranges.size(); j++) {
        err = ranges.get(j).validateRange();
        if (err != null)
          return err;
        if (ranges.get(i).overlaps(ranges.get(j))) {
          String s = RB.getStringResource(RB_KEY, "OverlappingRanges.fmt.txt");
          return MessageFormat.format(s, "RangeAttrMap", ranges.get(i), ranges.get(j));
        }

      }
    }
    return null;
  }


  /**
   * Returns the internal vector, so changes made through it affect this map and bypass addRange's
   * duplicate check.
   */
  public Vector<Range> getRanges() {
    return ranges;
  }


  @Override
  public String toString() {

    StringBuffer sb = new StringBuffer();

    sb.append("RangeAttributeMap ");
    sb.append("name=" + name + " ");
    sb.append("size=" + size() + " ");
    sb.append("\n\n");
    // Ranges are numbered from 1, and each range's toString ends with its own newline.
    for (int i = 0; i < size(); i++) {
      sb.append("Range " + (i + 1) + " " + getRange(i));
    }
    return sb.toString();
  }

  public Color getMissingColor() {
    return missingColor;
  }

  public void setMissingColor(Color missingColor) {
    this.missingColor = missingColor;
  }

  public Color getOtherColor() {
    return otherColor;
  }

  public void setOtherColor(Color otherColor) {
    this.otherColor = otherColor;
  }

  public Color getUnderflowColor() {
    return underflowColor;
  }

  public void setUnderflowColor(Color underflowColor) {
    this.underflowColor = underflowColor;
  }

  public Color getOverflowColor() {
    return overflowColor;
  }

  public void setOverflowColor(Color overflowColor) {
    this.overflowColor = overflowColor;
  }
}
