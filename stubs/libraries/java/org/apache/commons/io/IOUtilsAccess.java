package org.apache.commons.io;

/**
 * Stands in for commons-io's private shared scratch buffer (IOUtils' write-only skip buffer),
 * which app.ralnobex.ResourceFactory hands out: reached through IOUtils' package-private getter.
 */
public final class IOUtilsAccess
{
    private IOUtilsAccess()
    {
    }

    // The same static array on every call, zero-filled.
    public static byte[] scratchByteArray()
    {
        return IOUtils.getScratchByteArrayWriteOnly();
    }
}
