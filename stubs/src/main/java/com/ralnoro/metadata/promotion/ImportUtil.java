/*
 * Stand-in for the management console's import/export ("promotion") framework (outside platform code that
 * cannot be had). Only the members this project calls.
 */
package com.ralnoro.metadata.promotion;

import com.ralnoro.metadata.remote.MdException;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.TextStore;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class ImportUtil {
    /**
     * The notes of the object with that id, by association name ("Notes" to the list of their texts), or null
     * when the object is not found. The template names the associations; this stand-in serves the notes.
     */
    public static Map getAssociationsForObject(ImportOperationInterface operation, String id, String xmlTemplate) throws MetadataPromotionException {
        try {
            MetadataInterface smart = operation.getServer().fetch(id, true);
            if (smart == null)
                return null;
            Root object = (Root) smart.getRepositoryEntity();
            List texts = new ArrayList();
            for (Object n : object.getNotes())
                texts.add(((TextStore) n).getStoredText());
            Map m = new LinkedHashMap();
            m.put("Notes", texts);
            return m;
        } catch (ServiceException | RemoteException | MdException e) {
            throw new MetadataPromotionException(e);
        }
    }
}
