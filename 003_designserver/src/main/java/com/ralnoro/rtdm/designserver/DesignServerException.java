/*
 * Checked exception for a failed design-server operation, built either from a message alone or
 * from a message together with the underlying cause.
 */
package com.ralnoro.rtdm.designserver;

/**
 * A design-server operation failed.
 */
public class DesignServerException extends Exception
{
    private static final long serialVersionUID = 1L;

    public DesignServerException(String message)
    {
        super(message);
    }

    public DesignServerException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
