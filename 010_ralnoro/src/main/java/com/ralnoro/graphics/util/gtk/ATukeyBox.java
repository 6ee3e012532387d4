/*
 * Holds the drawing settings of a box element as public property objects and gives almost all of
 * them a starting value in the constructor. Callers read and change the settings through these
 * fields. The settings are grouped by the part they style: median line, mean marker, box size and
 * fill, outline, whiskers, caps, outlier markers and orientation. The x and y values get no
 * default here. The one plain field, the stipple scale factor, is reached through its own setter
 * and getter.
 */
package com.ralnoro.graphics.util.gtk;

import java.awt.Color;

/**
 * Base element for drawing Tukey boxes. Holds the box, median, mean,
 * whisker, cap and marker properties together with their defaults.
 */
public abstract class ATukeyBox extends Element {
    
    
    /**
     * Most properties are built with this element and true. The ones at y, rawY, graphed and x
     * pass false instead. The marker color, shape and width properties use the no-argument
     * constructor, so they get no reference to this element.
     */
    public final BooleanProperty    labelFar           = new BooleanProperty(this, true);
    public final BooleanProperty    extreme            = new BooleanProperty(this, true);
    public final BooleanProperty    notched            = new BooleanProperty(this, true);
    public final BooleanProperty    noSpread           = new BooleanProperty(this, true);

    /**
     * Holds one of the CAP_ constants declared below the constructor; it starts at CAP_LINE.
     */
    public final IntegerProperty capShape           = new IntegerProperty(this, true);

    public final ColorProperty   medianColor        = new ColorProperty(this, true);
    public final IntegerProperty    medianShape        = new IntegerProperty(this, true);
    public final NumericProperty    medianWidth        = new NumericProperty(this, true);
    public final IntegerProperty    medianStippleFactor         = new IntegerProperty(this, true);
    public final IntegerProperty    medianStipplePattern       = new IntegerProperty(this, true);

    public final ColorProperty meanColor         = new ColorProperty(this, true);
    public final IntegerProperty    meanShape         = new IntegerProperty(this, true);
    public final NumericProperty    meanWidth         = new NumericProperty(this, true);
    public final NumericProperty    meanEdgeWidth     = new NumericProperty(this, true);

    public final NumericProperty boxWidth         = new NumericProperty(this, true);
    public final NumericProperty boxSize          = new NumericProperty(this, true);
    public final NumericProperty boxScale         = new NumericProperty(this, true);

    public final BooleanProperty    fillOn             = new BooleanProperty(this, true);
    public final ColorProperty    fillColor         = new ColorProperty(this, true);

    public final ColorProperty    outlineColor      = new ColorProperty(this, true);
    public final ColorProperty   whiskerColor       = new ColorProperty(this, true);
    public final ColorProperty   capColor           = new ColorProperty(this, true);

    public final IntegerProperty    outlineStippleFactor       = new IntegerProperty(this, true);
    public final IntegerProperty    outlineStipplePattern       = new IntegerProperty(this, true);

    public final IntegerProperty    whiskerStippleFactor       = new IntegerProperty(this, true);
    public final IntegerProperty    whiskerStipplePattern       = new IntegerProperty(this, true);

    public final IntegerProperty    capStippleFactor       = new IntegerProperty(this, true);
    public final IntegerProperty    capStipplePattern       = new IntegerProperty(this, true);

    public final NumericProperty outlineWidth         = new NumericProperty(this, true);
    public final NumericProperty whiskerWidth         = new NumericProperty(this, true);
    public final NumericProperty capWidth             = new NumericProperty(this, true);

    public final IntegerProperty orientation          = new IntegerProperty(this, true);

    /**
     * The constructor sets no value for y, rawY, graphed or x, so they keep their property type's
     * initial state until set elsewhere.
     */
    public final NumericProperty y            = new NumericProperty(this, false);
    
