/*
 * Stand-in for the platform's kinds of user folder (outside code that cannot be had).
 */
package com.ralnoro.services.information;

public enum UserFolderType {
    MYFOLDER
}
