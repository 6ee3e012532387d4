package com.ralnoro.rtdm.implementation.resource;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.ResourceHandle;
import com.ralnoro.analytics.ph.common.jaxb.JDBCConnectionResource;
import com.ralnoro.analytics.ph.common.jaxb.SystemResourceDefinitionType;
import com.ralnoro.analytics.ph.common.jaxb.WSConnectionResource;

import java.io.Serializable;

/**
 * A system resource held in the engine cache. Acquiring it gives a live handle (a connection pool,
 * a web service client); the ResourcePool keeps one handle per resource.
 */
public abstract class Resource implements Serializable {
    private static final long serialVersionUID = 1L;

    private final SystemResourceDefinitionType _metadata;

    protected Resource(SystemResourceDefinitionType metadata) {
        _metadata = metadata;
    }

    /** The runtime resource for a resource definition. */
    public static Resource create(SystemResourceDefinitionType metadata) {
        switch (metadata.getType()) {
            case JDBC_CONNECTION_RESOURCE :
                return new JDBCResource((JDBCConnectionResource) metadata);
            case WEBSERVICE_CONNECTION_RESOURCE :
                return new WebserviceConnectionResource((WSConnectionResource) metadata);
            default :
                return new MetadataResource(metadata);
        }
    }

    public SystemResourceDefinitionType getMetadata() {
        return _metadata;
    }

    public String getName() {
        return _metadata.getName();
    }

    public abstract ResourceHandle acquire() throws RTDMException;

    public abstract void release(ResourceHandle handle) throws RTDMException;

    @Override
    public String toString() {
        return "Resource: " + getName() + " (" + _metadata.getType() + ")";
    }

    /** A JDBC connection resource: its handle is a set of connection pools. */
    public static class JDBCResource extends Resource {
        private static final long serialVersionUID = 1L;

        public JDBCResource(JDBCConnectionResource metadata) {
            super(metadata);
        }

        @Override
        public ResourceHandle acquire() throws RTDMException {
            return new JDBCConnectionHandle(getName(), new JDBCConnectionPool((JDBCConnectionResource) getMetadata()));
        }

        @Override
        public void release(ResourceHandle handle) throws RTDMException {
            ((JDBCConnectionHandle) handle).release();
        }
    }

    /** A resource that is only metadata (a library resource, for instance): nothing to acquire. */
    public static class MetadataResource extends Resource {
        private static final long serialVersionUID = 1L;

        public MetadataResource(SystemResourceDefinitionType metadata) {
            super(metadata);
        }

        @Override
        public ResourceHandle acquire() throws RTDMException {
            throw new RTDMException("Resource " + getName() + " of type " + getMetadata().getType() + " cannot be acquired.");
        }

        @Override
        public void release(ResourceHandle handle) {
        }
    }
}
