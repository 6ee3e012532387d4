/*
 * Static helpers for chart labels and segment coloring. findFactor picks a power-of-1000 scale for
 * a number, and getFactorLabel maps that scale to a label; the two are linked by exact equality on
 * the shared constants. getRangeSegmentIndex and getRangeSegmentColor place a value among the
 * boundaries of a segmented range model. They honor the model's underflow and overflow colors and
 * its rule for values equal to a boundary. The color method repeats the index logic rather than
 * calling it. The copyOf overloads hand back fresh arrays. No state is kept besides the constants.
 */
package com.ralnoro.graphics.util.gtk;

import com.ralnoro.graphics.util.gtk.render.kpi.KPIChartSegmentedRangeColorModel;

import java.awt.Color;
import java.awt.GraphicsEnvironment;

public class Util {

    /**
     * findFactor returns these, and getFactorLabel compares a factor with them by ==.
     */
    private static final double thousandths = 1.0E-3;
    private static final double millionths = 1.0E-6;
    private static final double billionths = 1.0E-9;
    private static final double trillionths = 1.0E-12;
    private static final double thousands = 1.0E3;
    private static final double millions = 1.0E6;
    private static final double billions = 1.0E9;
    private static final double trillions = 1.0E12;

    /** Return true if the current environment is headless; otherwise, false
      * 
      */
    public static boolean isHeadless() {
        // Delegates to AWT, which reports true when no display, keyboard or mouse is available.
        return GraphicsEnvironment.isHeadless();
    }
    
    /**
     * The sign is ignored. Zero returns 1.0, and magnitudes of at least 1e3 or below 1e-2 return a
     * power of 1000. For example, 2.5e7 gives millions, -4500 gives thousands, 0.005 gives
     * thousandths and 3e-7 gives millionths.
     */
    public static double findFactor(double product)
    {
        double factor = 1.0;
        
        if (product == 0){
        	factor = 1.0;
        }        	
        else {        	
        	// Starting from NaN means any magnitude in [1e-2, 1e3), such as 5, comes back as NaN.
        	// A NaN argument also comes back as NaN, since every comparison with it is false.
        	factor = Double.NaN;
        	
        	product = Math.abs(product);

        	// Each inner test runs only after the smaller step has matched, so the deepest step
        	// reached sets the result. Magnitudes of 1e12 and above, including infinity, end at
        	// trillions.
        	if (product >= 1.0e3)
        	{
        		factor = thousands;
        		if (product >= 1.0e6)
        		{
        			factor = millions;
        			if (product >= 1.0e9)
        			{
        				factor = billions;
        				if (product >= 1.0e12)
        				{
        					factor = trillions;
        				}
        			}
        		}
        	} 
        	else if (product < 1.0e-2)
        	{
        		factor = thousandths;
        		if (product < 9.999999999999999e-06)
        		{
        			factor = millionths;
        			if (product < 1.0e-8)
        			{
        				factor = billionths;
        				if (product < 1.0e-11)
        				{
        					factor = trillionths;
        				}
        			}
        		}
        	}
        }

        return(factor);
    }
    
    /**
     * Compares by exact equality, so only the constants findFactor returns get a label. NaN, 1.0
     * and any other number give null.
     */
    public static String getFactorLabel(double factor)
    {
    	String factorString =  null;
        
    	if (!Double.isNaN(factor))
    	{
    		if (factor == trillions)
    		{
    			factorString = RB.getStringResource("KPIChartRenderer.trillions.ex.txt");
    		} else if (factor == billions)
    		{
    			factorString = RB.getStringResource("KPIChartRenderer.billions.ex.txt");
    		} else if (factor == millions)
    		{
    			factorString = RB.getStringResource("KPIChartRenderer.millions.ex.txt");
    		} else if (factor == thousands)
    		{
    			factorString = RB.getStringResource("KPIChartRenderer.thousands.ex.txt");
    		} else if (factor == trillionths)
    		{
    			factorString = RB.getStringResource("KPIChartRenderer.trillionths.ex.txt");
    		} else if (factor == billionths)
    		{
    			factorString = RB.getStringResource("KPIChartRenderer.billionths.ex.txt");
    		} else if (factor == millionths)
    		{
    			factorString = RB.getStringResource("KPIChartRenderer.millionths.ex.txt");
    		} else if (factor == thousandths)
    		{
    			factorString = RB.getStringResource("KPIChartRenderer.thousandths.ex.txt");
    		}        	
    	}
        return(factorString);
    }
    
