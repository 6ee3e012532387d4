/*
 * Builds Spring ResponseEntity objects whose Content-Type depends on the request. Each factory
 * method first picks a version, then mediaType reads the sorted Accept header to choose between
 * the xml and json suffixes. Error entities always use the vnd.sas.error subtype with no version.
 */
package com.ralnoro.dcsv.rest.util;

import com.ralnoro.commons.rest.links.Links;
import com.ralnoro.commons.rest.util.Error;

import java.util.Collections;
import java.util.List;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.InvalidMediaTypeException;

/**
 * Builds REST responses with a vendor media type, application/&lt;subtype&gt;+json or +xml: xml when
 * the request's Accept header prefers an xml type to a json one, else json.
 */
public final class ResponseEntityFactory {
	private ResponseEntityFactory() {
	}

	/**
	 * With no details given, the error carries an empty list rather than null.
	 */
	public static ResponseEntity<Error> createErrorEntity(HttpStatus status, String msg, int code, Links links) {
		return createErrorEntity(status, msg, code, Collections.<String>emptyList(), links);
	}

	public static ResponseEntity<Error> createErrorEntity(HttpStatus status, String msg, int code, List<String> details, Links links) {
		Error error = new Error(status.value(), msg, code, details, links);
		return new ResponseEntity<Error>(error, headers(mediaType("vnd.sas.error", null)), status);
	}

	public static <T> ResponseEntity<T> createApplicationEntity(T body, String mediaSubtype, int version) {
		return new ResponseEntity<T>(body, headers(mediaType(mediaSubtype, String.valueOf(version))), HttpStatus.OK);
	}

	/** The version is the one the Accept header asks of this subtype, if any. */
	public static <T> ResponseEntity<T> createApplicationEntity(T body, String mediaSubtype) {
		// For example, Accept "application/vnd.sas.decision.definition+json;version=1" with
		// subtype "vnd.sas.decision.definition" gives version 1. With no such entry in the header,
		// the content type carries no version.
		String version = null;
		for (MediaType accepted : accepted())
			if (accepted.getSubtype().startsWith(mediaSubtype + "+") && accepted.getParameter("version") != null) {
				version = accepted.getParameter("version");
				break;
			}
		return new ResponseEntity<T>(body, headers(mediaType(mediaSubtype, version)), HttpStatus.OK);
	}

	private static HttpHeaders headers(MediaType type) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(type);
		return headers;
	}

	private static MediaType mediaType(String mediaSubtype, String version) {
		String suffix = "json";
		for (MediaType accepted : accepted()) {
			String subtype = accepted.getSubtype();
			// The first xml or json type after sorting decides. "application/xml,
			// application/json;q=0.5" gives xml and the reverse gives json, while a wildcard or
			// any other type is skipped.
			if (subtype.equals("xml") || subtype.endsWith("+xml")) {
				suffix = "xml";
				break;
			}
			if (subtype.equals("json") || subtype.endsWith("+json"))
				break;
		}
		MediaType type = new MediaType("application", mediaSubtype + "+" + suffix);
		if (version != null)
			type = new MediaType(type, Collections.singletonMap("version", version));
		return type;
	}

	private static List<MediaType> accepted() {
		String accept = RequestInfo.getHeader(HttpHeaders.ACCEPT);
		if (accept == null)
			return Collections.emptyList();
		try {
			List<MediaType> types = MediaType.parseMediaTypes(accept);
			// Sorting puts the most specific, highest-quality types first, which both loops rely
			// on when they stop at their first match.
			MediaType.sortBySpecificityAndQuality(types);
			return types;
		} catch (InvalidMediaTypeException e) {
			return Collections.emptyList();
		}
	}
}
