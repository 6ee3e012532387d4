/*
 * Builds a scoring activity whose methods and SQL calls come from the models described by a
 * ScoringDesign rather than from activity metadata. The constructor passes the metadata to the
 * DS2Activity base, then queries the repository through the design. For each model method it
 * records the parameter lists in _methods and a stored-procedure call string in _sql, both keyed
 * by the method name.
 */
package com.ralnoro.rtdm.implementation.activity.scoring;

import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.ActivityMethodSummaryType;
import com.ralnoro.analytics.ph.common.session.PFSHelper;
import com.ralnoro.rtdm.implementation.activity.sasactivity.DS2Activity;
import com.ralnoro.services.information.OMIRepositoryInterface;

import java.util.List;

public class ScoringActivity extends DS2Activity 
{
    private static final long serialVersionUID = 0L;

    public ScoringActivity(ActivityDefinition metadata, ScoringDesign scoringDesign, PFSHelper helper)
    {
        super(metadata);
        init_methods_and_sql(scoringDesign, helper);
    }
    
    /**
     * Empty, so neither table is filled from the metadata through these overrides;
     * init_methods_and_sql fills both.
     */
    @Override
    protected void init_methods(ActivityDefinition metadata)
    {}
    
    @Override
    protected void init_sql(ActivityDefinition metadata)
    {}
    
    private void init_methods_and_sql(ScoringDesign scoringDesign, PFSHelper helper)
    {
        //get the interface to access the OMR methods
        if (!helper.isOK()) helper.init();
        // The helper is initialized first when it is not ready, and the repository is then fetched
        // for its privileged user.
        OMIRepositoryInterface omiRepository = helper.getOMIRepository(helper.getPrivilegedUser());
        List<ActivityMethodSummaryType> method_summaries = scoringDesign.getMethodSummaries(omiRepository);
        
        for(ActivityMethodSummaryType method_summary : method_summaries)
        {            
            ActivityMethodDefinitionType method = scoringDesign.getMethodDetails(omiRepository, method_summary.getName());
            _methods.put(method.getName(), new DS2Activity.Method_Info(method.getInputParameters(), method.getOutputParameters()));
            
            // An unset parameter list counts as zero; the argument passed to hooks is the input
            // count plus the output count.
            int ins = 0, outs = 0;
            if(method.isSetInputParameters())
            {
                ins = method.getInputParameters().size();
            }
            if(method.isSetOutputParameters())
            {
                outs = method.getOutputParameters().size();
            }
            
            // The name needs at least three characters once dashes are removed; e.g. ab-cd-ef
            // becomes abcdef, then def, then sdef, giving {call sdef.score followed by the hooks
            // text and a closing brace.
            String method_name = "s" + method.getName().replace("-", "").substring(3); // remove dashes, drop the first three characters
                                                                                       // and prefix with a letter
            
            String sql = "{call " + method_name + ".score" + hooks(ins + outs) + "}";
                        
            _sql.put(method.getName(), sql);
        }
    }
}
