package com.ralnoro.rtdm.smartobj.serializable;

/**
 * The kinds of item a repository holds. The name is also the transform role of the item's
 * metadata object.
 */
public enum RDMSmartType {
    ACTIVITY, EVENT, FLOW, RESOURCE, VARIABLE
}
