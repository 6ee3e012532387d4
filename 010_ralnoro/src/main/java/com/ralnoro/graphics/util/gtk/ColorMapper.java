package com.ralnoro.graphics.util.gtk;

import com.ralnoro.MissingValues;

import java.awt.Color;

/**
 * Base for mappers that turn data into colors. The public pipes are fixed objects backed by
 * switchers. A consumer connected to uniqueValue, missingColor or missingLabel therefore keeps
 * working when setMap reconnects them to another map.
 */
public abstract class ColorMapper extends Mapper implements ColorPipe {
	
	protected ColorPipeSwitcher uniqueValueSwitcher = new ColorPipeSwitcher();
	private ColorPipeSwitcher missingColorSwitcher = new ColorPipeSwitcher();
	private StringPipeSwitcher missingLabelSwitcher = new StringPipeSwitcher();
	public final ColorPipe uniqueValue = uniqueValueSwitcher;
	public final ColorPipe missingColor = missingColorSwitcher;
	public final StringPipe missingLabel = missingLabelSwitcher;
	public final ColorPipe value = this;
	
	protected ColorMap map;

	
	public ColorMapper(){
		 uniqueValueSwitcher.setOwner(this);
	}
	
	/**
	 * cm must not be null, because map.missingColor is read first. Subclasses call this from their
	 * own setMap with their typed map.
	 */
	protected void setMap(ColorMap cm){
		map = cm;
		missingColorSwitcher.connectFrom(map.missingColor);
		missingLabelSwitcher.connectFrom(map.missingLabel);
		super.setMap(map);
	}
	
	/**
	 * Set the color that is used to represent missing values. You may
	 * override the default replacement color by calling this method.
	 *
	 */
	public void setMissingReplacement ( Color c )
	{
		// Delegates to the current map; the shown subclasses set one in their constructors.
		map.setMissingReplacement(c);
	}

	/**
	 * Set the color that is used to represent missing values of a
	 * particular type. You may override the default replacement color
	 * by calling this method.
	 *
	 */
	public void setMissingReplacement ( Color c, MissingValues type )
	{
		map.setMissingReplacement(c, type);
	}

	/**
	 * Returns the color that is used to represent regular missing
	 * values.
	 *
	 */
	public Color getMissingReplacement()
	{
		return map.getMissingReplacement();
	}
	
	/**
	 * Returns the color that is used to represent the given missing
	 * values type.
	 *
	 */
	public Color getMissingReplacement(MissingValues type)
	{
		return map.getMissingReplacement(type);
	}
	
	/**
	 * Turn the replacement of missing values with a constant color on
	 * or off for regular missing values.
	 *
	 */
	@Override
	public void setReplaceMissingValues ( boolean b )
	{
		map.setReplaceMissingValues(b);
	}

	/**
	 * Turn the replacement of missing values with a constant color on
	 * or off for the given type of missing value.
	 *
	 */
	@Override
	public void setReplaceMissingValues ( boolean b, MissingValues type )
	{
		map.setReplaceMissingValues(b, type);
	}


}
