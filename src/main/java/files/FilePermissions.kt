package files

import java.nio.file.attribute.PosixFilePermission
import java.nio.file.attribute.PosixFilePermissions

/**
 * The permissions of the files the app makes for itself: its owner reads and writes them.
 */
object FilePermissions
{
    @JvmStatic
    fun posixPermissions(): Set<PosixFilePermission> = PosixFilePermissions.fromString("rw-------")
}
