package com.ralnoro.rtdm.smartobj.impl;

/**
 * The kind of a repository; a folder under the base path with a type is a repository.
 */
public enum RDMRepositoryType {
    DEV, TEST, PROD
}
