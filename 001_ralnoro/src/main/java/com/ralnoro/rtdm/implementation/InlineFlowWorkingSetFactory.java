package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.jaxb.FlowDefinition;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.objectstore.api.RDMRepositoryInterface;
import com.ralnoro.analytics.ph.common.session.CredentialLookup;
import com.ralnoro.analytics.ph.common.util.WorkingSet;

import java.util.List;

/**
 * A working set of the given flows (not yet stored) and the items they refer to, read from the
 * repository, with the credentials of JDBC connection resources filled in for the user.
 */
public class InlineFlowWorkingSetFactory extends WorkingSetFactory {
    private final RDMRepositoryInterface _repository;
    private final CredentialLookup _lookup;
    private final List<FlowDefinition> _items;

    public InlineFlowWorkingSetFactory(RDMRepositoryInterface repository, CredentialLookup lookup, List<FlowDefinition> flows) {
        super("InlineFlowWorkingSetFactory");
        _repository = repository;
        _lookup = lookup;
        _items = flows;
    }

    @Override
    public WorkingSet getWorkingSet() throws RTDMException {
        WorkingSet ws = newWorkingSet();
        for (FlowDefinition flow : _items)
            ws.add(flow);
        return complete(ws, _repository, _lookup);
    }

    /** Adds the items the set's items refer to, read from the repository, and fills in JDBC connection credentials. */
    static WorkingSet complete(WorkingSet ws, RDMRepositoryInterface repository, CredentialLookup lookup) throws RTDMException {
        new InlineArtifactsWorkingSetLoader().load(ws, repository);
        if (lookup != null) {
            for (SystemResourceDefinitionType res : ws.getSystemResources()) {
                if (res instanceof JDBCConnectionResource)
                    lookup.updateCredential((JDBCConnectionResource) res);
            }
        }
        return ws;
    }
}
