/*
 * Stand-in for the platform's services framework (outside code that cannot be had): marks a bean
 * the framework may publish as a service.
 */
package com.ralnoro.framework.annotation.services;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Publishable
	{
	}
