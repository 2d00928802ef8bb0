/*
 * Compares the modification times of two files when get is called and returns the answer as a
 * boxed Boolean. Kind 0 asks whether f1 is newer than f2, and every other kind asks whether f1 is
 * older.
 */
package app.ralnobex;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FileAgeComparer implements IOSupplier{
    public final int kind;

    public final File f1;
    public final File f2;

    public FileAgeComparer(File file, File other, int type) {
        this.kind = type;
        this.f1 = file;
        this.f2 = other;
    }

    @Override // org.apache.commons.io.function.IOSupplier
    public final Object get() throws IOException {
        // Both paths are converted again on each call, so repeated calls reflect the files'
        // current times. Any IOException from PathUtils passes straight to the caller.
        File file = this.f2;
        File file1 = this.f1;
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(PathUtils.isNewer(file1.toPath(), file.toPath()));
            default:
                return Boolean.valueOf(PathUtils.isOlder(file1.toPath(), file.toPath()));
        }
    }
}
