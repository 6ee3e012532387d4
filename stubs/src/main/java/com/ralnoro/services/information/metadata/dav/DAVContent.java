/*
 * Stand-in for the platform's DAV content server (outside code that cannot be had): a file.
 */
package com.ralnoro.services.information.metadata.dav;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.ContentInterface;
import com.ralnoro.services.information.metadata.FolderInterface;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.rmi.RemoteException;

public class DAVContent extends DAVEntity implements ContentInterface {
    static final String KIND = "item";

    private byte[] m_pending;

    DAVContent(DAVRepository repository, File file) {
        super(repository, file);
    }

    void store() throws ServiceException {
        if (!m_file.getParentFile().isDirectory())
            throw new ServiceException("No DAV folder " + m_file.getParentFile());
        write();
    }

    private void write() throws ServiceException {
        try {
            Files.write(m_file.toPath(), m_pending == null ? new byte[0] : m_pending);
        } catch (IOException e) {
            throw new ServiceException(e, "Cannot write " + m_file);
        }
        m_pending = null;
    }

    public byte[] getContentAsBytes() throws RemoteException {
        try {
            return Files.readAllBytes(m_file.toPath());
        } catch (IOException e) {
            throw new RemoteException("Cannot read " + m_file, e);
        }
    }

    public void setContentFromBytes(byte[] content) {
        m_pending = content;
    }

    public void update() throws ServiceException {
        if (!m_file.isFile())
            throw new ServiceException("No DAV item " + m_file);
        if (m_pending != null)
            write();
    }

    public void copyTo(FolderInterface target, String newName) throws ServiceException {
        File dir = target == null ? m_file.getParentFile() : ((DAVFolder) target).m_file;
        File to = new File(dir, newName);
        if (to.exists())
            throw new ServiceException("DAV entity " + to + " exists already");
        try {
            Files.copy(m_file.toPath(), to.toPath());
        } catch (IOException e) {
            throw new ServiceException(e, "Cannot copy " + m_file + " to " + to);
        }
    }
}
