package com.ralnoro.rtdm.smartobj.serializable;

/**
 * The role of an item within its type; only resources have one.
 */
public enum RDMSmartTypeRole {
    None, Resource_WebserviceConnection, Resource_JDBCLibrary, Resource_JDBCConnection, Resource_HTTPConnection
}
