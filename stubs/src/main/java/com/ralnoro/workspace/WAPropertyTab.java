/*
 * Stand-in for a tab of the console's Properties dialog (outside platform code that cannot be had).
 */
package com.ralnoro.workspace;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public class WAPropertyTab extends JPanel {
    public WAPropertyTab() {
    }

    /** Called when the Properties dialog is closed with OK. */
    public void onParentOK() {
    }
}
