/*
 * Checks a file's modification time against a fixed Instant when get is called and returns a boxed
 * Boolean. Kind 0 tests whether the file is older than the instant, and any other kind tests
 * whether it is newer.
 */
package app.ralnobex;

import java.io.File;
import java.io.IOException;
import java.nio.file.LinkOption;
import java.time.Instant;

import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FileInstantCheck implements IOSupplier {
    public final int kind;
    public final Instant instant;
    public final File file;

    public FileInstantCheck(final File file, final Instant instant, int kind) {
        this.kind = kind;
        this.file = file;
        this.instant = instant;
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() throws IOException {
        Instant inst = this.instant;
        File f = this.file;
        switch (this.kind) {
            case 0:
                // The empty LinkOption array means symbolic links are followed, so a link is
                // judged by the time of its target.
                return Boolean.valueOf(PathUtils.isOlder(f.toPath(), inst, new LinkOption[0]));
            default:
                return Boolean.valueOf(PathUtils.isNewer(f.toPath(), inst, new LinkOption[0]));
        }
    }

}
