package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.ActivityDefinition;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.session.CredentialLookup;
import com.ralnoro.analytics.ph.common.util.WorkingSet;

/**
 * A working set of the given activity (not yet stored) and the items they refer to, read from the
 * repository, with the credentials of JDBC connection resources filled in for the user.
 */
public class InlineActivityWorkingSetFactory extends WorkingSetFactory {
    private final RDMRepositoryInterface _repository;
    private final CredentialLookup _lookup;
    private final ActivityDefinition _activity;

    public InlineActivityWorkingSetFactory(RDMRepositoryInterface repository, CredentialLookup lookup, ActivityDefinition activity) {
        super("InlineActivityWorkingSetFactory");
        _repository = repository;
        _lookup = lookup;
        _activity = activity;
    }

    @Override
    public WorkingSet getWorkingSet() throws RTDMException {
        WorkingSet ws = newWorkingSet();
        ws.add(_activity);
        return InlineFlowWorkingSetFactory.complete(ws, _repository, _lookup);
    }
}
