/*
 * Maps discrete data values to attribute bundles for styling and for building legend entries.
 * Every value passes through clean (optional uppercasing, then trimming) before it is stored or
 * looked up, so add, get, contains and getExtraValues all compare normalised keys. Two
 * insertion-ordered maps are kept: one keyed by single value, and one keyed by the whole list of
 * values given to one add call. A lookup that misses falls back to the "other" bundle, which
 * getLegendItems also appends as the final legend entry.
 */
package com.ralnoro.graphics.util.attrmap;

import com.ralnoro.graphics.applets.statgraph.sgchart.attrs.ColorAttr;
import com.ralnoro.graphics.applets.statgraph.sgchart.attrs.FillAttrs;
import com.ralnoro.graphics.applets.statgraph.sgchart.attrs.LineAttrs;
import com.ralnoro.graphics.applets.statgraph.sgchart.attrs.MarkerAttrs;
import com.ralnoro.graphics.util.legend.DiscreteLegendInterface;
import com.ralnoro.graphics.util.legend.LegendItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.Vector;

public class DiscreteAttributeMap implements DiscreteLegendInterface {
    private String name;
    /**
     * Keyed by cleaned single values. Re-adding a value replaces its bundle but keeps its original
     * position, because a LinkedHashMap keeps insertion order on re-put.
     */
    private LinkedHashMap<String,AttributeBundle> attrMap;

    /**
     * Keyed by the list of cleaned values passed to a single public add call.
     */
    private LinkedHashMap<ValueList,AttributeBundle> valuesMap;

    private boolean ignoreCase = false;
    
    /**
     * With true, clean trims both ends; with false, it strips only trailing whitespace.
     */
    private boolean trimLeadingWhitespace = true;

    private AttributeBundle otherAttributeBundle;

    public static final String RB_KEY = "DiscreteAttributeMap.";

    public DiscreteAttributeMap(String name, boolean ignoreCase) {
        attrMap = new LinkedHashMap<String,AttributeBundle>();
        valuesMap = new LinkedHashMap<ValueList,AttributeBundle>();
        this.name = name;
        this.ignoreCase = ignoreCase;
    }

    public String getName() {
        return name;
    }


    /**
     * A null array or a null bundle is ignored. A null element is kept in the ValueList but never
     * enters attrMap, because the private add returns early on null.
     */
    public void add(String[] values, AttributeBundle attrBundle) {
        if (values == null || attrBundle == null) { 
        	return; 
        }
        ValueList vl = new ValueList();
        for (int i=0; i<values.length; i++) {
            // The private add cleans again, which gives the same string because uppercasing and
            // trimming a cleaned value changes nothing further.
            String v = clean(values[i]);
            vl.add(v);
            add(v, attrBundle);
        }
        valuesMap.put(vl, attrBundle);
    }

    private void add(String value, AttributeBundle attrBundle) {
        if (value == null || attrBundle == null) { 
        	return; 
        }
        attrMap.put(clean(value), attrBundle);
    }

    /**
     * For example, with ignoreCase true, "  ab " becomes "AB" when trimming both ends, or "  AB"
     * when only trailing whitespace is stripped.
     */
    private String clean(String value) {
        if (value == null) return value;
        if (ignoreCase) {
            value = value.toUpperCase();
        }
        if (trimLeadingWhitespace) {
            value = value.trim();
        } else {
            value = value.replaceAll("\\s+$", ""); // matches one or more whitespace chars at end of string and replaces with empty string
        }
        return value;
    }

    /**
     * The list's values are not cleaned here, so a caller must pass already-cleaned values to
     * match a stored list. A null or empty list gives null rather than the other bundle.
     */
    public AttributeBundle get(ValueList valueList) {
        if (valueList == null || valueList.size() == 0) { 
        	return null; 
        }
        if (!valuesMap.containsKey(valueList)) {
            return getOtherAttributeBundle();
        }			
        return valuesMap.get(valueList);
    }

    /**
     * A value with no mapping returns the other bundle, which may itself be null.
     */
    public AttributeBundle get(String value) {
        if (value == null) { 
        	return null; 
        }
        value = clean(value);
        if (!attrMap.containsKey(value)) {
            return getOtherAttributeBundle();
        } else {
            return attrMap.get(value);
        }
    }

    /**
     * Returns the cleaned keys in insertion order, or null rather than an empty array when the map
     * is empty.
     */
    public String[] getValues() {
        if (size() == 0) { 
        	return null; 
        }
        Set<String> keys = attrMap.keySet();
        String[] values = new String[keys.size()];
        values = keys.toArray(values);
        return values;
    }

    /**
     * Returns the mapped values that none of the data values match after cleaning. For example,
     * with ignoreCase true, a map {A,B,C} and data ["a "] give [B,C]. The result is null when
     * every key is matched, and each data value is re-cleaned once per key.
     */
    public String[] getExtraValues(String[] dataValues) {
        if (size() == 0) { 
        	return null; 
        }
        if(dataValues == null || dataValues.length == 0) {
            return getValues();
        }
        Vector<String> extraValues = new Vector<String>();
        Set<String> values = attrMap.keySet();
        Iterator<String> ki = values.iterator();
        while(ki.hasNext()) {
            String value = ki.next();
            boolean extra = true;
            for (int i=0; i<dataValues.length; i++) {
                String dv = clean(dataValues[i]);
                if (value.equals(dv)) {
                    extra = false;
                    break;
                }
            }
            if (extra) {
                extraValues.add(value);
            }
        }
        if (extraValues.size() == 0) { 
        	return null; 
        }
        String[] ev = new String[extraValues.size()];
        extraValues.toArray(ev);
        return ev;
    }

