/*
 * Stand-in for the platform's search model (outside code that cannot be had). Only the members this project calls.
 */
package com.ralnoro.services.information.search;

/** How many results a search returns and in which order. */
public interface ResultDetails extends java.io.Serializable {
    int getResultLimit();

    int getSortOrder();
}
