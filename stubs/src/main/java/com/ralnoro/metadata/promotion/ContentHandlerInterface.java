/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import java.io.IOException;
import java.io.InputStream;

/** Takes the content that goes into the package beside an object's metadata. */
public interface ContentHandlerInterface {
    void addBinaryContent(String id, String name, InputStream content) throws IOException;
}
