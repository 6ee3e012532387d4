/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import java.util.List;

/** A link from an exported object to an object outside the package, mapped again on import. */
@SuppressWarnings("rawtypes")
public interface ConnectionPointInterface {
    String getName();

    String getPublicType();

    void setPublicType(String publicType);

    String getTargetID();

    void setTargetID(String id);

    void setActive(boolean active);

    void addAssociatedObject(Object exportItem);

    List getAssociatedObjects();
}
