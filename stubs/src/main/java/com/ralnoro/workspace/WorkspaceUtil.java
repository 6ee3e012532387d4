/*
 * Stand-in for the console's window helpers (outside platform code that cannot be had).
 */
package com.ralnoro.workspace;

import java.awt.Component;

public class WorkspaceUtil {
    public static void centerOver(Component component, Component owner) {
        if (component instanceof java.awt.Window)
            ((java.awt.Window) component).setLocationRelativeTo(owner);
    }
}
