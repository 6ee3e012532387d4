/*
 * Builds the Swing action that upgrades logical objects to the current metadata format, and
 * decides whether that action is enabled. Each constructor keeps only the logical objects and sets
 * the same label, mnemonic, icon and tooltip. The static getActions factories always return a
 * one-element array holding a new action, enabled only after checking each object's usage version
 * and public type with WsAbstractVersionedObjectManager.isUpgradeable. Firing the action hands the
 * stored objects to UpgradeLogicalObjectVersionUI, which runs and reports the upgrade.
 */
package com.ralnoro.metadata.logical.visuals;

import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.util.UsageVersion;
import com.ralnoro.visuals.Resources;
import com.ralnoro.workspace.WsAbstractAction;
import com.ralnoro.workspace.WsAbstractVersionedObjectManager;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.Action;

/**
 * This class represents an action that detemines whether it's metadata object is upgradeable
 * or not and initiates the upgrade.
 * 
 *
 */
public class UpgradeLogicalObjectVersionAction
    extends WsAbstractAction
{
    /**
     * Zero-length, so one instance can be shared because it has no elements anyone could change.
     */
    public static final Action[] NO_ACTIONS = new Action[0];

    private static final long serialVersionUID = 1L;
    
    /**
     * The objects to upgrade when the action fires. The single-object constructor wraps its
     * argument in a one-element array; the array constructors keep the caller's array reference as
     * given.
     */
    private LogicalObjectInterface [] _logicalObjects;
    
    public UpgradeLogicalObjectVersionAction(Frame frame,LogicalObjectInterface lobData, Root mdoData)
    {
        _logicalObjects = new LogicalObjectInterface [] {lobData};

        UtilGui.setLabelAndMnemonicOnAction( this, RB.getStringResource( "UpgradeLogicalObjectVersion.CtxtMenuItm.txt" ) );
        this.putValue(Action.SMALL_ICON, Resources.getImageIcon("UpgradeMetadata.gif", 16));
        this.putValue(Action.SHORT_DESCRIPTION, RB.getStringResource("UpgradeLogicalObjectVersion.ToolTip.txt"));        
    }

    public UpgradeLogicalObjectVersionAction(Frame frame,LogicalObjectInterface [] lobData, Root [] mdoData)
    {
        _logicalObjects = lobData;

        UtilGui.setLabelAndMnemonicOnAction( this, RB.getStringResource( "UpgradeLogicalObjectVersion.CtxtMenuItm.txt" ) );
        this.putValue(Action.SMALL_ICON, Resources.getImageIcon("UpgradeMetadata.gif", 16));
        this.putValue(Action.SHORT_DESCRIPTION, RB.getStringResource("UpgradeLogicalObjectVersion.ToolTip.txt"));        
    }

    public UpgradeLogicalObjectVersionAction(LogicalObjectInterface [] lobData)
    {
        _logicalObjects = lobData;

        UtilGui.setLabelAndMnemonicOnAction( this, RB.getStringResource( "UpgradeLogicalObjectVersion.CtxtMenuItm.txt" ) );
        this.putValue(Action.SMALL_ICON, Resources.getImageIcon("UpgradeMetadata.gif", 16));
        this.putValue(Action.SHORT_DESCRIPTION, RB.getStringResource("UpgradeLogicalObjectVersion.ToolTip.txt"));        
    }

    
    /**
     * A new UI object is built on every firing, so nothing carries over between runs. The UI
     * returns at once for a null or empty array.
     */
    public void actionPerformed(ActionEvent e)
    {
        UpgradeLogicalObjectVersionUI upgradeUI = new UpgradeLogicalObjectVersionUI();
        upgradeUI.executeLogicalVersionUpgrade(_logicalObjects);
    }

    /**
     * Always return one action.
     */
    public static Action[] getActions(Frame owningFrame,LogicalObjectInterface lobData, Root mdoData )
    {
        Action [] actions = new Action[1];
        UpgradeLogicalObjectVersionAction upgrAction = new UpgradeLogicalObjectVersionAction(owningFrame,lobData,mdoData);
        // Starts false, so the action stays disabled unless every check below passes.
        boolean bProceed = false;
        actions[0] = upgrAction;
        
        // A null object, a missing usage version or a missing public type all leave the action
        // disabled.
        if (lobData != null)
        {
            UsageVersion uv = lobData.getUsageVersion();
            String publicType = lobData.getTypeInterface().getPublicType();
            if (uv != null && publicType != null && WsAbstractVersionedObjectManager.isUpgradeable(publicType,uv))
            {
                bProceed = true;
            }
        }
        
        upgrAction.setEnabled(bProceed);
        
        return actions;
    }
    
    /**
     * Always return one action but enabled only if all of the passed in objects are upgradeable.
     */
    public static Action[] getActions(Frame owningFrame,LogicalObjectInterface [] aLogicalObjects, Root [] aObjects )
    {
        Action [] actions = new Action[1];
        UpgradeLogicalObjectVersionAction upgrAction = new UpgradeLogicalObjectVersionAction(owningFrame,aLogicalObjects,aObjects);
        
        actions[0] = upgrAction;

        // Starts true, so an empty array, or one holding only nulls, gives an enabled action. The
        // array itself must be non-null because its length is read.
        boolean bProceed = true;

        // The loop stops at the first failing object. For example, with [upgradeable, null, not
        // upgradeable]: i=0 keeps true, i=1 is skipped, i=2 sets false and ends the loop.
        for (int i = 0; i < aLogicalObjects.length && bProceed; i++)
        {
            LogicalObjectInterface root = aLogicalObjects[i];
            
            if (root != null)
            {
                UsageVersion uv = root.getUsageVersion();
                String publicType = root.getTypeInterface().getPublicType();
                if (uv != null && publicType != null)
                {
                    if (!WsAbstractVersionedObjectManager.isUpgradeable(publicType,uv))
                        bProceed = false;
                }
                else
                {
                    // Unlike a null entry, which is skipped, an object missing its usage version
                    // or public type disables the action.
                    bProceed = false;
                }
            }
        }
        
        upgrAction.setEnabled(bProceed);
        
        return actions;
    }

}
