/*
 * Stand-in for the platform services (outside code that cannot be had): the smart object of a
 * metadata object. Changes go to its own client store and reach the server on update (delete
 * writes at once). Any logged-on user is authorized.
 */
package com.ralnoro.services.information.metadata;

import com.ralnoro.metadata.remote.MdObjectData;
import com.ralnoro.metadata.remote.MdStore;
import com.ralnoro.metadata.remote.Root;
import com.ralnoro.metadata.remote.Tree;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIServer;

import java.rmi.RemoteException;

@SuppressWarnings("unchecked")
public class SmartObject implements MetadataInterface
	{
	protected final OMIServer m_server;
	protected final MdStore m_store;
	protected Root m_entity;

	public SmartObject(OMIServer server, MdStore store, Root entity)
		{
		m_server = server;
		m_store = store;
		m_entity = entity;
		}

	public OMIServer getServer()
		{
		return m_server;
		}

	public FolderInterface getParent() throws ServiceException, RemoteException
		{
		MdObjectData d = MdStore.data(m_entity);
		String parent = m_entity instanceof Tree ? d.single("ParentTree") : d.single("Trees");
		return new Folder(m_server, m_store, parent == null ? null : (Tree) m_store.load(parent));
		}

	public Object getRepositoryEntity()
		{
		return m_entity;
		}

	public boolean isAuthorized(String permission) throws ServiceException, RemoteException
		{
		return !m_server.getUserContext().isDestroyed();
		}

	public void setName(String name) throws ServiceException, RemoteException
		{
		m_store.setAttr(m_entity, "Name", name);
		}

	public void moveTo(FolderInterface target) throws ServiceException, RemoteException
		{
		Root folder = (Root) target.getRepositoryEntity();
		if (m_entity instanceof Tree)
			{
			String old = MdStore.data(m_entity).single("ParentTree");
			if (old != null)
				m_store.unlink(m_entity, "ParentTree", m_store.load(old));
			if (folder != null)
				m_store.link(m_entity, "ParentTree", m_store.load(folder.getId()));
			}
		else
			{
			for (String t : new java.util.ArrayList<String>(MdStore.data(m_entity).assoc("Trees")))
				m_store.unlink(m_entity, "Trees", m_store.load(t));
			if (folder != null)
				m_store.link(m_entity, "Trees", m_store.load(folder.getId()));
			}
		}

	public void update()
		{
		m_store.commitAll();
		}

	public void delete()
		{
		m_store.delete(m_entity);
		m_store.commitAll();
		}

	public String toString()
		{
		return String.valueOf(m_entity);
		}
	}
