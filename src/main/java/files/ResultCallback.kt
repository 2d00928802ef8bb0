package files

import org.apache.commons.io.function.IOSupplier
import java.nio.file.attribute.FileAttribute

/**
 * Supplies the file attribute a new file is made with, or fails with an IOException.
 */
interface ResultCallback : IOSupplier<FileAttribute<*>>
