package com.ralnoro.dcsv.rest.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.MediaType;
import org.springframework.web.HttpMediaTypeNotAcceptableException;
import org.springframework.web.accept.HeaderContentNegotiationStrategy;
import org.springframework.web.context.request.NativeWebRequest;

/**
 * Reads the Accept header, giving a vendor type sent without a version the current version, 2: so
 * it selects the unversioned and version 2 mappings, as the controllers mean, and not the version
 * 1 ones that Spring finds more specific.
 */
public class DefaultVersionNegotiationStrategy extends HeaderContentNegotiationStrategy {
	@Override
	public List<MediaType> resolveMediaTypes(NativeWebRequest request) throws HttpMediaTypeNotAcceptableException {
		List<MediaType> retVal = new ArrayList<MediaType>();
		for (MediaType type : super.resolveMediaTypes(request)) {
			if (type.getSubtype().startsWith("vnd.") && type.getParameter("version") == null) {
				Map<String, String> parameters = new LinkedHashMap<String, String>(type.getParameters());
				parameters.put("version", "2");
				type = new MediaType(type, parameters);
			}
			retVal.add(type);
		}
		return retVal;
	}
}
