package app.ralnobex;

import java.io.Closeable;
import java.util.Objects;
import java.util.function.Consumer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.lang3.function.FailableRunnable;
import org.jsoup.parser.Tag;

/**
 * Each kind applies one action to its argument. Kinds 3 to 8 and the default set fields on a jsoup
 * Tag, and any other argument type fails with ClassCastException.
 */
public final class TagFlagSetter implements Consumer {
    public final int kind;

    public TagFlagSetter(int type) {
        this.kind = type;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                IOUtils.closeQuietly((Closeable) obj);
                return;
            case 1:
                ((FileAlterationObserver) obj).checkAndNotify();
                return;
            case 2:
                // Kind 2 only checks for null and never runs the runnable. A null throws
                // NullPointerException with the message "runnable".
                Objects.requireNonNull((FailableRunnable) obj, "runnable");
                return;
            case 3:
                // Kind 3 sets d and e together and kind 4 clears both. Kind 6 clears only e and
                // leaves d as it was.
                Tag tag = (Tag) obj;
                tag.d = true;
                tag.e = true;
                return;
            case 4:
                Tag tag2 = (Tag) obj;
                tag2.d = false;
                tag2.e = false;
                return;
            case 5:
                ((Tag) obj).f = true;
                return;
            case 6:
                ((Tag) obj).e = false;
                return;
            case 7:
                ((Tag) obj).h = true;
                return;
            case 8:
                ((Tag) obj).i = true;
                return;
            default:
                ((Tag) obj).j = true;
                return;
        }
    }

}
