package com.ralnoro.graphics.util.gtk.render.map;

import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Simple class that allows for connecting to ESRI REST endpoints and returning responses. Some of the methods have optional proxy
 * arguments that allows for making calls through a web proxy.
 * Responses are parsed with json.org's json java libraries.
 *
 */
public class RESTEsriUtil{

	private static final Comparator<Object> VALUE_ORDER = new Comparator<Object>(){
		public int compare(Object o1, Object o2){
			boolean n1 = o1 instanceof Number;
			boolean n2 = o2 instanceof Number;
			if (n1 && n2){
				return Double.compare(((Number) o1).doubleValue(), ((Number) o2).doubleValue());
			}
			if (n1 != n2){
				return n1 ? -1 : 1;
			}
			return String.valueOf(o1).compareTo(String.valueOf(o2));
		}
	};

	public static String normalizeURLString(String urlString){
		String retString = urlString;
		if (retString.indexOf("://") < 0){
			retString = "http://" + retString;
		}
		// remove last slash if it exists
		if (retString.charAt(retString.length()-1) == '/'){
			retString = retString.substring(0,retString.length()-1);			
		}
		// The check looks for "MapServer" anywhere in the string, so a layer URL such as
		// ".../MapServer/3" passes unchanged. That lets callers normalize a URL that already
		// carries a layer id without getting a second suffix.
		if (retString.indexOf("MapServer") < 0){
			retString += "/MapServer";
		}
		return retString;
	}

	public static String getServicesURL(String urlString){
		String retString = normalizeURLString(urlString);
		retString = retString.substring(0, retString.indexOf("/rest/services") + "/rest/services".length());
		return retString;
	}
	
	public static String getMapServiceURL(String server, String mapService){
		return getMapServiceURL(server, mapService, false);
	}
	
	public static String getMapServiceURL(String server, String mapService, Proxy proxy){
		return getMapServiceURL(server, mapService, false, proxy);		
	}
	
	public static String getMapServiceURL(String server, String mapService, boolean validate){
		return getMapServiceURL(server, mapService, validate, null);
	}
	
