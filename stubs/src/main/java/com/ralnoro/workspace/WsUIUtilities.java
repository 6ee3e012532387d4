/*
 * Stand-in for the console's widget helpers (outside platform code that cannot be had).
 */
package com.ralnoro.workspace;

import javax.swing.Action;
import javax.swing.JButton;

public class WsUIUtilities {
    /** A borderless button showing the action's text and icon. */
    public static JButton createFlatTextIconButton(Action action) {
        JButton button = new JButton(action);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        return button;
    }
}
