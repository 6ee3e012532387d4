/*
 * Swing action that shows the repository attributes of its root object in an information dialog.
 * It looks up the smart object through the platform services, then writes one "key = value" line
 * per attribute: dates and calendars go through TextFormatter, sets are joined with commas, and
 * other values use toString. If the lookup returns null, the dialog shows the failure text instead
 * of a listing. Any exception is shown with its stack trace in an error dialog, and the cursor is
 * reset and the root manager disposed in every case.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.UtilPlatformServices;
import com.ralnoro.metadata.logical.visuals.Config;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.rtdm.smartobj.impl.RDMSmartObject;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem;
import com.ralnoro.swing.visuals.util.Util;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class  ActionViewAttributes
        extends AbstractAction
{
    private static final long serialVersionUID = 1L;

    private Frame _frame;
    private LogicalObjectInterface _logicalObject;

    /**
     * The IS object.
     */
    private Root _root;

    /**
     * Resource strings are read once when the class loads and shared by every instance.
     */
    private static final String _name = RB.getStringResource("ActionViewFlowAttributes.Name.txt");
    private static final String _description = RB.getStringResource("ActionViewFlowAttributes.Desc.txt");
    private static final String _failed = RB.getStringResource("ActionViewFlowAttributes.Fail.txt");
    private static final String _OK = RB.getStringResource("ActionViewFlowAttributes.Ok.txt");
    private static final String _unableToGetISObject = RB.getStringResource("ActionViewFlowAttributes.unableToGetISObject.txt");


    /**
     * Creates the action.
     *
     * @param frame a Frame object
     * @param logicalObj The logical item associated with this action.
     * @param root the IS object.
     */
    public ActionViewAttributes
        (
        Frame frame,
        LogicalObjectInterface logicalObj,
        Root root,
        ObjectFactoryInterface objectFactory,
        Config config
        )
    {
        _frame = frame;
        _logicalObject = logicalObj;
        _root = root;

        putValue(Action.NAME, Util.getLabelWithoutMnemonic(_name));
        ImageIcon icon = GeneralIcons.getFlowContentExportIcon16();
        putValue(Action.SMALL_ICON, icon);
        putValue(Action.MNEMONIC_KEY, new Integer(Util.getDisplayedMnemonic(_name)));
        putValue(Action.SHORT_DESCRIPTION, _description);
    }

    /**
     * Shows the repository attributes of the IS object in a message dialog.
     *
     * @param event An ActionEvent object
     */
    public void actionPerformed
        (
        ActionEvent event 
        )
    {
        // The wait cursor stays until the finally block, which runs only after the modal message
        // dialog is closed.
        _frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Created before the try so the finally block can dispose it whatever the outcome.
        GeneralRootManager rm = new GeneralRootManager();
        try {
            // The cast throws for any other smart-object type, and that exception goes to the
            // error dialog below.
            RDMSmartObject entry = (RDMSmartObject)UtilPlatformServices.getSmartObject(_root);

            StringBuffer buf = new StringBuffer();

            String result = null;

            // Two blank lines separate the header (result and entry) from the attribute listing.
            buf.append("\n\n");

            // A null entry still reaches the dialog below, where it is concatenated as the text
            // "null" after the failure result.
            if (entry == null)
            {
                result = _failed;

                buf.append(_unableToGetISObject).append('\n');
            }

            else
            {
            	
                result = _OK;
                RDMRepositoryItem attributes = entry.getRepositoryItem();
                Map<String,Object> attrMap = attributes.asMap();

                // Lines appear in the map's own iteration order.
                for (Map.Entry<String,Object> mapEntry : attrMap.entrySet()) {
                	String key = mapEntry.getKey();
                	Object objVal = mapEntry.getValue();
                	String value;
                	// Date is tested before Calendar, so Date subclasses such as
                	// java.sql.Timestamp take this branch.
                	if(objVal instanceof Date)
                	{
                	 value = TextFormatter.formatTimestamp((java.util.Date)objVal);
                	}
                	else if(objVal instanceof Calendar){
                		 value = TextFormatter.formatTimestamp((Calendar)objVal);
                	}
                	else if(objVal instanceof Set)
                	{
               		 StringBuffer strBuf = new StringBuffer();
              		 Set objSet = (Set) objVal;
                		for(Object curObj: objSet )
                		{
                			// The separator goes before every element except the first: a set of a
                			// and b gives "a, b", and an empty set gives an empty value.
                			if(strBuf.length()!=0)
                				strBuf.append(", ");
                				strBuf.append(curObj.toString());
                		}
                		 value = strBuf.toString();
                	}
                	else {
                		 // A null attribute value throws here and ends in the error dialog rather
                		 // than in the listing.
                		 value= objVal.toString();
                	}

                    // Each attribute gets its own line, indented by three spaces.
                    buf.append("   "+key+" = " + value +"\n");

                }


            }

            // The message is the result text, the entry's toString, then the attribute lines.
            JOptionPane.showMessageDialog(_frame, 
                result + "\n" + entry +
                buf.toString(), _name, JOptionPane.INFORMATION_MESSAGE);
        }
        catch (Exception e) {
             // The stack trace is captured as text so the error dialog can show it in full.
             StringWriter sWriter = new StringWriter();
             e.printStackTrace(new PrintWriter(sWriter));
             JOptionPane.showMessageDialog(_frame, 
                _failed + "\n" + sWriter.toString(), _name, JOptionPane.ERROR_MESSAGE);
            }
        finally {
            rm.dispose();
            _frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
} // end of class
