package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.metadata.logical.Factory;
import com.ralnoro.metadata.logical.LogicalTypeException;
import com.ralnoro.metadata.logical.RelatedObjectsInterface;
import com.ralnoro.metadata.logical.SimpleLogicalObject;
import com.ralnoro.metadata.logical.TransportableTypeInterface;
import com.ralnoro.metadata.logical.TypeInterface;
import com.ralnoro.metadata.promotion.DefaultExportItem;
import com.ralnoro.metadata.remote.AssociationList;
import com.ralnoro.metadata.remote.Transformation;
import com.ralnoro.rtdm.smartobj.impl.RDMSmartObject;
import com.ralnoro.rtdm.smartobj.serializable.RDMRepositoryItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Describes an item to export together with its related objects.
 *
 */
public class  BaseExportItem
        extends DefaultExportItem
        implements RelatedObjectsInterface
{

    /**
     * Replaced with a fresh list on every getRelatedObjects call. Lists returned earlier are not
     * changed.
     */
    protected List _dependentObjects;

    /**
     * Creates an export item for the given object.
     *
     * @param name The name of the export item.
     * @param id A string containing the unique identifier for this object.
     * @param type The logical type of the item being described.
     */
    public BaseExportItem(String name, String id, TransportableTypeInterface type)
    {
        super(name, id, type);
    }

    /**
     * Retrieves the objects related to this item: the parent items when
     * relationshipType is 1, the child items otherwise.
     *
     * @param relationshipType the kind of relationship to follow
     * @throws com.ralnoro.metadata.logical.LogicalTypeException
     * @return the related objects
     */
    public List getRelatedObjects(int relationshipType) throws LogicalTypeException
    {
        try {

            GeneralPFSUtilities rs = GeneralPFSUtilities.getInstance();

            // 1 requests the parent items
            if (relationshipType != 1) {

                // The child items.
               _dependentObjects = new ArrayList();
               // Both branches look up this item by its ID as a Transformation.
               RDMSmartObject item = rs.getRDMSmartObject(getID() , "Transformation");
               Set<RDMRepositoryItem.ItemID> items = item.getChildItems();
 
               String id;
               String name;
               Transformation trItem = (Transformation)item.getRepositoryEntity();
               // Children use getSourceTransformations, while parents below use
               // getTransformationSources. Either list only supplies the ID and name of a matching
               // related item.
               AssociationList list = trItem.getSourceTransformations();

               Factory factory  = Factory.getInstance();
               for(Iterator iter = items.iterator();iter.hasNext();){
               	RDMRepositoryItem.ItemID metadata = (RDMRepositoryItem.ItemID) iter.next(); 
               	TypeInterface type = factory.getTypeInterface(metadata.getType().toString());
        
               	 // Reset for each related item. If no transformation in the list matches its name
               	 // (ignoring case), the item is still added with an empty name and ID but its
               	 // resolved type. The first match wins.
               	 id = "";
               	name = "";
                 for (Iterator iter1=list.iterator(); iter1.hasNext();) {
                     Transformation trans = (Transformation)iter1.next();
                     if (trans.getName().equalsIgnoreCase(metadata.getName())) {
                    	 id = trans.getFQID();
                    	 name = trans.getName();
                       break;
                     }
                 }

               	 final SimpleLogicalObject dItem = new SimpleLogicalObject(
                        name,id , type
                );
              _dependentObjects.add(dItem);
              }
            }
            else {

                // The parent items.
          _dependentObjects = new ArrayList();
          // Mirrors the child branch, but reads getParentItems and getTransformationSources.
          RDMSmartObject item = rs.getRDMSmartObject(getID() , "Transformation");
          Set<RDMRepositoryItem.ItemID> items = item.getParentItems();

          String id;
          String name;
          Transformation trItem = (Transformation)item.getRepositoryEntity();
          AssociationList list = trItem.getTransformationSources();

          Factory factory  = Factory.getInstance();
          for(Iterator iter = items.iterator();iter.hasNext();){
          	RDMRepositoryItem.ItemID metadata = (RDMRepositoryItem.ItemID) iter.next(); 
          	TypeInterface type = factory.getTypeInterface(metadata.getType().toString());
      
          	 id = "";
          	name = "";
            for (Iterator iter1=list.iterator(); iter1.hasNext();) {
                Transformation trans = (Transformation)iter1.next();
                if (trans.getName().equalsIgnoreCase(metadata.getName())) {
               	 id = trans.getFQID();
               	 name = trans.getName();
                  break;
                }
            }

          	 final SimpleLogicalObject dItem = new SimpleLogicalObject(
                   name,id , type
           );
         _dependentObjects.add(dItem);
         }

            }
        }
        catch (Exception e) {
            // Any failure, including a failed lookup or cast, is wrapped so callers only see
            // LogicalTypeException.
            throw new LogicalTypeException(e);
        }

        return _dependentObjects;
    }

}
