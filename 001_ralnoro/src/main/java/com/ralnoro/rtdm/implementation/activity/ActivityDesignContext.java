/*
 * Holds a logger, an OMI repository and an RTDM object factory, set once in the constructor and
 * read back through getters, so the three travel together as one argument.
 */
package com.ralnoro.rtdm.implementation.activity;

import com.ralnoro.rtdm.implementation.RTDMObjectFactory;
import com.ralnoro.services.information.OMIRepositoryInterface;

import org.apache.log4j.Logger;

public class ActivityDesignContext
{
   private final Logger _logger;
   private final OMIRepositoryInterface _omiRepository;
   private final RTDMObjectFactory _rtdmObjectFactory;
   
   /**
    * Arguments are stored as given, with no null checks.
    */
   public ActivityDesignContext(Logger logger,OMIRepositoryInterface omiRepository,RTDMObjectFactory rtdmObjectFactory)
   {
      this._logger = logger;
      this._omiRepository = omiRepository;
      this._rtdmObjectFactory = rtdmObjectFactory;
   }

   public Logger getLogger() { return this._logger; }
   public OMIRepositoryInterface getOmiRepository() {return this._omiRepository;}
   public RTDMObjectFactory getRTDMObjectFactory(){return this._rtdmObjectFactory;}
}
