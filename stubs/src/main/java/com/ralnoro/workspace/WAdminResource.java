/*
 * Stand-in for the console's per-class resource helper (outside platform code that cannot be had).
 */
package com.ralnoro.workspace;

public class WAdminResource {
    public WAdminResource(Class<?> owner) {
    }
}
