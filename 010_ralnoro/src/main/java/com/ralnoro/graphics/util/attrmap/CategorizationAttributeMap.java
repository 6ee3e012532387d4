/*
 * Holds a named, ordered list of Level objects together with the settings that control how values
 * are split into categories: classing type, number of levels, interval, number of standard
 * deviations and palette. addLevel skips a level whose index matches one already held, so lookups
 * by position and the duplicate check both walk the same Vector. The type and palette setters
 * silently ignore unrecognised strings, which keeps the defaults NATURALBREAKS and RAMP. The
 * numeric setters accept any int without range checks.
 */
package com.ralnoro.graphics.util.attrmap;

import java.util.Vector;

public class CategorizationAttributeMap {

    private String name = null;
    private Vector<Level> levels = null;
    public static final String RB_KEY = "CategorizationAttributeMap.";
    private int numLevels = 3;
    private int numDev = 2;
    private int interval = -1;
    private String type = NATURALBREAKS;
    private String palette = RAMP;
    public static final String NATURALBREAKS = "NATURALBREAKS";
    public static final String QUANTILE = "QUANTILE";
    public static final String EQUALINTERVAL = "EQUALINTERVAL";
	public static final String STDDEV = "STDDEV";
	public static final String UNIQUE = "UNIQUE";
	public static final String RAMP = "RAMP";
	public static final String DISCRETE = "DISCRETE";

    public CategorizationAttributeMap(String name) {
        this.name = name;
        // The Vector is created here, so every other method can use it without a null check.
        levels = new Vector<Level>();
    }

    public String getName() {
        return name;
    }

    public void addLevel(Level level) {
        // Duplicates are decided by getIndex rather than equals. Adding a level whose index is
        // already present leaves the list unchanged and reports nothing.
        if (!contains(level)) {
            levels.add(level);
        }
    }

    /**
     * An out-of-range index, including a negative one, yields null instead of throwing.
     */
    public Level getLevel(int index) {
        if (index >= 0 && index < size()) {
            return levels.get(index);
        }
        return null;
    }

    public boolean contains(Level level) {
        if (level == null) { 
        	return false; 
        }
        for (int i=0; i<size(); i++) {
            if (level.getIndex() == getLevel(i).getIndex()) return true;
        }
        return false;
    }

    public int size() {
        return levels.size();
    }

    public void clear() {
        levels.clear();
    }

    public boolean isValid() {
    	return isValid(levels);
    }

    public static boolean isValid(Vector<Level> levels) {
        return true;
    }
    public static String validateLevels(Vector<Level> levels) {
        return null;
    }

	/**
	 * The live internal Vector is returned, so a caller who adds to it directly bypasses the index
	 * check in addLevel.
	 */
	public Vector<Level> getLevels() {
		return levels;
	}
    
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("CategorizationAttributeMap "); 
		sb.append("name=" + name + " ");
		sb.append("size=" + size() + " ");
		sb.append("\n\n");
		for (int i=0; i<size(); i++) {
			// Levels are labelled from 1 here, while getLevel takes a 0-based index.
			sb.append("Level " + (i+1) + " " + getLevel(i));
		}
		return sb.toString();
	}
	
	 public int getNumLevels() {
	        return numLevels;
	  }

     public void setNumLevels(int numLevels) {
           this.numLevels = numLevels;
      }

	 public int getNumDev() {
	        return numDev;
	  }

     public void setNumDev(int numDev) {
           this.numDev = numDev;
      }
     
	 public int getInterval() {
	        return interval;
	  }

     public void setInterval(int interval) {
           this.interval = interval;
      }

     public String getType() {
         return type;
     }
     
     public void setType(String type) {
	 	// Only the five classing constants are accepted. DISCRETE and RAMP are palette values and
	 	// are rejected here, as is null, because equals(null) is false.
	 	if (NATURALBREAKS.equals(type) || QUANTILE.equals(type) || EQUALINTERVAL.equals(type) || STDDEV.equals(type) || UNIQUE.equals(type)){
	         this.type = type;
    	 }
     }

 	public void setName(String name) {
     	this.name = name;

	}
 	
	 public String getPalette() {
	        return palette;
	  }

	 public void setPalette(String palette) {
		 	
		 	// Only RAMP or DISCRETE changes the palette. Any other value, including null, leaves
		 	// the previous palette in place.
		 	if (RAMP.equals(palette) || DISCRETE.equals(palette)){
		         this.palette = palette;
	    	 }
     }
	 
}
