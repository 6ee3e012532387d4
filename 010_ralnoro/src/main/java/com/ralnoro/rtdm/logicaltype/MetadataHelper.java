/*
 * Static helpers for metadata timestamps. The two lookup overloads scan an object's timestamps for
 * a role and return its value, or 0.0 when nothing matches. convertToSasDate turns such a value
 * into a string in the SAS date-time form, and it maps 0 to null.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.Transformation;
import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Timestamp;
import com.ralnoro.services.util.DateUtil;

import java.util.Iterator;
import java.util.TimeZone;

public class MetadataHelper {

	
	public static String convertToSasDate(double javaDateAsDouble) {
		// A 0.0 from either timestamp lookup ends here, so "not found" becomes null rather than a
		// date string.
		if (javaDateAsDouble == 0) return null;
		
		// The cast drops any fraction toward zero, so 1234.9 becomes 1234 before conversion; the
		// conversion always uses GMT, whatever the local zone is.
		long javaDateAsLong = (long)javaDateAsDouble;
		TimeZone tz = TimeZone.getTimeZone("GMT");
		double sasDate = DateUtil.javaDateToSASDateTime(javaDateAsLong, tz);
		
		return Double.toString(sasDate);

	}
	
	
	
	
	/**
	 * 
	 * @param trans
	 * @param attributeNameToMatch
	 * @return
	 */
	public static double getAssociatedTimestampValue(Root trans, String attributeNameToMatch) {
		// Any exception, including a null role name meeting a non-empty list, is printed and ends
		// in the 0.0 fallback.
		try {
			
			AssociationList timeStamps = trans.getTimestamps(true);
			
			if (timeStamps != null) {

				Iterator i = timeStamps.iterator();
				while (i.hasNext()) {
					Timestamp t = (Timestamp) i.next();
					String timestampName = t.getTimestampRole();
					// Only the first timestamp whose role matches counts; later duplicates are
					// ignored.
					if (attributeNameToMatch.equals(timestampName)) {
						return t.getDateandTime();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0.0;
	}
	
	
	/**
	 * 
	 * @param localTransformation
	 * @param attributeNameToMatch
	 * @return
	 */
	public static double getAssociatedTimestampValue(Transformation localTransformation, String attributeNameToMatch) {
		// Same lookup as the Root overload, applied to the com.ralnoro.metadata Transformation types.
		try {
			
			// The object passed in must expose getTimestamps(true) from the com.ralnoro.metadata
			// types, not the remote ones.
			com.ralnoro.metadata.AssociationList timeStamps = localTransformation.getTimestamps(true);
			
			if (timeStamps != null) {

				Iterator i = timeStamps.iterator();
				while (i.hasNext()) {
					com.ralnoro.metadata.Timestamp t = (com.ralnoro.metadata.Timestamp) i.next();
					String timestampName = t.getTimestampRole();
					if (attributeNameToMatch.equals(timestampName)) {
						return t.getDateandTime();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0.0;
	}
	
	
	/**
	 * Prevent instantiation 
	 */
	private MetadataHelper() { }
	
	
}
