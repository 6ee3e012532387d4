/*
 * Stand-in for the console's defaults file (outside platform code that cannot be had).
 */
package com.ralnoro.workspace;

public class WorkspaceFile {
    public WorkspaceFile() {
    }
}
