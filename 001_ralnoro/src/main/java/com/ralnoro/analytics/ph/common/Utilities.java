/*
 * Groups static helpers: null-safe equality checks, a blank-string test, and a family of
 * buildHashCode overloads that fold a value into a running hash with multiplier 37. It also dumps
 * class-loader chains and reads or updates lists of name/value PropertyType elements, creating new
 * elements through one shared JAXB ObjectFactory. The property helpers build on one another:
 * findRequiredPropertyValue wraps findOptionalPropertyValue, and modifyProperty falls back to
 * addProperty.
 */
package com.ralnoro.analytics.ph.common;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ObjectFactory;
import com.ralnoro.analytics.ph.common.jaxb.PropertyType;

import java.util.Iterator;
import java.util.List;

public class Utilities {

	/** The default integer valued hash code */
	public static final int HASHCODE_SEED = 17;

	/** The default integer valued hash multiplier */
	public static final int THIRTYSEVEN = 37;

	public static final String PROP_NAME_DISPLAY_DESCRIPTION = "DisplayDescription";
	
	/**
	 * Shared by every addProperty call to create new PropertyType elements.
	 */
	private static ObjectFactory m_jaxbObjFactory = new ObjectFactory();
			
	public static boolean objectEquals(Object lhs, Object rhs) {
		return lhs == null ? rhs == null : lhs.equals(rhs);
	}
	public static boolean nameEquals(String lhs, String rhs) {
		return lhs == null ? rhs == null : lhs.equals(rhs);
	}	
	public static boolean isEmpty(String toCheck)
	{
		// Whitespace-only strings count as empty, so "  " gives true.
		if(toCheck == null || toCheck.trim().length() == 0){
			return true;
		}
		return false;
	}
	/**
	 * Used internally to manage hash calculations
	 */
	public static int buildHashCode(final int seed, final boolean member) {
		// true contributes 0 and false contributes 1. With seed 17, true gives 629 and false gives
		// 630.
		return (THIRTYSEVEN * seed) + (member ? 0 : 1);
	}

	public static int buildHashCode(final int seed, final boolean[] member) {
		// Each array overload adds the element hash to the running result, so every step computes
		// result = 38*result + element (the boolean overload adds its 0-or-1 term instead).
		// Example: seed 17 and {2} give 17 + (629 + 2) = 648. Int overflow wraps silently, and an
		// empty array returns the seed unchanged.
		int result = seed;
		for (int i = 0; i < member.length; ++i) {
			result += buildHashCode(result, member[i]);
		}
		return result;
	}

	public static int buildHashCode(final int seed, final byte member) {
		return (THIRTYSEVEN * seed) + member;
	}

	public static int buildHashCode(final int seed, final byte[] member) {
		int result = seed;
		for (int i = 0; i < member.length; ++i) {
			result += buildHashCode(result, member[i]);
		}
		return result;
	}

	public static int buildHashCode(final int seed, final char member) {
		return (THIRTYSEVEN * seed) + member;
	}

	public static int buildHashCode(final int seed, final char[] member) {
		int result = seed;
		for (int i = 0; i < member.length; ++i) {
			result += buildHashCode(result, member[i]);
		}
		return result;
	}

	public static int buildHashCode(final int seed, final short member) {
		return (THIRTYSEVEN * seed) + member;
	}

	public static int buildHashCode(final int seed, final short[] member) {
		int result = seed;
		for (int i = 0; i < member.length; ++i) {
			result += buildHashCode(result, member[i]);
		}
		return result;
	}

	public static int buildHashCode(final int seed, final int member) {
		return (THIRTYSEVEN * seed) + member;
	}

	public static int buildHashCode(final int seed, final int[] member) {
		int result = seed;
		for (int i = 0; i < member.length; ++i) {
			result += buildHashCode(result, member[i]);
		}
		return result;
	}

	public static int buildHashCode(final int seed, final long member) {
		// XORs the high 32 bits into the low 32 bits before narrowing, the same folding that
		// Long.hashCode uses.
		return (THIRTYSEVEN * seed) + (int) (member ^ (member >>> 32));
	}

	public static int buildHashCode(final int seed, final long[] member) {
		int result = seed;
		for (int i = 0; i < member.length; ++i) {
			result += buildHashCode(result, member[i]);
		}
		return result;
	}

	public static int buildHashCode(final int seed, final float member) {
		return (THIRTYSEVEN * seed) + Float.floatToIntBits(member);
	}

	public static int buildHashCode(final int seed, final float[] member) {
		int result = seed;
		for (int i = 0; i < member.length; ++i) {
			result += buildHashCode(result, member[i]);
		}
		return result;
	}