    /**
     * When the matching underflow or overflow color is set, a value outside the range returns -1
     * or rangeValues.length. Otherwise the segment comes from _getRangeSegmentIndex. Which side
     * gives -1 depends on the boundary order: for ascending boundaries a value below the first
     * gives -1, while for descending boundaries a value below the last gives rangeValues.length.
     */
    public static int getRangeSegmentIndex(KPIChartSegmentedRangeColorModel rangeModel, 
    		double value) {
    	
    	double[] rangeValues = rangeModel.getSegmentedRange();
    	boolean isUnderflow = (rangeModel.getUnderflowColor() != null);
    	boolean isOverFlow = (rangeModel.getOverflowColor() != null);
    	
    	// With neither color set, out-of-range values are clamped to an end segment by the helper
    	// instead of being flagged.
    	if(!isUnderflow && !isOverFlow){
    		return _getRangeSegmentIndex(rangeModel, value);
    	}
    	
    	// check if only one segment range value exists
    	if(rangeValues.length == 1){
    		return 0;
    	}
    	
    	// check whether the range values ascend
    	if(rangeValues[0] < rangeValues[1]){
    		if(isUnderflow && value < rangeValues[0]){
    			return -1;
    		}
    		// With boundaries {0,10,20} and an overflow color set, the value 25 returns 3.
    		if(isOverFlow && value > rangeValues[rangeValues.length - 1])
    			return rangeValues.length;
    	} else {
    		if(isUnderflow && value < rangeValues[rangeValues.length - 1])
    			return rangeValues.length;
    		if(isOverFlow && value > rangeValues[0])
    			return -1;
    	}
    	
    	return _getRangeSegmentIndex(rangeModel, value);
    }
    
