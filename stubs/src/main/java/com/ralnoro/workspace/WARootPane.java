/*
 * Stand-in for the console's dialog root pane (outside platform code that cannot be had).
 */
package com.ralnoro.workspace;

import javax.swing.JButton;
import javax.swing.JRootPane;

@SuppressWarnings("serial")
public class WARootPane extends JRootPane {
    public void setRealDefaultButton(JButton button) {
        setDefaultButton(button);
    }
}
