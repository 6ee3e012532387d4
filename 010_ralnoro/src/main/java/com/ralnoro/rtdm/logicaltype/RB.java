/*
 * Gives static access to localized strings from the "Resources" bundle through one shared
 * instance, so callers need not construct it; every lookup delegates to the inherited RBBase
 * methods, with or without an explicit Locale.
 */
package com.ralnoro.rtdm.logicaltype;

import com.ralnoro.util.RBBase;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resource Bundle
 */
public final class RB extends RBBase
{
  private static RB rb = new RB(); 

  /**
   * Resource Bundle
   */
  public RB()
  {
    super("Resources");  //$NON-NLS-1$
  }

  /**
   * The two key parts are joined with no separator, so ("A.", "b.txt") looks up "A.b.txt"; the
   * caller must supply any dot between them.
   */
  public static String getStringResource( String classKey, String subKey )
  {
    return rb._getStringResource( classKey + subKey );
  }
  
  public static String getStringResource( String classKey, String subKey, Locale locale )
  {
    return rb._getStringResource( classKey + subKey, locale );
  }

  public static String getStringResource( String key )
  {
    return rb._getStringResource( key );
  }
  
  public static String getStringResource( String key, Locale locale )
  {
    return rb._getStringResource( key, locale );
  }
  
  /**
   * @return Returns the resources.
   */
  public static ResourceBundle getResources()
  {
    return rb._getResources();
  }  
}