	public static int buildHashCode(final int seed, final double member) {
		// Hashes the raw IEEE bit pattern through the long overload, so 0.0 and -0.0 hash
		// differently.
		return buildHashCode(seed, Double.doubleToLongBits(member));
	}

	public static int buildHashCode(final int seed, final double[] member) {
		int result = seed;
		for (int i = 0; i < member.length; ++i) {
			result += buildHashCode(result, member[i]);
		}
		return result;
	}

	public static int buildHashCode(final int seed, final Object member) {
		if (member == null) {
			// A null member returns 0 whatever the seed; inside the Object[] loop this means a
			// null element adds nothing to the result.
			return 0;
		} else {
			return (THIRTYSEVEN * seed) + member.hashCode();
		}
	}

	public static int buildHashCode(final int seed, final Object[] member) {
		int result = seed;
		for (int i = 0; i < member.length; ++i) {
			result += buildHashCode(result, member[i]);
		}
		return result;
	}
	
	//debugging only
   public static void printClassLoader(Object obj){
      
	   ClassLoader classLoader = obj.getClass().getClassLoader();
	   System.out.println("class Name :"+obj.toString());
	   // Walks from the object's loader up through each parent; the bootstrap loader shows up as
	   // null and ends the loop.
	   while(classLoader != null){
	    
	      System.out.println("class Name :"+obj.toString()+ "parent classLoader == "
	                         + classLoader.toString());
	      classLoader = classLoader.getParent();
	   }
	   System.out.println("Class/Method Name Here: parent classLoader == null");
	}
	   
	   public static String getClassLoaderInfo(Class type){
		   String clInfo = "CLASSLOADER INFO:"; 
		   ClassLoader ldr = type.getClassLoader();
		   while (ldr != null) {
			   // Each line records the class name, the loader's class and the loader's identity
			   // hash, so two loaders of the same class can be told apart.
			   clInfo += type.getName() + " ==> " + ldr.getClass().getName() + " ==> " + ldr.hashCode() + "\n";
			   ldr = ldr.getParent();
		   }
		   return clInfo;
	   }
	   public String getClassLoaderInfo(Object obj){
		   String clInfo = "CLASSLOADER INFO:"; 
		   ClassLoader ldr = obj.getClass().getClassLoader();
		   while (ldr != null) {
			   clInfo += obj.getClass().getName() + " ==> " + ldr.getClass().getName() + " ==> " + ldr.hashCode() + "\n";
			   ldr = ldr.getParent();
		   }
		   return clInfo;
	   }
   
   public static String findOptionalPropertyValue(String name, List properties)
   {
	   String propVal = null;
	   // A linear scan where the first match wins if names repeat, and a null name matches an
	   // element whose name is null. Every list element must be a PropertyType, or the cast throws
	   // ClassCastException.
	   for(Iterator it = properties.iterator(); it.hasNext(); ){
		   PropertyType prop = (PropertyType)it.next(); 
		   if(nameEquals(name, prop.getName())){
			   propVal = prop.getValue();
			   break;
		   }
	   }
	   return propVal;
   }
   
   public static String findRequiredPropertyValue(String name, List properties){
	   String propVal = findOptionalPropertyValue(name, properties);
	   // An element that is present but holds a null value is treated as absent and also throws.
	   if(null == propVal){
		   throw new RTDMException("Could not find XML property \"" + name + "\"");
	   }
	   return propVal;
   }
   public static void addProperty(String name, String value, List properties){
	     PropertyType prop = null;
	     prop = m_jaxbObjFactory.createPropertyType();
	     prop.setName(name);
	     prop.setValue(value);
	     // Appends without checking for an existing name, so repeated calls create duplicates that
	     // findOptionalPropertyValue will never reach.
	     properties.add(prop);
   }
 //modifies the property if there, else creates it
   public static void modifyProperty(String name, String value, List properties){
	   for(Iterator it = properties.iterator(); it.hasNext(); ){
		   PropertyType prop = (PropertyType)it.next(); 
		   if(nameEquals(name, prop.getName())){
			   // Only the first element with a matching name is updated, and duplicates after it
			   // are left as they were.
			   prop.setValue(value);
			    return;
		   }
	   }
	   addProperty(name, value, properties);
   }
  	
	public static boolean bytesEqual(byte[] lhs, byte[] rhs){
		// Both arrays must be non-null. The empty for-loop body advances ndx up to the first
		// differing byte; for example, {1,2,3} against {1,2,4} stops at 2, which is not equal to
		// the length, so the method returns false.
		if(lhs.length == rhs.length){
			int ndx = 0;
			for(;(ndx < lhs.length) && (lhs[ndx] == rhs[ndx]);ndx++);
			return (ndx == lhs.length) && (ndx == rhs.length);
		}
		return false;
	}
}
