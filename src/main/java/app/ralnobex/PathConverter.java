/*
 * Maps a Path either to a File (kind 0) or to its string form (any other kind).
 */
package app.ralnobex;

import java.nio.file.Path;
import java.util.Objects;
import java.util.function.Function;

public final class PathConverter implements Function {
    public final int kind;

    public PathConverter(int type) {
        this.kind = type;
    }

    @Override // java.util.function.Function
    public final Object apply(Object path) {
        int t = this.kind;
        Path path2 = (Path) path;
        switch (t) {
            case 0:
                return path2.toFile();
            default:
                // Objects.toString turns a null path into "null", whereas kind 0 throws
                // NullPointerException on null.
                return Objects.toString(path2);
        }
    }
}
