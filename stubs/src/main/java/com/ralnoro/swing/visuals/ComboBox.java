/*
 * Stand-in for the platform's combo box (outside code that cannot be had).
 */
package com.ralnoro.swing.visuals;

import javax.swing.JComboBox;

@SuppressWarnings({ "serial", "rawtypes" })
public class ComboBox extends JComboBox {
    public ComboBox() {
    }
}
