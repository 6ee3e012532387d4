/*
 * Holds an interval between two RangeBound ends, each inclusive or exclusive, plus a ColorModel.
 * Numeric checks run only when every bound involved is a data bound or has no keyword; otherwise
 * isValid passes and contains reports false. validateRange applies the same tests as isValid but
 * returns a message, and adds the rule that equal ends must both be inclusive. bindToDataMinMax
 * forwards the data minimum and maximum to both bounds.
 */
package com.ralnoro.graphics.util.attrmap;

import com.ralnoro.graphics.applets.statgraph.sgchart.attrs.ColorModel;
import com.ralnoro.graphics.styles.Style;

import java.text.MessageFormat;

public class Range {
  public static final String RB_KEY = "Range.";
  
  private RangeBound min = null;
  private RangeBound max = null;
  private ColorModel colorModel = null;


  public Range(RangeBound min, RangeBound max, ColorModel colorModel) {
    this.min = min;
    this.max = max;
    this.colorModel = colorModel;
  }  


  /**
   * Copies both bounds and the color model through their copy constructors. A null argument leaves
   * all three fields null.
   */
  public Range(Range r) {
    if (r != null) {
      min = new RangeBound(r.getMin());
      max = new RangeBound(r.getMax());
      colorModel = new ColorModel(r.getColorModel());
    }
  }


  public RangeBound getMin() {
    return min;
  }


  public RangeBound getMax() {
    return max;
  }


  public ColorModel getColorModel() {
    return colorModel;
  }

  public void setColorModel(ColorModel colorModel) {
    this.colorModel = colorModel;
  }


  /**
   * [5, 2] fails. (3, 3) passes here but fails validateRange, which also rejects equal ends unless
   * both are inclusive.
   */
  public boolean isValid() {
    if (min == null || max == null)
      return false;
    if (((min.isDataBound() || min.getKeyword() == null))
        && ((max.isDataBound() || max.getKeyword() == null))) {
      if (Double.isNaN(min.getValue()) || Double.isNaN(max.getValue()))
        return false;
      if (min.getValue() > max.getValue())
        return false;
    }
    return true;
  }

  private String buildErrorMessage(String msg, Object[] args) {
    return MessageFormat.format(msg, args);
  }


  /**
   * Returns null when the range is acceptable, otherwise the first message. The range itself is
   * the format argument, so the message can show its toString form.
   */
  public String validateRange() {
    if (min == null)
      return buildErrorMessage(RB.getStringResource(RB_KEY, "Min.Undefined.fmt.txt"), new Object[] { this });
    if (max == null)
      return buildErrorMessage(RB.getStringResource(RB_KEY, "Max.Undefined.fmt.txt"), new Object[] { this });
    if ((min.isDataBound() || min.getKeyword() == null)
        && (max.isDataBound() || max.getKeyword() == null)) {
      if (Double.isNaN(min.getValue()))
        return buildErrorMessage(RB.getStringResource(RB_KEY, "Min.Undefined.fmt.txt"), new Object[] { this });
      if (Double.isNaN(max.getValue()))
        return buildErrorMessage(RB.getStringResource(RB_KEY, "Max.Undefined.fmt.txt"), new Object[] { this });
      if (min.getValue() > max.getValue()) {
        return buildErrorMessage(RB.getStringResource(RB_KEY, "Invalid.fmt.txt"), new Object[] { this });
      }
      if (min.getValue() == max.getValue() && !(min.isInclusive() && max.isInclusive())) {
        return buildErrorMessage(RB.getStringResource(RB_KEY, "Invalid.fmt.txt"), new Object[] { this });
      }
    }
    return null;
  }


  // returns true if r overlaps "this"
  public boolean overlaps(Range r) {

    // Both ranges must be valid. For example, two identical ranges [0, 10] report no overlap,
    // since no endpoint lies strictly inside the other range.
    if (r == null || !r.isValid() || !this.isValid())
      return (false);

    // Each range's endpoints are tested strictly inside the other range, so ranges that only
    // share an endpoint are not reported.
    if (this.contains(r.getMin()) || this.contains(r.getMax())
        || r.contains(this.getMin()) || r.contains(this.getMax()))
      return true;
    else
      return false;
  }


  // returns true if the bound lies strictly inside the range
  public boolean contains(RangeBound rb) {

    // Inclusive flags are ignored. For [0, 10], a bound at 0 or at 10 gives false, and a bound at
    // 5 gives true.
    if (rb == null || !this.isValid())
      return (false);
    if (((rb.isDataBound() || rb.getKeyword() == null))
        && ((min.isDataBound() || min.getKeyword() == null))
        && ((max.isDataBound() || max.getKeyword() == null))) {
      if (rb.getValue() > min.getValue() && rb.getValue() < max.getValue())
        return true;
    }
    return false;
  }


  // returns true if value is contained by range
  public boolean contains(double value) {

    // Inclusive flags apply here. (0, 10] contains 10 but not 0, and a NaN value fails every
    // comparison and gives false.
    if (!this.isValid())
      return (false);
    if ((min.isDataBound() || min.getKeyword() == null)
        && (max.isDataBound() || max.getKeyword() == null)) {

      boolean minCriteria = false;
      boolean maxCriteria = false;
      if ((min.isInclusive() && min.getValue() <= value)
          || (!min.isInclusive() && min.getValue() < value))
        minCriteria = true;
      if ((max.isInclusive() && max.getValue() >= value)
          || (!max.isInclusive() && max.getValue() > value))
        maxCriteria = true;

      if (minCriteria && maxCriteria)
        return true;
    }
    return false;
  }


  /**
   * Only the two bounds are compared, through RangeBound.equalTo, so the color model is ignored.
   * this.getMin() is used without a null check.
   */
  public boolean equalTo(Range r) {

    if (r == null)
      return (false);

    if (this.getMin().equalTo(r.getMin()) && this.getMax().equalTo(r.getMax()))
      return true;
    else
      return false;
  }


  /**
   * Bounds that are null are skipped, so a partly built range is not an error here.
   */
  void bindToDataMinMax(double min, double max) {
    if (this.min != null)
      this.min.bindToDataMinMax(min, max);
    if (this.max != null)
      this.max.bindToDataMinMax(min, max);
  }


  void applyStyle(Style style) {
    if (style == null || colorModel == null)
      return;
    colorModel.applyStyle(style);
  }


  @Override
  public String toString() {

    StringBuffer sb = new StringBuffer();
    // Prints nothing unless both bounds exist. For example, an inclusive 0 and an exclusive 10
    // print "[0.0, 10.0)" followed by a newline, which puts each range on its own line in
    // RangeAttributeMap.toString.
    if (min != null && max != null) {
      sb.append(min.isInclusive() ? "[" : "(");
      sb.append(min.isKeyword() ? min.getKeyword() : Double.toString(min.getValue()));
      sb.append(", ");
      sb.append(max.isKeyword() ? max.getKeyword() : Double.toString(max.getValue()));
      sb.append(max.isInclusive() ? "]" : ")");
      sb.append("\n");
    }
    return sb.toString();
  }
}