    public boolean contains(String value) {
        if (value == null) { 
        	return false; 
        }
        return (attrMap.containsKey(clean(value)));
    }

    public int size() {
        return attrMap.size();
    }

    /**
     * The other bundle is reset along with both maps.
     */
    public void clear() {
        attrMap.clear();
        valuesMap.clear();
        setOtherAttributeBundle(null);
    }

    public AttributeBundle getOtherAttributeBundle() {
        return otherAttributeBundle;
    }

    public void setOtherAttributeBundle(AttributeBundle otherAttributeBundle) {
        this.otherAttributeBundle = otherAttributeBundle;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("DiscreteAttributeMap "); 
        sb.append("name=" + name + " ");
        sb.append("ignoreCase=" + ignoreCase + " ");
        sb.append("size=" + size() + " ");
        sb.append("\n\n");
        sb.append("other attribute bundle="); 
        sb.append("\n");
        sb.append(getOtherAttributeBundle()); 
        sb.append("\n\n");
        if (size() > 0) {
            Set<String> values = attrMap.keySet();
            Iterator<String> ki = values.iterator();
            while(ki.hasNext()) {
                String value = ki.next();
                AttributeBundle ab = get(value);
                sb.append("value=" + value); 
                sb.append("\n");
                sb.append(ab); 
                sb.append("\n\n");
            }
        }
        return sb.toString();
    }
    
    /**
     * Attribute types 1 through 11 inclusive report a legend; any other type does not.
     */
    public boolean hasLegend(int attrType) {
        switch (attrType) {
        case 1:
        case 2:
        case 3:
        case 4: 
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
            return true;
        default:
            return false;
        }
    }
    
    public LegendItem[] getLegendItems(int attrType) {
        ArrayList<LegendItem> list = new ArrayList<LegendItem>();
        
        String[] values = getValues();
        AttributeBundle otherBunder = getOtherAttributeBundle();
        boolean hasOther = otherBunder != null; 
        // For example, 3 mapped values plus an other bundle give n=4, and index 3 becomes the
        // other entry.
        int n = (values == null ? 0 : values.length) + (hasOther ? 1 : 0);

        for (int i=0; i<n; i++) {
            AttributeBundle bundle;
            String value;
            if (hasOther && i == n-1) { // last legend item
                value = RB.getStringResource(RB_KEY, "Other.txt");
                bundle = otherBunder;
            } else {
                value = values[i];
                // Each key came from attrMap and cleans to itself, so this lookup always hits and
                // never falls back to the other bundle. The bundle is non-null because add rejects
                // null bundles.
                bundle = get(values[i]); 
            }
            ColorAttr attr = null;
            // Types 1, 2, 3 and 9 read marker attributes, types 4, 5, 6 and 10 read line
            // attributes, and types 7, 8 and 11 read fill attributes. An entry is skipped when the
            // needed attribute is absent, or when its checked color is null or its shape, size,
            // pattern or width is negative. Types 9 and 10 only require the attribute object to
            // exist.
            switch (attrType) {
            case 1:
            case 2:
            case 3:    
            case 9:    
                attr = bundle.getMarkerAttrs();
                if (attr == null) { continue; }
                MarkerAttrs mattrs = (MarkerAttrs) attr;
                if (attrType == 3 && mattrs.getColor() == null) { continue; }
                if (attrType == 1 && mattrs.getShape() < 0) { continue; }
                if (attrType == 2 && mattrs.getSize() < 0) { continue; }
                break;
            case 4:
            case 5:
            case 6:
            case 10:
                attr = bundle.getLineAttrs();
                if (attr == null) { continue; }
                LineAttrs lattrs = (LineAttrs) attr;
                if (attrType == 4 && lattrs.getColor() == null) { continue; }
                if (attrType == 5 && lattrs.getLinePattern() < 0) { continue; }
                if (attrType == 6 && lattrs.getWidth() < 0) { continue; }
				break;
            case 7:
            case 8:
            case 11:
                attr = bundle.getFillAttrs();
                if (attr == null || ((FillAttrs) attr).getColor() == null) { continue; }
                break;
            default:
                continue;
            }
            list.add(new LegendItem(attr, null, value, null));
        }
        
        // Null rather than an empty array signals that no bundle supplied the requested attribute.
        if (list.size() == 0) return null;
        
        LegendItem[] entries = new LegendItem[list.size()];
        for (int i=0; i<list.size(); i++) {
            entries[i] = list.get(i);
        }
        return entries;
    }

    /**
     * False here still strips trailing whitespace in clean; only leading whitespace is kept.
     */
    public boolean isLeadingWhitespaceTrimmed() {
        return trimLeadingWhitespace;
    }

    public void setTrimLeadingWhitespace(boolean trimLeadingWhitespace) {
        this.trimLeadingWhitespace = trimLeadingWhitespace;
    }
}
