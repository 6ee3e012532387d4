/*
 * Stand-in for the metadata server client API (outside code that cannot be had). Implemented for
 * every object type by MdStore's generic object view.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

public interface PromptGroup extends AbstractPrompt {
    String getGroupInfo() throws MdException, RemoteException;

    void setGroupInfo(String xml) throws MdException, RemoteException;

    void setGroupType(int groupType) throws MdException, RemoteException;

    void setPromptEnabledObject(Root owner) throws MdException, RemoteException;
}
