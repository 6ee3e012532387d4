package com.ralnoro.rtdm.implementation.userlog;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.HTTPConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.rtdm.implementation.cache.Cache;
import com.ralnoro.rtdm.implementation.resource.Resource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends user log messages to the Performance Monitor resource (loaded as the "User Log"
 * resource): an HTTP connection resource, to whose URI each message is posted as XML.
 */
public class UserLogSender
	{
	private final Cache _cache;
	private final String _resourceName;

	public UserLogSender(Cache cache, String performanceMonitorResourceName)
		{
		_cache = cache;
		_resourceName = performanceMonitorResourceName;
		}

	public void send(String message) throws RTDMException
		{
		Resource resource = _cache.getResource(_resourceName);
		if (resource == null)
			throw new RTDMException("User Log resource was not found: " + _resourceName);
		SystemResourceDefinitionType metadata = resource.getMetadata();
		if (!(metadata instanceof HTTPConnectionResource))
			throw new RTDMException("User Log resource " + _resourceName + " is not an HTTP connection resource");
		String uri = ((HTTPConnectionResource) metadata).getHTTPConnection().getURI();
		try
			{
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			OutputStream os = conn.getOutputStream();
			try
				{
				os.write(message.getBytes(StandardCharsets.UTF_8));
				}
			finally
				{
				os.close();
				}
			int status = conn.getResponseCode();
			conn.disconnect();
			if (status / 100 != 2)
				throw new RTDMException("User Log resource " + _resourceName + " answered HTTP " + status);
			}
		catch (IOException e)
			{
			throw new RTDMException("Could not send to User Log resource " + _resourceName, e);
			}
		}
	}
