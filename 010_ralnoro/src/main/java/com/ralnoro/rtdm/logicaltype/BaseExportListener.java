package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.UtilMisc;
import com.ralnoro.metadata.promotion.AbstractExportListener;
import com.ralnoro.metadata.promotion.ContentHandlerInterface;
import com.ralnoro.metadata.promotion.ContentHelper;
import com.ralnoro.metadata.promotion.ExportItemInterface;
import com.ralnoro.metadata.promotion.ExportOperationInterface;
import com.ralnoro.metadata.promotion.Log;
import com.ralnoro.rtdm.smartobj.impl.RDMSmartObject;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem;
import com.ralnoro.services.TransportException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

/**
 * Export listener that adds each item's XML text as one binary content entry.
 */
class BaseExportListener
        extends AbstractExportListener
{

    private ContentHelper _contentHelper = new ContentHelper();

    public BaseExportListener(TransportableTypeInterface type)
    {
        super(type);
    }

    /**
     * Exports the object using the specified export operation's ContentHandler.
     *
     * @param event The event.
     * @param objects The objects that are to be exported.
     *
     * @return always 0.
     *
     * @throws TransportException Thrown if a transport media exception occurs.
     * @throws IOException Thrown if an I/O exception occurs.
     */
    public int exportContent(ExportOperationInterface event, List objects)
            throws TransportException, IOException
    {
        Log exportLogger = event.getLogger();

        try {
            // Loop over the objects.
            int i = 1;
            GeneralPFSUtilities rs = GeneralPFSUtilities.getInstance();
            for (Iterator iter = objects.iterator(); iter.hasNext();) {
                ExportItemInterface exportItem = (ExportItemInterface) iter.next();
                String fqid = exportItem.getID();
                // The counter starts at 1 and is used only in this debug line.
                ConsoleLog.debug("objects[" + i++ + "] = " + fqid);


                // Each export item's ID is looked up as a Transformation.
                RDMSmartObject item =  rs.getRDMSmartObject(fqid , "Transformation");
                String itemName = item.getName();

                fireDisplayMessage(UtilMisc.getMessage(RB.getStringResource("REL.StatusIndicator.fmt.txt"), itemName));

                ConsoleLog.debug("item: " + itemName);

                // Always 1 after the increment below, because each item adds exactly one content
                // entry.
                int contentItemsExported = 0;  
                ContentHandlerInterface cntHandler = exportItem.getExportOperation().getContentHandler();
                RDMRepositoryItem itemAttributes = item.getRepositoryItem();
                InputStream iStream = new ByteArrayInputStream(itemAttributes.getXMLText().getBytes("UTF-8"));
                // Registered under the item's FQID with a fixed content name. Every item uses the
                // same name, so the FQID is what tells the entries apart.
                cntHandler.addBinaryContent(fqid, "###RTDMCONTENT###", iStream);

                ++contentItemsExported;

                // After we have completed exporting all the data associated with an item, we
                // log how many content items were exported.
                exportLogger.info(
                        UtilMisc.getMessage(RB.getStringResource("REL.ContentItemCount.fmt.txt"),
                                Integer.toString(contentItemsExported), 
                                exportItem.toString()));
            }

        }
        catch (Exception e) {
            // Any exception, runtime ones included, is rethrown as an IOException with the
            // original as cause. One failing item stops the export of the remaining items.
            throw (IOException)
                    (new IOException(e.getMessage())).initCause(e);
        }
        return(0);
    }

    /**
     * Cleans up the temporary files created for content.
     */
    public void deleteTemporaryContentFiles()
    {
        if (_contentHelper != null) {
            _contentHelper.deleteTemporaryFiles();
        }
    }

    /**
     * Creates an export item for the specified object description.
     *
     * @return the export item of the implementation of the interface
     */
    public ExportItemInterface createExportItem(String name, String id,
                                                TransportableTypeInterface type)
    {
        // Items are BaseExportItem so that related parent and child objects can be requested
        // through getRelatedObjects.
        return new BaseExportItem(name, id, type);
    }
}
