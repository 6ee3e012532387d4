/*
 * Stand-in for the platform's DAV content server (outside code that cannot be had): a folder.
 */
package com.ralnoro.services.information.metadata.dav;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.ContentInfo;
import com.ralnoro.services.information.InformationService;
import com.ralnoro.services.information.RepositoryInterface;
import com.ralnoro.services.information.metadata.FolderInterface;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.PathUrl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("rawtypes")
public class DAVFolder extends DAVEntity implements FolderInterface {
    static final String KIND = "folder";

    DAVFolder(DAVRepository repository, File dir) {
        super(repository, dir);
    }

    void store() throws ServiceException {
        if (m_file.exists())
            throw new ServiceException("DAV entity " + m_file + " exists already");
        if (!m_file.getParentFile().isDirectory() || !m_file.mkdir())
            throw new ServiceException("Cannot make DAV folder " + m_file);
    }

    public PathUrl getPathUrl() {
        return new PathUrl("SBIP://" + InformationService.foundation().getName() + m_repository.path(m_file));
    }

    public RepositoryInterface getRepository() {
        return m_repository;
    }

    private List<MetadataInterface> children(boolean folders) {
        List<MetadataInterface> l = new ArrayList<MetadataInterface>();
        File[] files = m_file.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files)
                if (folders && f.isDirectory())
                    l.add(new DAVFolder(m_repository, f));
                else if (!folders && f.isFile())
                    l.add(new DAVContent(m_repository, f));
        }
        return l;
    }

    public List getItems() {
        return children(false);
    }

    public List getSubfolders() {
        return children(true);
    }

    public FolderInterface getSubfolder(String name) {
        File f = new File(m_file, name);
        return f.isDirectory() ? new DAVFolder(m_repository, f) : null;
    }

    public FolderInterface makeSubfolder(String name) throws ServiceException {
        DAVFolder f = new DAVFolder(m_repository, new File(m_file, name));
        f.store();
        return f;
    }

    public boolean hasDuplicate(String name, String publicType) {
        return new File(m_file, name).isFile();
    }

    public boolean hasDuplicateSubfolder(String name) {
        return new File(m_file, name).isDirectory();
    }

    /** A DAV folder has no content mapping of its own. */
    public ContentInfo getContentInfo() {
        return null;
    }

    /** The folder is read from disk on each call. */
    public void refresh() {
    }
}
