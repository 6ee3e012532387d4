/*
 * Static helpers that read the current thread's servlet request from Spring's
 * RequestContextHolder. They let code that has no request parameter, such as link and media-type
 * building, see the request.
 */
package com.ralnoro.dcsv.rest.util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;

/**
 * The HTTP request the current thread serves; every value is null outside a request.
 */
public final class RequestInfo {
	private RequestInfo() {
	}

	private static HttpServletRequest getRequest() {
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		// If the request attributes are not servlet attributes, or none are bound to the thread,
		// the result is null, and each getter passes that null on.
		if (attributes instanceof ServletRequestAttributes)
			return ((ServletRequestAttributes) attributes).getRequest();
		return null;
	}

	public static String getUri() {
		HttpServletRequest request = getRequest();
		return request == null ? null : request.getRequestURI();
	}

	public static String getMethod() {
		HttpServletRequest request = getRequest();
		return request == null ? null : request.getMethod();
	}

	public static String getHeader(String name) {
		HttpServletRequest request = getRequest();
		return request == null ? null : request.getHeader(name);
	}

	/** The context and servlet path the REST resources sit under, for example "" or "/app". */
	public static String getBasePath() {
		HttpServletRequest request = getRequest();
		// Unlike the other getters, this one returns an empty string rather than null, so links
		// built outside a request become paths such as "/decisionDefinitions".
		if (request == null)
			return "";
		// Built from the context path and the servlet mapping only, for example "/app", with no
		// request path or query.
		String path = ServletUriComponentsBuilder.fromServletMapping(request).build().getPath();
		return path == null ? "" : path;
	}
}