	/**
	 * Test possible urls and return the one that exists. If none exist return the default url. 
	 * @param server host name or IP address of the server
	 * @param mapService name of the map service
	 * @param validate if true and the default url does not respond, try alternative urls for the map service.
	 * @return url of the map service
	 */
	public static String getMapServiceURL(String server, String mapService, boolean validate, Proxy proxy){
		// The default candidate is port 8399 with a lowercase "arcgis" path. With validate, the
		// candidates are probed in a fixed order: 8399/arcgis, default port/arcgis, default
		// port/ArcGIS, then 8399/ArcGIS. The first one that answers wins. If none answers, the
		// default is still returned.
		String urlString = "http://" + server +":8399/arcgis/rest/services/" + mapService + "/MapServer";
		if (validate){
			if (connectionExists(urlString, proxy)){
				return urlString;
			}

			String urlString2 = "http://" + server + "/arcgis/rest/services/"+mapService+"/MapServer";
			if (connectionExists(urlString2, proxy)){
				return urlString2;
			}

			urlString2 = "http://" + server + "/ArcGIS/rest/services/"+mapService+"/MapServer";
			if (connectionExists(urlString2, proxy)){
				return urlString2;
			}

			urlString2 = "http://" + server +":8399/ArcGIS/rest/services/" + mapService + "/MapServer";
			if (connectionExists(urlString2, proxy)){
				return urlString2;
			}
		}
		return urlString;
	}
	
	
	public static Rectangle2D.Double getMapBounds(String url, Rectangle2D.Double bounds, int width, int height){
		return getMapBounds(url, bounds, width, height, null);
	}
	/**
	 * The call to the REST API export operation allows for sending a bounding box and image width and height.  Even if the server
	 * could come up with an image that has pixels that are perfectly square, the aspect ratio is changed to an integral width/height
	 * ratio. width and height must be nonzero or null will be returned.  The input bounds and the returned bounds may not be
	 * the same because the aspect ratio of the requested image and the actual image returned by the server can differ.
	 * @param proxy 
	 * 
	 * @return bounds of map image represented by the x,y,width and height values in map service native spatial reference
	 * 
	 */
	public static Rectangle2D.Double getMapBounds(String urlString, Rectangle2D.Double bounds, int width, int height, Proxy proxy){
		// Only zero sizes are rejected here.
		if (width == 0 || height == 0){
			return null;
		}
		urlString = normalizeURLString(urlString);
		// bbox is sent as xmin,ymin,xmax,ymax. For example, x=10, y=20, width=30, height=40 gives
		// bbox=10.0,20.0,40.0,60.0.
		urlString += "/export?f=json&size="+ width+ ","+height+"&bbox="+bounds.x+","+bounds.y+","+(bounds.x + bounds.width)+","+(bounds.y + bounds.height);
		Rectangle2D.Double returnBounds = new Rectangle2D.Double();
		try {
			JSONObject extent = getJSONResponse(urlString, "extent", proxy);
			if (extent == null){
				return null;
			}
			returnBounds.x = extent.getDouble("xmin");
			returnBounds.y = extent.getDouble("ymin");
			// The server's extent is given as corners, so width and height come from max minus
			// min.
			returnBounds.width = extent.getDouble("xmax") - returnBounds.x;
			returnBounds.height = extent.getDouble("ymax") - returnBounds.y;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return returnBounds;
	}
	
	/**
	 * Query the features of a layer of the map service.
	 * @param urlString service url without layer id.
	 * @param layerName name of the layer in the service
	 * @param fieldName comma separated list of fields to return
	 * @param query where clause of the query
	 * @return array of features, or null if the request failed
	 */
	public static JSONArray getFeaturesForLayer(String urlString, String layerName, String fieldName, String query){
		return getFeaturesForLayer(urlString, layerName, fieldName, query, "", null);
	}
	

	public static JSONArray getFeaturesForLayer(String urlString, String layerName, String fieldName, String query, Proxy proxy){
		return getFeaturesForLayer(urlString, layerName, fieldName, query, "", proxy);
	}
	
	/**
	 * Query the features of a layer of the map service. The outSR can be specified to return a different spatial
	 * reference for the geometry.  If null or empty, then the map's spatial reference is used.
	 * @param urlString service url without layer id.
	 * @param layerName name of the layer in the service
	 * @param fieldName comma separated list of fields to return
	 * @param query where clause of the query
	 * @param spatialRef spatial reference of the returned geometries
	 * @return array of features, or null if the request failed
	 */
	public static JSONArray getFeaturesForLayer(String urlString, String layerName, String fieldName, String query, String spatialRef){
		// The layer id is looked up by name from the service's full layer list, including group
		// layers.
		urlString = normalizeURLString(urlString) + "/" + getLayerId(urlString, layerName);
		return getFeatures(urlString, fieldName, query, spatialRef, true, null);
	}
	
	public static JSONArray getFeaturesForLayer(String urlString, String layerName, String fieldName, String query, String spatialRef, Proxy proxy){
		urlString = normalizeURLString(urlString) + "/" + getLayerId(urlString, layerName, proxy);
		return getFeatures(urlString, fieldName, query, spatialRef, true, proxy);
	}
	
	public static JSONArray getAllAttributes(String urlString, String fieldName){
		return getFeatures(urlString, fieldName, "1=1", "", false, null);
	}
	
	public static JSONArray getAllAttributes(String urlString, String fieldName, Proxy proxy){
		return getFeatures(urlString, fieldName, "1=1", "", false, proxy);
	}
	
	public static JSONArray getAllFeatures(String urlString, String fieldName){
		return getFeatures(urlString, fieldName, "1=1", "", true, null);
	}
	
	public static JSONArray getAllFeatures(String urlString, String fieldName, Proxy proxy){
		return getFeatures(urlString, fieldName, "1=1", "", true, proxy);
	}
	
	public static JSONArray getAllFeatures(String urlString, String fieldName, String spatialRef){
		return getFeatures(urlString, fieldName, "1=1", spatialRef, true, null);
	}
	
	public static JSONArray getAllFeatures(String urlString, String fieldName, String spatialRef, Proxy proxy){
		return getFeatures(urlString, fieldName, "1=1", spatialRef, true, proxy);
	}
	
	public static JSONArray getFeatures(String urlString, String fieldName, String query){
		return getFeatures(urlString, fieldName, query, "", true, null);
	}
	
	public static JSONArray getFeatures(String urlString, String fieldName, String query, Proxy proxy){
		return getFeatures(urlString, fieldName, query, "", true, proxy);
	}
	
	public static JSONArray getFeatures(String urlString, String fieldName, String query, String spatialRef){
		return getFeatures(urlString, fieldName, query, spatialRef, true, null);
	}
	
	public static JSONArray getFeatures(String urlString, String fieldName, String query, String spatialRef, Proxy proxy){
		return getFeatures(urlString, fieldName, query, spatialRef, true, proxy);
	}
	
	private static JSONArray getFeatures(String urlString, String fieldName, String query, String spatialRef, boolean returnGeometries, Proxy proxy){
		JSONArray features = null;
		String sr = spatialRef;
		if (sr == null){
			sr = "";
		}
		try {
			urlString = normalizeURLString(urlString);
			// Only the where clause is URL-encoded. fieldName and sr are appended as given, so
			// they must already be URL-safe, such as plain comma-separated names. A null
			// spatialRef becomes an empty outSR, and the server then uses the map's own spatial
			// reference.
			urlString += "/query?f=json&where=" + URLEncoder.encode(query, "UTF-8") + "&returnGeometry="+returnGeometries+"&outSR="+sr+"&outfields="+fieldName;
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			// features stays null when the request fails or the response has no "features" array.
			features = getJSONResponseArray(urlString, "features", proxy);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return features;
	}
	
	public static String getSpatialReference(String urlString){
		return getSpatialReference(urlString, null);	
	}
	
	public static String getSpatialReference(String urlString, Proxy proxy){
		String sr = null;
		try {
			JSONObject object = getJSONResponse(normalizeURLString(urlString) + "?f=json", "spatialReference", proxy);
			sr = object == null ? null : object.getString("wkid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sr;
	}
	
	public static String[] getMapServiceNames(String urlString){
		return getMapServiceNames(urlString, null);
	}
	
	public static String[] getMapServiceNames(String urlString, Proxy proxy){
		ArrayList<String> nameArray = new ArrayList<String>();

		try {
			// Lists only entries of type "MapServer" from the services directory. On a JSON error,
			// the names found so far are returned.
			JSONArray ja = getJSONResponseArray(getServicesURL(urlString) + "?f=json", "services", proxy);
			for (int i=0; ja != null && i < ja.length(); i++) {
				String type = ja.getJSONObject(i).getString("type");
				if (type.equals("MapServer")){
					nameArray.add(ja.getJSONObject(i).getString("name"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return nameArray.toArray(new String[0]);
	}
	
	public static String[] getVisibleLayers(String urlString, boolean includeGroup){
		return getLayerNames(urlString, includeGroup, true, null);
	}
	
	public static String[] getVisibleLayers(String urlString, Proxy proxy){
		return getLayerNames(urlString, false, true, proxy);
	}
	
	/**
	 * Retrieve the names of the visible, non-group map service layers.
	 * @param urlString
	 */
	public static String[] getVisibleLayers(String urlString){
		return getLayerNames(urlString, false, true, null);
	}
	
	public static String[] getVisibleLayers(String urlString, boolean includeGroup, Proxy proxy){
		return getLayerNames(urlString, includeGroup, true, proxy);
	}
	
	/**
	 * Retrieve all map service layers names.
	 * @param urlString
	 * @param includeGroup boolean whether to include group layer names in returned list.
	 */
	public static String[] getAllLayers(String urlString, boolean includeGroup){
		return getLayerNames(urlString, includeGroup, false, null);
	}
	
	public static String[] getAllLayers(String urlString, Proxy proxy){
		return getLayerNames(urlString, false, false, proxy);
	}
	
	public static String[] getAllLayers(String urlString){
		return getLayerNames(urlString, false, false, null);
	}
	
	public static String[] getAllLayers(String urlString, boolean includeGroup, Proxy proxy){
		return getLayerNames(urlString, includeGroup, false, proxy);
	}

	private static String[] getLayerNames(String urlString, boolean includeGroup, boolean visibleOnly, Proxy proxy) {
		return getLayers(urlString, includeGroup, visibleOnly, proxy).keySet().toArray(new String[0]);
	}

	/**
	 * Maps layer name to layer id. A layer with a non-empty subLayerIds is a group layer. When two
	 * layers share a name, the later one overwrites the earlier. Key order follows the HashMap,
	 * not the service. If a JSONException occurs, the layers read before it are kept.
	 */
	private static HashMap<String, String> getLayers(String urlString, boolean includeGroup, boolean visibleOnly, Proxy proxy) {
		HashMap<String, String> layers = new HashMap<String, String>();
		try {
			JSONArray ja = getJSONResponseArray(normalizeURLString(urlString) + "?f=json", "layers", proxy);
			for (int i=0; ja != null && i < ja.length(); i++) {
				JSONArray sublayers = ja.getJSONObject(i).isNull("subLayerIds") ? null : ja.getJSONObject(i).getJSONArray("subLayerIds");
				boolean visible = ja.getJSONObject(i).getBoolean("defaultVisibility");
				if (includeGroup || sublayers == null || sublayers.length() == 0){
					// visibleOnly filters on the service's defaultVisibility flag.
					if (!visibleOnly || visible){
						String id = ja.getJSONObject(i).getString("id");
						String name = ja.getJSONObject(i).getString("name");
						layers.put(name, id);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return layers;
	}
	
	/**
	 * Return the id of a layer from the service at urlString given the layerName.  If the 
	 * layerName is not present in the service then null is returned.
	 * @param urlString
	 * @param layerName
	 * @return string id of the layer or null
	 */
	public static String getLayerId(String urlString, String layerName){
		return getLayerId(urlString, layerName, null);
	}
	
	public static String getLayerId(String urlString, String layerName, Proxy proxy){
		// Group layers and hidden layers are both included, so any layer in the service can be
		// found by name. The result is null when the name is absent.
		return getLayers(urlString, true, false, proxy).get(layerName);
	}
	
	public static String[] getFields(String urlString, String layerName, Proxy proxy){
		urlString = normalizeURLString(urlString) + "/" + getLayerId(urlString, layerName, proxy);
		return getFields(urlString, proxy);
	}
	
	public static String[] getFields(String urlString, String layerName){
		return getFields(urlString, layerName, null);
	}
	
	public static String[] getFields(String urlString){
		return getFields(urlString, (Proxy) null);
	}
	
	public static String[] getFields(String urlString, Proxy proxy){
		ArrayList<String> fieldArray = new ArrayList<String>();

		try {
			JSONArray ja = getJSONResponseArray(normalizeURLString(urlString) + "?f=json", "fields", proxy);
			for (int i=0; ja != null && i < ja.length(); i++) {
				// Geometry fields are left out so that only attribute fields are returned.
				if (!ja.getJSONObject(i).getString("type").equals("esriFieldTypeGeometry")){
					fieldArray.add(ja.getJSONObject(i).getString("name"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fieldArray.toArray(new String[0]);	
	}
	
	public static Object[] getFieldValues(String urlString, String layerName, String fieldName){
		return getFieldValues(urlString, layerName, fieldName, -1, null);
	}
	
	public static Object[] getFieldValues(String urlString, String layerName, String fieldName, int numToReturn){
		return getFieldValues(urlString, layerName, fieldName, numToReturn, null);
	}
	
	/**
	 * The first numToReturn values are read from the specified field (fieldName).  If numToReturn
	 * is less than zero then all the data values are returned.  Note that the data returned is taken 
	 * from the first features.
	 */
	public static Object[] getFieldValues(String urlString, String layerName, String fieldName, int numToReturn, Proxy proxy){
		String[] fields = new String[1];
		fields[0] = fieldName;
		ArrayList<ArrayList<Object>> valueList = getFieldValues(urlString, layerName, fields, numToReturn, proxy);
		return valueList.isEmpty() ? new Object[0] : valueList.get(0).toArray();
	}
	
	private static ArrayList<ArrayList<Object>> getFieldValues(String urlString, String layerName, String[] fieldNames, int numToReturn, Proxy proxy){
		urlString = normalizeURLString(urlString) + "/" + getLayerId(urlString, layerName, proxy);
		return getFieldValues(urlString, fieldNames, numToReturn, proxy);
	}
	
	private static ArrayList<ArrayList<Object>> getFieldValues(String urlString, String [] fieldNames, int numToReturn, Proxy proxy){
		String[] fields = fieldNames;
		// With no field names given, this uses every non-geometry field of the layer.
		if (fieldNames == null || fieldNames.length == 0){
			fields = RESTEsriUtil.getFields(urlString, proxy);
		}
		// Joins the names into one comma list. For example, {"NAME","POP"} gives "NAME,POP".
		String fieldList = fields[0];
		for (int i = 1; i < fields.length; i++){
			fieldList += "," + fields[i];
		}
		ArrayList<ArrayList<Object>> valueArray = new ArrayList<ArrayList<Object>>(fields.length);
		try {
			JSONArray ja = getAllAttributes(urlString, fieldList, proxy);
			// A negative count means all features. A count above the number of features ends in a
			// JSONException, which is caught below, leaving the values read so far.
			if (numToReturn < 0 && ja != null){
				numToReturn = ja.length();
			}
			for (int i=0; ja != null && i < numToReturn; i++) {
				for (int j = 0; j < fields.length; j++){
					// Each column list is created while reading the first feature, so
					// valueArray.get(j) holds the values of fields[j] in feature order.
					if (i == 0) valueArray.add(new ArrayList<Object>());
					valueArray.get(j).add(ja.getJSONObject(i).getJSONObject("attributes").get(fields[j]));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return valueArray;
	}
	
	public static double[] testData(String urlString, String layerName, String fieldName, Object[] myData){
		return testData(urlString, layerName, fieldName, myData, null);
	}
	/**
	 * Method used to extract real SAS data values for a field and then compare it to the values in the
	 * specified field of the layer.
	 * @param urlString service url without layer id.
	 * @param layerName name of the layer in the service
	 * @param fieldName name of field to retrieve real data from
	 * @param myData either Strings or numbers
	 * @return array of ratios (percent of the field values found in myData, percent of myData found in the field values)
	 */
	public static double[] testData(String urlString, String layerName, String fieldName, Object[] myData, Proxy proxy){
		urlString = normalizeURLString(urlString);
		// urlString is normalized again inside getFieldValues. That is harmless, because
		// "MapServer" is already present.
		Object[] fieldData = getFieldValues(urlString, layerName, fieldName, -1, proxy);
		// fieldData comes first, so index 0 is the share of layer values found in myData and index
		// 1 the share of myData found in the layer.
		return compare(fieldData, myData);
	}
	

	/**
	 * Methods to pick the field that best matches the input data.
	 * @param urlString
	 * @param layerName
	 * @param data
	 * @return field name
	 */
	public static String chooseField(String urlString, String layerName, Object[] data){
		return chooseField(urlString, layerName, data, null, -1, null);
	}
	
	public static String chooseField(String urlString, String layerName, Object[] data, Proxy proxy){
		return chooseField(urlString, layerName, data, null, -1, proxy);
	}
	
	public static String chooseField(String urlString, String layerName, Object[] data, String[] fieldNames){
		return chooseField(urlString, layerName, data, fieldNames, -1, null);
	}
	
	public static String chooseField(String urlString, String layerName, Object[] data, String[] fieldNames, Proxy proxy){
		return chooseField(urlString, layerName, data, fieldNames, -1, proxy);
	}
	
	public static String chooseField(String urlString, String layerName, Object[] data, String[] fieldNames, int numToCheck){
		return chooseField(urlString, layerName, data, fieldNames, numToCheck, null);
	}
	
	/**
	 * Picks the field whose values contain the largest fraction of data (comp[i][0]). Ties keep
	 * the earlier field. If every comparison returns -1, the first field is returned. fields is
	 * filled before getFieldValues runs, so allData.get(i) always belongs to fields[i].
	 */
	public static String chooseField(String urlString, String layerName, Object[] data, String[] fieldNames, int numToCheck, Proxy proxy){
		String[] fields = fieldNames;
		urlString = normalizeURLString(urlString) + "/" + getLayerId(urlString, layerName, proxy);
		if (fieldNames == null || fieldNames.length == 0){
			fields = getFields(urlString, proxy);
		}
		double[][]comp;
		ArrayList<ArrayList<Object>> allData = getFieldValues(urlString, fields, numToCheck, proxy);

		comp = new double[allData.size()][2];
		int highIdx = 0;
		double highPct = -1;
		for (int i = 0; i < allData.size(); i++){
			comp[i] = compare(data, allData.get(i).toArray());
			if (comp[i][0] > highPct){
				highPct = comp[i][0];
				highIdx = i;
			}
		}
		return fields[highIdx];
	}
	
	/**
	 * Return a jpg image from the map of mapServiceURL. You can get the bounds of the requested
	 * map image from the getMapBounds method.
	 * @param urlString of map service
	 * @param bounds of the desired map image
	 * @param width of desired map image
	 * @param height of desired map image
	 * @throws IOException
	 */
	public static Image getImage(String urlString, Rectangle2D.Double bounds, int width, int height) throws IOException {
		return getImage(urlString, bounds, width, height, "jpg", null);
	}
	
	public static Image getImage(String urlString, Rectangle2D.Double bounds, int width, int height, Proxy proxy) throws IOException {
		return getImage(urlString, bounds, width, height, "jpg", proxy);
	}
	
	/**
	 * Return an image to be displayed for the REST map service call. You can get the bounds of the requested
	 * map image from the getMapBounds method.
	 * @param urlString of map service
	 * @param bounds of the desired map image
	 * @param width of desired map image
	 * @param height of desired map image
	 * @param imageFormat file extension of the produced image (e.g. jpg, png)
	 * @throws IOException
	 */
	public static Image getImage(String urlString, Rectangle2D.Double bounds, int width, int height, String imageFormat) throws IOException {
		return getImage(urlString, bounds, width, height, imageFormat, null);
	}
	
	public static Image getImage(String urlString, Rectangle2D.Double bounds, int width, int height, String imageFormat, Proxy proxy) throws IOException {
		urlString = normalizeURLString(urlString);

		// Uses the same bbox order as getMapBounds. f=image makes the server return image bytes
		// rather than JSON.
		URL url = new URL(urlString + "/export?f=image&format=" + imageFormat + "&size="+width+","+height+"&bbox="+bounds.x+","+bounds.y+","+(bounds.x + bounds.width)+","+(bounds.y + bounds.height));
		URLConnection connection = proxy == null ? url.openConnection() : url.openConnection(proxy);
		connection.setDoOutput(true);
		connection.setAllowUserInteraction(false);
		InputStream is = new BufferedInputStream(connection.getInputStream());
		try {
			// ImageIO.read returns null when no registered reader can decode the response body.
			return ImageIO.read(is);
		} finally {
			is.close();
		}
	}
	
	public static JSONObject getJSONResponse(String urlString, String itemString) throws JSONException{
		return getJSONResponse(urlString, itemString, null);
	}
	
	/**
	 * An IOException is printed and gives null. A missing itemString or malformed JSON throws a
	 * JSONException to the caller.
	 */
	public static JSONObject getJSONResponse(String urlString, String itemString, Proxy proxy) throws JSONException{
		JSONObject item = null;
		try {
			JSONObject j = new JSONObject(getResponseFromServer(urlString, proxy));
			item = j.getJSONObject(itemString);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return item;
	}
	
	public static JSONArray getJSONResponseArray(String urlString, String itemString) throws JSONException{
		return getJSONResponseArray(urlString, itemString, null);
	}
	
	/**
	 * Same failure rules as getJSONResponse: null on IOException, JSONException when the key is
	 * missing.
	 */
	public static JSONArray getJSONResponseArray(String urlString, String itemString, Proxy proxy) throws JSONException{
		JSONArray item = null;
		try {
			JSONObject j = new JSONObject(getResponseFromServer(urlString, proxy));
			item = j.getJSONArray(itemString);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return item;
	}
	
	/**
	 * Returns {-1, -1} when either array is null or empty. Every real fraction lies in 0..1, so
	 * chooseField ranks such a field below any field that was actually compared. Index 0 is the
	 * fraction of a1 found in b1 and index 1 the fraction of b1 found in a1.
	 */
	private static double[] compare(Object[] a1, Object[] b1){
		double[] retVal = {-1,-1};
		if (a1 == null || b1 == null || a1.length == 0 || b1.length == 0){
			return retVal;				
		}
		Object[] a = new Object[a1.length];
		Object[] b = new Object[b1.length];
		// If one is number and the other is not make comparisons as strings
		if (a1[0] instanceof Number ^ b1[0] instanceof Number){
			if (a1[0] instanceof Number){
				System.arraycopy(b1, 0, b, 0, b1.length);
				for (int i = 0; i < a1.length; i++){
					a[i] = a1[i].toString();
				}
			}
			else {
				System.arraycopy(a1, 0, a, 0, a1.length);
				for (int i = 0; i < b1.length; i++){
					b[i] = b1[i].toString();
				}				
			}
		}
		else {
			System.arraycopy(a1, 0, a, 0, a1.length);
			System.arraycopy(b1, 0, b, 0, b1.length);
		}
		// The sorted arrays are the copies, so the caller's arrays keep their order. Numbers are
		// ordered by value and other elements by their string form, so mixed values can be sorted
		// and searched.
		java.util.Arrays.sort(a, VALUE_ORDER);
		java.util.Arrays.sort(b, VALUE_ORDER);
		double percentAMatches;
		double percentBMatches;
		int numBMatches = 0;
		int numAMatches = 0;
		for (int i = 0; i < a.length; i++){
			if (Arrays.binarySearch(b, a[i], VALUE_ORDER) >= 0){
				numAMatches++;
			}
		}
		for (int i = 0; i < b.length; i++){
			if (Arrays.binarySearch(a, b[i], VALUE_ORDER) >= 0){
				numBMatches++;
			}
		}
		// Duplicates count once per occurrence. For a = {"A","A","B"} and b = {"A"}: numAMatches =
		// 2, so 2/3 ≈ 0.667, and numBMatches = 1, so 1/1 = 1.0.
		percentBMatches = (double)numBMatches/(double)b.length;
		percentAMatches = (double)numAMatches/(double)a.length;

		retVal[0]=percentAMatches;
		retVal[1]=percentBMatches;

		return retVal;		
	}
	
	private static String getResponseFromServer(String urlString, Proxy proxy) throws IOException{
		URL url = new URL(urlString);
		URLConnection connection = null;
		if (proxy == null){
			connection = url.openConnection();
		}
		else{
			connection = url.openConnection(proxy);
		}
		connection.setDoOutput(true);
		connection.setAllowUserInteraction(false);
		BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String str;
		StringBuffer sb = new StringBuffer();
		try {
			// Lines are rejoined with "\n". The reader decodes with the platform default charset. No
			// timeouts are set, so a silent server blocks this call.
			while ((str = br.readLine()) != null) {
				sb.append(str);
				sb.append("\n");
			}
		} finally {
			br.close();
		}
		return sb.toString();
	}
	
	private static boolean connectionExists(String urlString, Proxy proxy){
		try {
			URL url = new URL(urlString);
			URLConnection connection = null;
			if (proxy == null){
				connection = url.openConnection();
			}
			else {
				connection = url.openConnection(proxy);
			}
			connection.setDoOutput(true);
			connection.setAllowUserInteraction(false);

			// Only a read timeout of 5000 ms is set. The connect step uses the connection's
			// default timeout.
			connection.setReadTimeout(5000);

			// For HTTP, the probe succeeds when the status is below 400. Otherwise it succeeds
			// whenever any header fields come back.
			if (connection instanceof HttpURLConnection){
				return ((HttpURLConnection) connection).getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST;
			}
			if (!connection.getHeaderFields().isEmpty()){
				return true;
			}
			else {
				return false;
			}
		} catch (IOException e) {
			System.out.println(e.getLocalizedMessage());
			return false;
		}
	}
}
