/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

public interface ConnectionManagerInterface {
    ConnectionPointInterface createConnection(String publicType, String reposId, String name);
}
