/*
 * Stand-in for the console's action base class (outside platform code that cannot be had).
 */
package com.ralnoro.workspace;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
public abstract class WsAbstractAction extends AbstractAction {
    public WsAbstractAction() {
    }
}
