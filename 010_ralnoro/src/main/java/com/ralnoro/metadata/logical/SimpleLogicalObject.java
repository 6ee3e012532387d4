package com.ralnoro.metadata.logical;

import javax.swing.Icon;

/** Simple logical object holding only a name, an id and a type.
 * 
 *
 */
public class SimpleLogicalObject implements SimpleLogicalObjectInterface {

  private String _name;
  private String _id;
  private TypeInterface _type;

  /**
   * Values are stored as given, with no null checks.
   */
  public SimpleLogicalObject( String name, String id, TypeInterface type ) {
    _name = name;
    _id = id;
    _type=type;
  }
  
  /** Name of the object. */
  public String getName()
  {
    return _name;
  }
  
  /** MetadataObject ID */
  public String getID()
  {
    return _id;
  }
  
  public Icon getIcon()
  {
    // Icon index 1 is the regular icon. A null type fails here rather than in the constructor.
    return _type.getIcon(TypeInterface.ICON_DEFAULT);
  }


    /** Get hold of the type instance that the underlying metadata object belongs to.
     * 
     * @return The type instance.
     */
    public TypeInterface getTypeInterface()
    {
        return _type;
    }
}