    public final NumericProperty rawY     = new NumericProperty(this, false);
    public final BooleanProperty graphed      = new BooleanProperty(this, false);
    public final NumericProperty x            = new NumericProperty(this, false);
    public final IntegerProperty outlierCount       = new IntegerProperty(this, true);

    public final ColorProperty markerColor              = new ColorProperty();
    public final IntegerProperty markerShape              = new IntegerProperty();
    public final NumericProperty markerWidth              = new NumericProperty();
    public final BooleanProperty markerOn              = new BooleanProperty(this, true);
    
    public final BooleanProperty weightedMarkerEnabled = new BooleanProperty(this, true);
    public final IntegerProperty markerWeight = new IntegerProperty(this, true);

    /**
     * Not a property object: subclasses can read or assign it directly, and other callers go
     * through the setter and getter. It starts at 1.0.
     */
    protected double stippleScaleFactor = 1.0;
    

    /**
     * Passes the transform to Element, then sets a starting value on every property except y,
     * rawY, graphed and x.
     */
    public ATukeyBox(ATransform t) {
        super(t);
        // These four options were built with true as their second argument, but their values start
        // at false.
        labelFar.setValue(false);
        extreme.setValue(false);
        notched.setValue(false);
        noSpread.setValue(false);
        // CAP_LINE and ORIENT_VERTICAL are compile-time constants declared further down, so they
        // can be used here even though they appear later in the class.
        capShape.setValue(CAP_LINE);
        medianColor.setValue(Color.black);
        medianShape.setValue(-1);
        medianWidth.setValue(1.0);
        // The median, outline, whisker and cap lines all get the same stipple pair: factor 0 and
        // pattern -1.
        medianStippleFactor.setValue(0);
        medianStipplePattern.setValue(-1);
        meanColor.setValue(Color.red);
        meanShape.setValue(6);
        meanWidth.setValue(9.0);
        meanEdgeWidth.setValue(1.0);
        boxWidth.setValue(20.0);
        boxSize.setValue(-1.0);
        boxScale.setValue(-1.0);
        // Fill starts off, but fillColor already holds black, so it has a value as soon as fillOn
        // is turned on.
        fillOn.setValue(false);
        fillColor.setValue(Color.black);

        outlineColor.setValue(Color.black);
        whiskerColor.setValue(Color.black);
        capColor.setValue(Color.black);

        outlineStippleFactor.setValue(0);
        outlineStipplePattern.setValue(-1);

        whiskerStippleFactor.setValue(0);
        whiskerStipplePattern.setValue(-1);

        capStippleFactor.setValue(0);
        capStipplePattern.setValue(-1);

        outlineWidth.setValue(1.0);
        whiskerWidth.setValue(1.0);
        capWidth.setValue(1.0);
        markerColor.setValue(Color.black);
        markerShape.setValue(0);
        markerWidth.setValue(5.0);
        // Markers start on, while weighted markers start off with a weight of 0.
        markerOn.setValue(true);
        orientation.setValue(ORIENT_VERTICAL);
        outlierCount.setValue(-1);
        weightedMarkerEnabled.setValue(false);
        markerWeight.setValue(0);

    }

    /**
     * These are the values capShape takes.
     */
    public final static int CAP_NONE = 0;
    public final static int CAP_SERIF = 1;
    public final static int CAP_LINE = 2;
    public final static int CAP_BRACKET = 3;

    /**
     * These are the values the orientation property takes.
     */
    public final static int ORIENT_VERTICAL = 0;
    public final static int ORIENT_HORIZONTAL = 1;

    /**
     * Sets the stipple scale factor of this box.
     * 
     * @param fac
     *            The scale factor.
     */
    public void setStippleScaleFactor(double fac) {
        // Stores the value as given. Nothing checks its range, so zero and negative values are
        // accepted.
        stippleScaleFactor = fac;
    }

    /**
     * Gets the stipple scale factor of this box.
     * 
     * @return The scale factor.
     */
    public double getStippleScaleFactor() {
        return stippleScaleFactor;
    }
}
