/*
 * Swing action that writes the XML text of the repository item behind its root object to a file
 * the user picks. On each firing it resolves the smart object for the root, shows a save dialog,
 * and if a file was chosen encodes the XML as UTF-8 and copies it into the file. The frame shows a
 * wait cursor for the whole run and is reset in a finally block. A second, in-memory exportFlow
 * gives subclasses the same bytes without a file, and both variants copy through copyContents.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.LogicalObjectInterface;
import com.ralnoro.metadata.logical.ObjectFactoryInterface;
import com.ralnoro.metadata.logical.visuals.Config;
import com.ralnoro.metadata.logical.visuals.UtilGui;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.rtdm.smartobj.impl.RDMSmartObject;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem;
import com.ralnoro.swing.visuals.util.Util;
import com.ralnoro.workspace.Workspace;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

public class  ActionExportContent
        extends AbstractAction
{
    private static final long serialVersionUID = 1L;

    /**
     * Protected so subclasses can set the cursor on it and use it as the parent of their dialogs.
     */
    protected Frame _frame;

    /**
     * The object whose content is exported; its name is also used in the error message.
     */
    protected Root _root;

    public ActionExportContent(Frame frame, LogicalObjectInterface logicalObj, Root root, 
            ObjectFactoryInterface objectFactory, Config config)
    {
        _frame = frame;
        _root = root;

        // The label keeps its mnemonic marker in the resource string, so NAME gets the stripped
        // text and MNEMONIC_KEY below is derived from the same string, keeping the underlined
        // letter and the key in step.
        putValue(Action.NAME, Util.getLabelWithoutMnemonic(RB.getStringResource("ActionExportFlowContent.Name.txt")));
        ImageIcon icon = GeneralIcons.getFlowContentExportIcon16();
        putValue(Action.SMALL_ICON, icon);
        putValue(Action.MNEMONIC_KEY, new Integer(
                Util.getDisplayedMnemonic(RB.getStringResource("ActionExportFlowContent.Name.txt"))));
        String strDesc = RB.getStringResource("ActionExportFlowContent.Desc.txt");
        putValue(Action.SHORT_DESCRIPTION, strDesc);
    }

    /**
     * Exports the content of the selected item to a file chosen by the user.
     *
     * @param event An ActionEvent object
     */
    public void actionPerformed
            (ActionEvent event)
    {
        ConsoleLog.debug(" - - --------- exporting CONTENT -------------"
                + "event = " + event);

        // Reset in the finally block, which also runs on the early return from the catch.
        _frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        String name = null;

        try {
            // Read first so the error message can name the item; if this call throws, the message
            // is formatted with a null name.
            name = _root.getName();

            GeneralPFSUtilities rs = GeneralPFSUtilities.getInstance();
            RDMSmartObject report = rs.getRDMSmartObject(_root);

            // A null here means the user cancelled, and nothing is written or reported.
            File destFile = getDestinationFile();
            if (null != destFile)
                exportFlow(report, destFile);
        }
        catch (Exception e) {
            // Only failures from the lookup or the chooser reach this dialog. exportFlow reports its
            // own errors and returns normally.
            String msg =
                    RBUtil.formatMessage("ActionExportFlowContent.ErrorDialog.msg.fmt.txt", new Object[]{name});
            ConsoleLog.warn(msg);
            UtilGui.displayError(msg);
            return;
        }
        finally {
            _frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }


    /**
     * Returns the chosen file, or null on cancel. Only files can be selected. The parent of
     * the selection becomes the starting directory next time.
     */
    private File getDestinationFile()
    {
        // The chooser opens in the shared working directory, which the save below updates.
        File currentWorkingDir = GeneralPFSUtilities.getCurrentWorkingDir();
        JFileChooser fileChooser = new JFileChooser(currentWorkingDir);
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setDialogTitle(RB.getStringResource("ActionExportFlowContent.FileChooser.title.txt"));
        
        int returnVal = fileChooser.showSaveDialog(Workspace.getWorkspace());

        File destFile;

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            destFile = fileChooser.getSelectedFile();
            // Storing the parent folder makes the next chooser open where this file was saved.
            GeneralPFSUtilities.saveCurrentWorkingDir(destFile.getParentFile());
        }
        else
            destFile = null;
         
        return destFile;
    }


    /**
     * Writes the item's XML text to destFile. Exceptions are logged, shown to the user and never
     * rethrown to the caller.
     */
    protected void exportFlow(RDMSmartObject item, File destFile)
    {
        InputStream iStream = null;
        FileOutputStream oStream = null;
        try {
            // The file is opened, creating or truncating it, before the item's XML is fetched.
            oStream = new FileOutputStream(destFile);
            RDMRepositoryItem itemAttributes = item.getRepositoryItem();
            // The XML string is encoded as UTF-8 whatever the platform default, and
            // ActionViewContent decodes it with the same charset.
            iStream = new ByteArrayInputStream(itemAttributes.getXMLText().getBytes("UTF-8"));
            copyContents(iStream, oStream);
        }
        catch (Exception e) {
            ConsoleLog.debug(e.getMessage(), e);
            String msg = RBUtil.formatMessage("ActionExportFlowContent.ErrorDialog.msg.fmt.txt",
                    new Object[]{destFile.getName()});
            ConsoleLog.warn(msg);
            UtilGui.displayError(msg);
        }
        finally {
            // On the normal path copyContents has already closed both streams through its buffered
            // wrappers; this block covers failures that happen before the copy starts.
            try {
                if (iStream != null)
                    iStream.close();
                if (oStream != null)
                    oStream.close();
            }
            catch (IOException e) {
                ConsoleLog.debug(e.getMessage(), e);
            }
        }
    }

    /**
     * In-memory variant: failures are only logged at debug level, so the caller gets back a buffer
     * that may be empty and cannot tell a failure from empty content.
     */
    protected ByteArrayOutputStream exportFlow(RDMSmartObject item)
    {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream iStream = null;
        try {
            RDMRepositoryItem itemAttributes = item.getRepositoryItem();
            iStream = new ByteArrayInputStream(itemAttributes.getXMLText().getBytes("UTF-8"));
            copyContents(iStream, buf);
        }
        catch (Exception e) {
            ConsoleLog.debug(e.getMessage(), e);
        }
        finally {
            try {
                if (iStream != null)
                    iStream.close();
            }
            catch (IOException e) {
                ConsoleLog.debug(e.getMessage(), e);
            }
        }
        return buf;
    }


    protected void copyContents(InputStream src, OutputStream dest) throws IOException
    {
        // Copies one byte per call, with both sides buffered by the shared copy-buffer size so the
        // reads and writes reach the underlying streams in blocks.
        BufferedInputStream in = new BufferedInputStream(src, MetadataConstants.COPYBUFFERSIZE);
        BufferedOutputStream out = new BufferedOutputStream(dest, MetadataConstants.COPYBUFFERSIZE);
        try {

            int i;

            // read returns -1 only at end of stream, so every byte from 0 to 255 is written
            // unchanged.
            while ((i = in.read()) != -1) {
                out.write(i);
            }
        }
        finally {
            // Closing the buffered output flushes its remaining bytes and closes dest as well;
            // closing in then closes src, so callers get both streams back closed.
            out.close();
            in.close();
        }
    }


} // end of class
