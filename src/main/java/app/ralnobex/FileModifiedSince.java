/*
 * Checks a file's modification time against a millisecond timestamp when get is called and returns
 * a boxed Boolean. Kind 0 tests whether the file is newer than the time, and every other kind
 * tests whether it is older.
 */
package app.ralnobex;

import java.io.File;
import java.io.IOException;
import java.nio.file.LinkOption;

import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FileModifiedSince implements IOSupplier {
    public final int kind;

    public final long time;
    public final File file;

    public FileModifiedSince(File f, long timeMillis, int type) {
        this.kind = type;
        this.file = f;
        this.time = timeMillis;
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() throws IOException {
        // time holds epoch milliseconds exactly as passed to the constructor. The empty LinkOption
        // array makes PathUtils follow symbolic links to their targets.
        long j = this.time;
        File file = this.file;
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(PathUtils.isNewer(file.toPath(), j, new LinkOption[0]));
            default:
                return Boolean.valueOf(PathUtils.isOlder(file.toPath(), j, new LinkOption[0]));
        }
    }

}
