package files

import java.nio.file.attribute.FileAttribute

/**
 * A file attribute a new file is made with.
 */
typealias ResultSupplier = FileAttribute<*>
