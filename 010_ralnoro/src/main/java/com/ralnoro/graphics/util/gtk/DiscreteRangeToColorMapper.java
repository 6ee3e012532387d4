package com.ralnoro.graphics.util.gtk;

import com.ralnoro.util.NumericRangeSegment;

import java.awt.Color;

/**
 * Maps discrete ranges to colors.
 * 
 */
public class DiscreteRangeToColorMapper extends ColorMapper {
	// This is the map input.
	public final NumericProperty input = new NumericProperty(this, true);
	
	/**
	 * Hides ColorMapper.map with the concrete type; after setMap both refer to the same object.
	 */
	private DiscreteRangeToColorMap map;

	public DiscreteRangeToColorMapper(){
		setMap(new DiscreteRangeToColorMap());
	}
	
	public void setMap(DiscreteRangeToColorMap dm){
		if(dm == null) {
		      throw new RuntimeException("null map");
		}
		// Detaches this mapper's input from the previous map first, so a replaced map stops
		// receiving it. map is null only on the first call, from the constructor.
		if(map != null){
			map.removeNumericPipe(input);
		}
		map = dm;
		map.setOwner(this);
		map.addNumericPipe(input);
		uniqueValueSwitcher.connectFrom(map.uniqueValue);
		labelSwitcher.connectFrom(map.label);
		super.setMap(map);
	}
	
	/**
	 * Gets the map associated with this mapper.
	 * @return the map of this mapper
	 */
	@Override
	protected ValueMap getValueMap() {
		return this.map;
	}
	
	 /**
     * Shares the color map from a DiscreteRangeToColorMapper with this
     * DiscreteRangeToColorMapper.
     * 
     * @param mapper
     *            The DiscreteRangeToColorMapper from which to get the map.
     */
    public void shareMap(DiscreteRangeToColorMapper mapper) {
        // Afterwards both mappers use one map, and its owner is this mapper.
        setMap(mapper.map);
    }
    
    public Color getValue ( int i ) throws MissingValueException
    {
		// Reads the value at index i through the input pipe; missing input raises
		// MissingValueException.
		return map.getValue(i, input);
	}
    
    public Color getValue(double doubleValue) {
		return map.getValue(doubleValue);
	}
    
    /**
     * @return Returns the range segments.
     */
    public NumericRangeSegment[] getRangeSegments() {
        return map.getRangeSegments();
    }
    
    /**
     * Get the value of the data range ranges.
     *
     * @return the value of rangeValue.
     */
    public double[] getRangeValue() {
		return map.getRangeValue();
    }

    /**
     * Get the value of the associated color.
     *
     * @return the value of colorValue.
     */
    public Color[] getColorValue() {
        return map.getColorValue();
    }

    /**
     * Sets the range segments.
     *
     * @param rs The range segments
     */
    public void setRangeSegments(NumericRangeSegment[] rs) {
        this.map.setRangeSegments(rs);
    }

   /**
     * Set the value of the data range.
     * @param value the value of ranges
     */
    public void setRangeValue(double[] value) {
        map.setRangeValue(value);
    }
    
    /**
     * Set the value of the associated color.
     * @param value the colors of the ranges
     */
    public void setColorValue(Color[] value) {
    	map.setColorValue(value);
    }
    
    /**
     * Set a list of colors for the categories in the DiscreteColorMap
	 *@param value the colors for each category
     */
    public void setCategoryColorValue(Color[] value) {
		map.setCategoryColorValue(value);
	}

	/**
     * get the list of colors for the categories in the DiscreteColorMap
     */
    public Color[] getCategoryColorValue() {
    	return map.getCategoryColorValue();
	}

	/**
	 * Sets the out of range color.
	 * 
	 */
	public void setOutOfRangeColor(Color aColor)
	{
		map.setOutOfRangeColor(aColor);
	}
	
	/**
	 * Gets the out of range color.
	 * 
	 * @return Out of range color.
	 */
	public Color getOutOfRangeColor()
	{
		return map.getOutOfRangeColor();
	}
	
	/**
	 * Sets the lower exclude property.
	 * 
	 */
	public void setLowerExclude(boolean trueOrFalse)
	{
		map.setLowerExclude(trueOrFalse);
	}
	
	/**
	 * Returns the lower exclude property.
	 * 
     */
	public boolean isLowerExclude()
	{
		return map.isLowerExclude();
	}

}
