package com.ralnoro.graphics.util.gtk;

import java.awt.Color;

/**
 * The ContinuousRangeToColorMapper converts a continuous range of data into a
 * color.
 */
public class ContinuousRangeToColorMapper extends ColorMapper {
	
	/**
	 * Hides ColorMapper.map with the concrete type. setMap keeps both fields on the same object
	 * through super.setMap.
	 */
	private ContinuousRangeToColorMap map;
    public final NumericProperty input = new NumericProperty(this, true);

	/**
	 * Starts with its own default map, so the delegating accessors never see a null map.
	 */
	public ContinuousRangeToColorMapper(){
		setMap(new ContinuousRangeToColorMap());
	}
	
	/**
	 * The owner and input pipe are attached and the label and unique-value switchers reconnected
	 * before super.setMap wires the missing-value switchers and the base mapper.
	 */
	public void setMap(ContinuousRangeToColorMap cm){
		if(cm == null) {
		      throw new IllegalArgumentException("Map cannot be null.");
		}
		map = cm;
		// The owner becomes whichever mapper called setMap last; after shareMap that is the
		// sharing mapper.
		map.setOwner(this);
		// Registers this mapper's input with the map, so getValue(int) reads from it.
		map.addInputPipe(input);
		labelSwitcher.connectFrom(map.label);
		uniqueValueSwitcher.connectFrom(map.uniqueValue);
		super.setMap(map);
	}
	
	 /**
     * Shares the color map from a ContinuousRangeToColorMapper with this
     * ContinuousRangeToColorMapper.
     * 
     * @param mapper
     *            The ContinuousRangeToColorMapper from which to get the map.
     */
    public void shareMap(ContinuousRangeToColorMapper mapper) {
        // Afterwards both mappers use one map object, so spectrum, range, out-of-range and label
        // settings made through either one affect both. mapper must not be null.
        setMap(mapper.map);
    }

    /**
     * Gets the color map associated with this ContinuousRangeToColorMapper.
     * 
     * @return The color map associated with this ContinuousRangeToColorMapper.
     */
	@Override
	protected ValueMap getValueMap() {
		return this.map;
	}
	
	/**
	 * Get the color transformed result of the value at the given
	 * index.
	 * 
	 * @param index
	 *            The index of interest.
	 * @return The color result for the given index.
	 */
	public Color getValue(int index) throws MissingValueException {
		
		// Reads the input at index through the map; missing input surfaces as
		// MissingValueException.
		return map.getValue(index, input);
	}
	
	/**
	 * Performs the color transformation for the given value and returns
	 * the resulting output.
	 * 
	 * @param value
	 *            The input value as a double.
	 * @return The output value (a color) as a result of the transformation.
	 */
	public Color getValue(double value){
		// Converts a raw value directly, without going through the input pipe.
		return map.getValue(value);
	}
	
	/**
     * Create a color spectrum out of starting and ending values and colors.
     * 
     * @param minValue
     *            The minimum value of the starting color spectrum.
     * @param maxValue
     *            The maximum value of the ending color spectrum.
     * @param startingColor
     *            The starting color value.
     * @param endingColor
     *            The ending color value.
     */
	public void setColorSpectrum(double minValue, double maxValue,
			Color startingColor, Color endingColor){
		map.setColorSpectrum(minValue, maxValue, startingColor, endingColor);
	}
	
	/**
     * Sets the color spectrum values as an array of doubles.
     * 
     * @param values
     *            The values array.
     */
	public void setColorSpectrumValues(double[] values){
		map.setColorSpectrumValues(values);
	}
	
	/**
     * Sets the color spectrum colors as an array of Colors.
     * 
     * @param colors
     *            The colors array.
     */
	public void setColorSpectrumColors(Color[] colors){
		map.setColorSpectrumColors(colors);
	}
	
	/**
     * Gets the color spectrum values as an array of doubles.
     * 
     * @return The values.
     */
	public double[] getColorSpectrumValues() throws MissingValueException {
		return map.getColorSpectrumValues();
	}
	
	/**
     * Gets the color spectrum colors as an array of colors.
     * 
     * @return The colors
     */
	public Color[] getColorSpectrumColors() throws MissingValueException {
		return map.getColorSpectrumColors();
	}
	
	/**
     * Sets the color used for values above the range.
     * 
     * @param color
     *            The out-of-range color.
     */
	public void setOutOfRangeHighColor(Color color) {
		map.setOutOfRangeHighColor(color);
	}
	
	/**
     * Gets the color used for values above the range.
     * 
     * @return The out-of-range color.
     */
    public Color getOutOfRangeHighColor() {
    	return map.getOutOfRangeHighColor();
    }
    
    /**
     * Sets the color used for values below the range.
     * 
     * @param color
     *            The out-of-range color.
     */
    public void setOutOfRangeLowColor(Color color) {
    	map.setOutOfRangeLowColor(color);
    }
    
    /**
     * Gets the color used for values below the range.
     * 
     * @return The out-of-range color.
     */
    public Color getOutOfRangeLowColor() {
    	return map.getOutOfRangeLowColor();
    }
	  
    /**
     * Sets the custom out of range color.
     * 
     * @param incolor
     *            The out-of-range color.
     */
    public void setOutOfRangeColor(Color incolor)
    {
    	map.setOutOfRangeColor(incolor);
	}
    
    /**
     * Gets the custom out of range color.
     * 
     * @return The out-of-range color.
     */
    public Color getOutOfRangeColor()
    {
    	return map.getOutOfRangeColor();
	}

    /**
     * Get the minimum value of the data range.
     * 
     * @return The minimum range value.
     */
    public double getInputMin ()
    {
    	return map.getInputMin();
	}

    /**
     * Set the minimum value of the data range.
     * 
     * @param min
     *            The minimum value.
     */
	public void setInputMin(double min) {
		map.setInputMin(min);
	}

	/**
	 * Get the maximum value of the data range.
	 * 
	 * @return The maximum range value.
	 */
	public double getInputMax() {
		return map.getInputMax();
	}

	/**
	 * Set the maximum value of the data range.
	 * 
	 * @param max
	 *            The maximum value.
	 */
	public void setInputMax(double max) {
		map.setInputMax(max);
	}

	/**
	 * Get the color associated with the minimum value of the data range.
	 * 
	 * @return The minimum output color.
	 */
	public Color getOutputMin() {
		return map.getOutputMin();
	}

	/**
	 * Set the color associated with the minimum value of the data range.
	 * 
	 * @param min
	 *            The color associated with the minimum value.
	 */
	public void setOutputMin(Color min) {
		map.setOutputMin(min);
	}

	/**
	 * Get the color associated with the maximum value of the data range.
	 * 
	 * @return The maximum output color.
	 */
	public Color getOutputMax() {
		return map.getOutputMax();
	}

	/**
	 * Set the color associated with the maximum value of the data range.
	 * 
	 * @param max
	 *            The color associated with the maximum value.
	 */
	public void setOutputMax(Color max) {
		map.setOutputMax(max);
	}
	
	
	/**
	 * Gets the number of labels for the legend.
	 * 
	 * @return The label count.
	 */
	public int getLabelCount(){
		return map.getLabelCount();
	}
	
	/**
     * Sets the number of labels to use for the legend.
     * 
     * @param n
     *            The number of labels to be used.
     */
	public void setLabelCount(int n){
		map.setLabelCount(n);
	}
    
    
}