    /**
     * Returns the segment just before the first boundary, after the first, that the value has not
     * crossed. Values past the last boundary fall through to length - 2, and values before the
     * first land in segment 0. With {0,10,20}: 5 gives 0, 25 gives 1 and -5 gives 0. The value 10
     * gives 1 when boundaryInHigherSegment is true and 0 when it is false.
     */
    private static int _getRangeSegmentIndex(KPIChartSegmentedRangeColorModel rangeModel, 
    		double value) {
    	
        boolean boundaryInHigherSegment = rangeModel.isBoundaryInHigherSegment();
        double[] rangeValues = rangeModel.getSegmentedRange();
        
        // check if only one segment range value exists
        if(rangeValues.length == 1){
        	return 0;
        }
        
        // check whether the range values ascend
        if(rangeValues[0] < rangeValues[1]) {
	        for (int i=1;i<rangeValues.length; i++)	{
	        	if (value < rangeValues[i] ||
	        		(!boundaryInHigherSegment && value == rangeValues[i])) {
	        		return i-1;
	        	}
	        }	
        } else {
        	// With descending {20,10,0}, the higher segment comes first, so the boundary value 10
        	// gives 0 when boundaryInHigherSegment is true and 1 when it is false.
        	for (int i=1;i<rangeValues.length; i++)	{
	        	if (value > rangeValues[i] ||
	        		(boundaryInHigherSegment && value == rangeValues[i])) {
	        		return i-1;
	        	}
	        }	
        }
        
        return rangeValues.length -2;	
        
    }
    
    
    /**
     * Applies the same bounds checks and boundary search as the index methods, but returns colors.
     * Outside the range it returns the underflow or overflow color when that color is set.
     * Otherwise it returns the color of the matched segment, using that slot's active color when
     * activeColor is true and the slot is non-null.
     */
    public static Color getRangeSegmentColor(KPIChartSegmentedRangeColorModel rangeModel, 
                                             double value, boolean activeColor)
    {
    	boolean boundaryInHigherSegment = rangeModel.isBoundaryInHigherSegment();
        double[]  rangeValues = rangeModel.getSegmentedRange();
        Color[]   rangeColors = rangeModel.getSegmentColors();
        Color[]   activeColors = rangeModel.getActiveSegmentColors();
        Color underFlowColor = rangeModel.getUnderflowColor();
        Color overFlowColor = rangeModel.getOverflowColor();
        boolean isUnderflowColor = (underFlowColor != null)?true:false;
        boolean isOverFlowColor = (overFlowColor != null)?true:false;
        
        // Active colors are used only when they line up one-to-one with the segment colors;
        // otherwise the plain colors take their place.
        if (activeColors == null || activeColors.length != rangeColors.length){
			activeColors = rangeColors;
        } 
        
        // check if only one segment range value exists
        if(rangeColors.length == 1){

        	// With a single color the first and last range values bound the segment, whatever
        	// their order.
        	if(isUnderflowColor && value < Math.min(rangeValues[0], rangeValues[rangeValues.length - 1])){
        		return underFlowColor;
        	}
        	
        	if(isOverFlowColor && value > Math.max(rangeValues[0], rangeValues[rangeValues.length - 1])){
        		return overFlowColor;
        	}
        	
        	if(activeColor && activeColors[0] != null){
        		return activeColors[0];
        	}
        	
        	return rangeColors[0];
        }
        
        // check whether the range values ascend
        if(rangeValues[0] < rangeValues[1]) {
        	
        	if(isUnderflowColor && value < rangeValues[0]){
        		return underFlowColor;
        	}
        	if(isOverFlowColor && value > rangeValues[rangeValues.length - 1]){
        		return overFlowColor;
        	}
        	
        	for (int i=1;i<rangeValues.length; i++)	{
	        	if (value < rangeValues[i] || 
	        			(!boundaryInHigherSegment && value == rangeValues[i])) {
		        	if (activeColor && activeColors[i-1] != null)
		        		return activeColors[i-1];
		        	else 
		        		return rangeColors[i-1];
	        	}
	        }	
        } else {

        	if(isUnderflowColor && value < rangeValues[rangeValues.length - 1]){
        		return underFlowColor;
        	}
        	if(isOverFlowColor && value > rangeValues[0]){
        		return overFlowColor;
        	}
        	
        	for (int i=1;i<rangeValues.length; i++)	{
	        	if (value > rangeValues[i] ||
	        			(boundaryInHigherSegment && value == rangeValues[i])) {
		        	if (activeColor && activeColors[i-1] != null)
		        		return activeColors[i-1];
		        	else 
		        		return rangeColors[i-1];
	        	}
	        }
        }
        
        // The fallback indexes by rangeColors.length, whereas _getRangeSegmentIndex falls back by
        // the boundary count.
        if (activeColor && activeColors[rangeColors.length - 1] != null)
    		return activeColors[rangeColors.length - 1];

    	return rangeColors[rangeColors.length - 1];
        
    }
    

	/**
	 * Makes a copy of the passed Color array.
	 * 
	 * @param colors
	 *            the array to copy
	 * @return the copy, or null if the array is null
	 */
	public static Color[] copyOf(Color[] colors) {
		if (colors == null) {
			return null;
		}
		// Holds the source array's monitor while copying, so code that also synchronizes on that
		// array cannot change it partway through. The returned array is new.
		synchronized (colors) {
			Color[] copyOfColors = new Color[colors.length];
			System.arraycopy(colors, 0, copyOfColors, 0, copyOfColors.length);
			return copyOfColors;
		}
	}
        
    
	/**
	 * Makes a copy of the passed double array.
	 * @param doubles the array to copy
	 * @return the copy, or null if the array is null
	 */
	public static double[] copyOf(double[] doubles) {
		if (doubles == null) {
			return null;
		}
		// Uses the same locking as the Color overload, applied to the double array.
		synchronized (doubles) {
			double[] copyOfDoubles = new double[doubles.length];
			System.arraycopy(doubles, 0, copyOfDoubles, 0, copyOfDoubles.length);
			return copyOfDoubles;
		}
	}
	
}
