/*
 * Dispatches a two-argument call to one java.nio.file.Files operation chosen by kind, casts both
 * untyped arguments to the types that operation takes, and returns its result as Object. An
 * instance always performs the same operation, so callers choose the kind once and must pass
 * matching arguments. A mismatched argument fails with ClassCastException before any file is
 * touched. Primitive results, as in kind 20, are boxed, and IOExceptions from Files pass straight
 * to the caller.
 */
package app.ralnobex;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.UserPrincipal;
import java.util.Set;

import org.apache.commons.io.function.IOBiFunction;

public final class FilesOperation implements IOBiFunction {
    /**
     * Selects the operation: values 0 to 23 map to the cases below, and any other value opens an
     * output stream.
     */
    public final int kind;

    public FilesOperation(int type) {
        this.kind = type;
    }

    @Override // org.apache.commons.io.function.IOBiFunction
    public final Object apply(Object obj, Object obj2) throws IOException {
        switch (this.kind) {
            // Kind 0 ignores both the path and the exception and always returns CONTINUE, the
            // shape of a visitor's failure callback that lets a walk go on.
            case 0:
                Path path = (Path) obj;
                IOException e = (IOException) obj2;
                return FileVisitResult.CONTINUE;
            case 1:
                return Files.walkFileTree((Path) obj, (FileVisitor<? super Path>) obj2);
            case 2:
                return Files.createDirectories((Path) obj, (FileAttribute<?>[]) obj2);
            case 3:
                return Files.createLink((Path) obj, (Path) obj2);
            case 4:
                return Files.copy((Path) obj, (OutputStream) obj2);
            case 5:
                return Files.newBufferedReader((Path) obj, (Charset) obj2);
            case 6:
                return Files.newDirectoryStream((Path) obj, (DirectoryStream.Filter<? super Path>) obj2);
            case 7:
                return Files.getPosixFilePermissions((Path) obj, (LinkOption[]) obj2);
            case 8:
                return Files.newDirectoryStream((Path) obj, (String) obj2);
            case 9:
                return Files.setLastModifiedTime((Path) obj, (FileTime) obj2);
            case 10:
                return Files.getOwner((Path) obj, (LinkOption[]) obj2);
            case 11:
                return Files.readAllLines((Path) obj, (Charset) obj2);
            case 12:
                return Files.setOwner((Path) obj, (UserPrincipal) obj2);
            // Kind 13 returns a lazily read Stream of lines that keeps the file open until the
            // stream is closed. The same holds for the directory streams of kinds 6 and 8 and the
            // walk of kind 18.
            case 13:
                return Files.lines((Path) obj, (Charset) obj2);
            case 14:
                return Files.newByteChannel((Path) obj, (OpenOption[]) obj2);
            case 15:
                return Files.setPosixFilePermissions((Path) obj, (Set) obj2);
            case 16:
                return Files.createFile((Path) obj, (FileAttribute<?>[]) obj2);
            case 17:
                return Files.newInputStream((Path) obj, (OpenOption[]) obj2);
            case 18:
                return Files.walk((Path) obj, (FileVisitOption[]) obj2);
            // Kind 19 takes a String prefix, not a Path, as its first argument, and creates the
            // directory in the default temporary location.
            case 19:
                return Files.createTempDirectory((String) obj, (FileAttribute<?>[]) obj2);
            case 20:
                return Boolean.valueOf(Files.isSameFile((Path) obj, (Path) obj2));
            case 21:
                return Files.getLastModifiedTime((Path) obj, (LinkOption[]) obj2);
            case 22:
                return Files.newBufferedWriter((Path) obj, (OpenOption[]) obj2);
            case 23:
                return Files.createDirectory((Path) obj, (FileAttribute<?>[]) obj2);
            // Any kind outside 0 to 23 lands here, so an unlisted value opens an output stream
            // rather than failing.
            default:
                return Files.newOutputStream((Path) obj, (OpenOption[]) obj2);
        }
    }
}
