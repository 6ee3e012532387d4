/*
 * Stand-in for the console's combo box (outside platform code that cannot be had).
 */
package com.ralnoro.workspace;

import javax.swing.JComboBox;

@SuppressWarnings({ "serial", "rawtypes", "unchecked" })
public class WAComboBox extends JComboBox {
    public WAComboBox(Object[] items) {
        super(items);
    }
}
