/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

public interface Tree extends Root {
    String getTreeType() throws RemoteException;

    void setTreeType(String treeType) throws RemoteException;

    Tree getParentTree() throws MdException, RemoteException;

    void setParentTree(Tree parent) throws MdException, RemoteException;

    AssociationList getSoftwareComponents() throws MdException, RemoteException;

    AssociationList getSubTrees() throws MdException, RemoteException;

    List<CMetadata> getMembers() throws MdException, RemoteException;
}
