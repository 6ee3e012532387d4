/*
 * Subclass of the export action that shows an item's XML in a dialog instead of saving it to a
 * file. The constructor runs the parent's setup and then replaces the name, mnemonic, icon and
 * description with the view resources. actionPerformed resolves the smart object, reads its entity
 * URL, gets the XML bytes from the inherited in-memory exportFlow, and decodes them as UTF-8 into
 * a read-only text area. The text area sits in a resizable modal dialog under a path header, and
 * any failure is logged, shown to the user and printed.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.visuals.Config;
import com.ralnoro.metadata.logical.visuals.UtilGui;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.rtdm.smartobj.impl.RDMSmartObject;
import com.ralnoro.swing.visuals.util.Util;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class  ActionViewContent
        extends ActionExportContent
{
    private static final long serialVersionUID = 1L;

    public ActionViewContent(Frame frame, LogicalObjectInterface logicalObj, Root root, 
            ObjectFactoryInterface objectFactory, Config config)
    {
        // The parent constructor sets the export labels first; the putValue calls below overwrite
        // them.
        super(frame, logicalObj, root, objectFactory, config);

        putValue(Action.NAME, Util.getLabelWithoutMnemonic(RB.getStringResource("ActionViewFlowContent.Name.txt")));
        ImageIcon icon = GeneralIcons.getFlowContentExportIcon16();
        putValue(Action.SMALL_ICON, icon);
        putValue(Action.MNEMONIC_KEY, new Integer(
                Util.getDisplayedMnemonic(RB.getStringResource("ActionViewFlowContent.Name.txt"))));
        String strDesc = RB.getStringResource("ActionViewFlowContent.Desc.txt");
        putValue(Action.SHORT_DESCRIPTION, strDesc);
    }

    /**
     * Shows the content of the selected item in a dialog.
     *
     * @param event An ActionEvent object
     */
    public void actionPerformed
            (ActionEvent event)
    {
        ConsoleLog.debug(" - - --------- viewing CONTENT -------------"
                + "event = " + event);


        String name = null;

        // The wait cursor stays through the modal dialog, because the finally block runs only
        // after setVisible returns.
        _frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {
            name = _root.getName();

            GeneralPFSUtilities rs = GeneralPFSUtilities.getInstance();
            RDMSmartObject entry = rs.getRDMSmartObject(_root);
            // The result is discarded, and the prints below go to standard output.
            _root.getTrees();
            System.out.println(entry.getRepositoryEntity());
            System.out.println(entry.getName());
            System.out.println(entry.getType());
            String entityUrl;
            entityUrl = entry.getEntityURL();

            ByteArrayOutputStream ostr = null;
            // When the XML cannot be read, exportFlow returns an empty buffer, and the dialog then
            // shows only the path header.
            ostr = exportFlow(entry);
            // This array is sized to match the buffer and then replaced by the buffer's own copy.
            byte []bytes = new byte[ostr.size()];

            if (ostr != null)
                bytes = ostr.toByteArray();

            // The constructor arguments set a preferred size of 15 rows by 100 columns; the scroll
            // pane handles longer text.
            JTextArea message = new JTextArea(15, 100);
            // Decoded as UTF-8 to match the encoding used in exportFlow, with blank lines around
            // the XML.
            String localString = "\n\n" + new String(bytes, 0, bytes.length, "UTF-8") + "\n\n";

              message.setText(RBUtil.formatMessage("ActionViewContent.path.fmt.txt", 
                new Object[]{entityUrl}) + localString);
            message.setEditable(false);

            message.setBackground(Color.lightGray);
            // Moving the caret to the start makes the scroll pane open at the top instead of the
            // end of the text.
            message.setCaretPosition(0);

            JOptionPane pane = new JOptionPane(new JScrollPane(message),
                    JOptionPane.PLAIN_MESSAGE);

            JDialog dialog =
                    pane.createDialog(_frame,
                            RBUtil.formatMessage("ActionViewContent.title.txt"));
            dialog.setResizable(true);
            // Modal, so setVisible blocks until the user closes the dialog.
            dialog.setModal(true);
            dialog.setVisible(true);
        }
        catch (Exception e) {
            String msg =
                    RBUtil.formatMessage("ActionViewFlowContent.ErrorDialog.msg.fmt.txt", new Object[]{name});
            ConsoleLog.warn(msg);
            ConsoleLog.debug(msg, e);
            UtilGui.displayError(msg);
            e.printStackTrace();
            return;
        }
        finally {
            _frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }


    }
