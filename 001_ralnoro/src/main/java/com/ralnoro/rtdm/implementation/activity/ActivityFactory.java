/*
 * Maps an activity definition's Java class name to the object that runs or designs it.
 * createExecutableActivity compares the name against the executable names in Type, then a DS2
 * name, and constructs a matching class directly; any other name goes to dynamicLoad, which builds
 * it by reflection. createDesigntimeActivity does the same with the dynamic metadata's class name,
 * or returns a static XML activity when there is none. The models lookup path held by the factory
 * is handed to every scoring design it creates.
 */
package com.ralnoro.rtdm.implementation.activity;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.session.PFSHelper;
import com.ralnoro.rtdm.implementation.activity.generalio.GeneralIOExec;
import com.ralnoro.rtdm.implementation.activity.sasactivity.DS2Activity;
import com.ralnoro.rtdm.implementation.activity.sasactivity.SASActivity;
import com.ralnoro.rtdm.implementation.activity.scoring.ScoringActivity;
import com.ralnoro.rtdm.implementation.activity.scoring.ScoringDesign;

import java.lang.reflect.Constructor;

public class ActivityFactory 
{
   /**
    * Each constant pairs an executable class name with a design class name; the design name is
    * null where no design class is tied to that kind.
    */
   public enum Type
   {
      SAS ("com.ralnoro.analytics.ph.rt.act.SASActivity", null),
      GeneralIO ("com.ralnoro.analytics.ph.rt.act.generalio.GeneralIOExec",null),
      SASScoring ("com.ralnoro.analytics.ph.rt.act.scoring.SASScoringExecution",
                  "com.ralnoro.analytics.ph.rt.act.scoring.SASScoringDesign"),
      WebService ("com.ralnoro.analytics.ph.rt.act.webservice.WSExecution", 
                  "com.ralnoro.analytics.ph.rt.act.webservice.WSDesign"),
      Code ("com.ralnoro.analytics.ph.rt.act.code.CodeActivity", null);
      
      
      private final String _executableClassName;
      private final String _designClassName;
      
      Type (String executableClassName, String designClassName)
      {
         _executableClassName = executableClassName;
         _designClassName = designClassName;
      }
      
      public String getExecutableClassName() {return _executableClassName;}
      public String getDesignClassName() {return _designClassName;}

      /** The built-in kind whose executable class the activity names (SAS also as migrated: SASActivity's own name), or null. */
      public static Type getType(ActivityDefinition metadata)
      {
         // A null class name in the metadata gives null rather than an exception, because equals
         // is called on each constant's name and then on SASActivity's name, never on the
         // argument.
         for (Type type : values())
            if (type._executableClassName.equals(metadata.getJavaClassName()))
               return type;
         return SASActivity.class.getName().equals(metadata.getJavaClassName()) ? SAS : null;
      }

      public static void assertTypeEqual(ActivityDefinition metadata, Type type) throws RTDMException
      {
         // A null from getType also fails this check, so an unrecognised class is reported as not
         // being of the requested type.
         if (getType(metadata) != type)
            throw new RTDMException("Activity " + metadata.getName() + " is not of type " + type);
      }
   }
   
   /**
    * Not final: setModelsLookupPath affects only scoring activities and designs created
    * afterwards, not those already built.
    */
   private String _modelsLookupPath = "Shared Data/Model Manager/Publish/Projects";
   private final PFSHelper _helper;
   
   public ActivityFactory(PFSHelper helper)
   {
      _helper = helper;
   }
   
   public String getModelsLookupPath(){return _modelsLookupPath;}
   public void setModelsLookupPath(String modelsLookupPath) {_modelsLookupPath = modelsLookupPath;}
   
   // This method create activity of type 'clazz' using reflection. Class is specified by string 'className'
   // The class is instantiated through its constructor taking the activity metadata
   @SuppressWarnings("unchecked")
   private Activity dynamicLoad(String className,
                                 Class<? extends Activity> clazz,
                                 ActivityDefinition metadata) throws RTDMException
   {
      try
      {
         Class<?> cls = Class.forName(className);
         // The class needs a public constructor taking exactly one ActivityDefinition; a missing
         // constructor, an exception inside it, or a result of the wrong type all end in the catch
         // below with the cause attached.
         Constructor<?> ctor = cls.getConstructor(new Class[] { ActivityDefinition.class });
         Activity retVal = (Activity) ctor.newInstance(new Object[]{metadata});
         clazz.cast(retVal); // The cast will cause us to throw an exception if cast fails
         
         return retVal;
      }
      catch (Throwable t)
      {
         // Any throwable needs to be packaged
         throw new RTDMException ("Could not create executable activity: " 
                                     + metadata.getName() 
                                     + " using class: " 
                                     + className,
                                  t);
      }
   }
   
   public ExecutableActivity createExecutableActivity (ActivityDefinition metadata) throws RTDMException
   {
      // The name must not be null, since equals is called on it. Built-in names are tested before
      // the DS2 name, and only a name that matches none of them is loaded by reflection.
      String className = metadata.getJavaClassName();
      if (className.equals (Type.SAS.getExecutableClassName()))
      {
         return new SASActivity(metadata);
      }
      if (className.equals(Type.GeneralIO.getExecutableClassName()))
      {
         return new GeneralIOExec(metadata);
      }
      if (className.equals (Type.SASScoring.getExecutableClassName()))
      {
         // The scoring activity gets its own ScoringDesign, built from the same metadata and the
         // current lookup path, plus the helper given to this factory.
         return new ScoringActivity(metadata, new ScoringDesign (metadata, _modelsLookupPath), _helper);
      }
      if (className.equals (Type.WebService.getExecutableClassName()))
      {
         return new WSExecution (metadata);
      }
      if (className.equals (Type.Code.getExecutableClassName()))
      {
         return new CodeActivity (metadata);
      }
      // DS2Activity is registered under its own class name and created directly
      if (className.equals("com.ralnoro.rtdm.implementation.activity.DS2Activity"))
         return new DS2Activity (metadata);
      else
         return (ExecutableActivity) dynamicLoad (className, ExecutableActivity.class, metadata);
   }
   
   public DesigntimeActivity createDesigntimeActivity(ActivityDefinition metadata) throws RTDMException
   {
      // Without dynamic metadata the definition is used as it is; otherwise the dynamic metadata's
      // class name selects the design class.
      if (metadata.getDynamicMetadata() == null)
      {
         // Use the static metadata
         return new StaticXMLDesigntimeActivity (metadata);
      }

      String className = metadata.getDynamicMetadata().getJavaClassName();

      if (className.equals (Type.SASScoring.getDesignClassName()))
      {
         return new ScoringDesign (metadata,_modelsLookupPath);
      }
      if (className.equals (Type.WebService.getDesignClassName()))
      {
         return new WSDesign(metadata);
      }
      // Any other design class must have an ActivityDefinition constructor and implement
      // DesigntimeActivity, or an RTDMException results.
      return (DesigntimeActivity) dynamicLoad (className, DesigntimeActivity.class, metadata);
   }
}
