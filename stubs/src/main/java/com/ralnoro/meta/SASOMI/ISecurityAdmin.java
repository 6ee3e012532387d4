/*
 * Stand-in for the metadata server's security administration interface (outside code that cannot
 * be had).
 */
package com.ralnoro.meta.SASOMI;

public interface ISecurityAdmin {
    /** Sets access rules (identity, permission, grant) on the object a resource id names. */
    void SetAuthorizationsOnObj(String resourceType, String resourceId, int flags, String[][] authorizations) throws Exception;

    /** The access rules set on the object a resource id names, in the form SetAuthorizationsOnObj takes. */
    String[][] GetAuthorizationsOnObj(String resourceType, String resourceId, int flags) throws Exception;
}
