/*
 * Stand-in for the platform's search model (outside code that cannot be had). Only the members this project calls.
 */
package com.ralnoro.services.information.search;

public enum SearchOperator {
    CONTAINS, EQUALS, STARTSWITH
}
