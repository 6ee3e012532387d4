/*
 * Runs before every request-body read. When the incoming message is not already a servlet request,
 * it returns a ServletServerHttpRequest over the thread's current request, while headers and body
 * still come from the incoming message.
 */
package com.ralnoro.dcsv.rest.util;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import org.springframework.core.MethodParameter;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.servlet.mvc.method.annotation.RequestBodyAdviceAdapter;

/**
 * Hands request-body converters the servlet request they read the decision id from: Spring wraps
 * the request before reading a body, so the wrapped body is given back as a ServletServerHttpRequest
 * of the current request.
 */
@ControllerAdvice
public class ServletRequestBodyAdvice extends RequestBodyAdviceAdapter {
	@Override
	public boolean supports(MethodParameter methodParameter, Type targetType, Class<? extends HttpMessageConverter<?>> converterType) {
		// Returning true makes the advice apply to every parameter type and converter.
		return true;
	}

	@Override
	public HttpInputMessage beforeBodyRead(final HttpInputMessage inputMessage, MethodParameter parameter, Type targetType,
			Class<? extends HttpMessageConverter<?>> converterType) {
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		// Nothing is wrapped when the message already exposes the servlet request or no servlet
		// request is bound to the thread; null attributes also fail the instanceof test.
		if (inputMessage instanceof ServletServerHttpRequest || !(attributes instanceof ServletRequestAttributes))
			return inputMessage;
		return new ServletServerHttpRequest(((ServletRequestAttributes) attributes).getRequest()) {
			@Override
			public HttpHeaders getHeaders() {
				// Headers and body are delegated so converters read what Spring already wrapped,
				// not the raw servlet stream.
				return inputMessage.getHeaders();
			}

			@Override
			public InputStream getBody() throws IOException {
				return inputMessage.getBody();
			}
		};
	}
}
