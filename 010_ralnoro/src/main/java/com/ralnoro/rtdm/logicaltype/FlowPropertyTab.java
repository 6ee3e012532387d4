/*
 * General property tab for a flow tree element, built on BIPTreeElementGeneralPropertyTab and also
 * holding a local Transformation. It adds no behavior of its own; onParentOK only defers to the
 * base.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.logical.visuals.BIPTreeElementGeneralPropertyTab;
import com.ralnoro.metadata.logical.visuals.Config;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.metadata.remote.Tree;

import java.rmi.RemoteException;
import java.util.logging.Logger;

public class FlowPropertyTab extends BIPTreeElementGeneralPropertyTab {
    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(FlowPropertyTab.class.getName());
    private Transformation _transformation = null;

    public FlowPropertyTab(Root root, Tree containingTree, int type, TypeInterface ti, Config config,
            Transformation localTransformation) throws RemoteException {
        // The constructor's type argument is not passed on; the base always receives 1 in its
        // place.
        super(root, containingTree, 1, ti, config);

        // Keeps the transformation passed in by the caller, separate from the root given to the
        // base class.
        _transformation = localTransformation;
    }

    public void onParentOK() {
        // Delegates entirely to the base class with nothing added before or after.
        super.onParentOK();
    }

}
