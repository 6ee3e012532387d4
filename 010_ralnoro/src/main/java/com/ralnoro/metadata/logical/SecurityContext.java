package com.ralnoro.metadata.logical;

/**
 * The security context of a batch program. Permissions are checked through the smart objects of
 * the session (see UtilMetadata.checkRootPermission), so it holds no state of its own.
 */
@Deprecated
public class SecurityContext {
}
