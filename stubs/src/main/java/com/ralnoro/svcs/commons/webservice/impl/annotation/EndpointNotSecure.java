/*
 * Stand-in for the platform's endpoint marker (outside code that cannot be had).
 * Marks a Spring-WS endpoint class (it is one: meta-annotated with @Endpoint) whose requests the
 * platform's security interceptor lets through unauthenticated.
 */
package com.ralnoro.svcs.commons.webservice.impl.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.ws.server.endpoint.annotation.Endpoint;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Endpoint
public @interface EndpointNotSecure
	{
	}
