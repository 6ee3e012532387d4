/*
 * Stand-in for the platform's DAV content server (outside code that cannot be had): a file or
 * folder of a DAVRepository.
 */
package com.ralnoro.services.information.metadata.dav;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.util.Comparator;
import java.util.stream.Stream;

abstract class DAVEntity implements MetadataInterface, DAVEntityInterface {
    protected final DAVRepository m_repository;
    protected File m_file;

    DAVEntity(DAVRepository repository, File file) {
        m_repository = repository;
        m_file = file;
    }

    /** Writes a new entity. */
    abstract void store() throws ServiceException;

    public FolderInterface getParent() {
        return m_file.equals(m_repository.getDirectory()) ? null : new DAVFolder(m_repository, m_file.getParentFile());
    }

    public Object getRepositoryEntity() {
        return this;
    }

    public boolean isAuthorized(String permission) throws ServiceException, RemoteException {
        return m_repository.isAuthorized(m_repository.path(m_file), permission);
    }

    public void setName(String name) throws ServiceException {
        move(new File(m_file.getParentFile(), name));
    }

    public void moveTo(FolderInterface target) throws ServiceException {
        move(new File(((DAVFolder) target).m_file, m_file.getName()));
    }

    private void move(File to) throws ServiceException {
        if (to.exists())
            throw new ServiceException("DAV entity " + to + " exists already");
        try {
            Files.move(m_file.toPath(), to.toPath());
        } catch (IOException e) {
            throw new ServiceException(e, "Cannot move " + m_file + " to " + to);
        }
        m_file = to;
    }

    public void update() throws ServiceException {
    }

    public void delete() throws ServiceException {
        if (!m_file.exists())
            throw new ServiceException("No DAV entity " + m_file);
        try (Stream<Path> s = Files.walk(m_file.toPath())) {
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator)
                Files.delete(p);
        } catch (IOException e) {
            throw new ServiceException(e, "Cannot delete " + m_file);
        }
    }

    public String getAttribute(String name) {
        if ("{DAV:}getcontentlength".equals(name))
            return m_file.isFile() ? String.valueOf(m_file.length()) : null;
        if ("{DAV:}displayname".equals(name))
            return m_file.getName();
        return null;
    }

    public String toString() {
        return m_repository + m_repository.path(m_file);
    }
}
