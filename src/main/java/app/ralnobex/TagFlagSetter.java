/*
 * Applies one action to its argument, with kind choosing which. It can close a Closeable quietly,
 * run a FileAlterationObserver check, null-check a runnable, or set named flags on a jsoup Tag
 * through TagAccess.set. Kinds 5, 7, 8 and any value above 8 only ever set a flag to true, so none
 * of them undoes another.
 */
package app.ralnobex;

import java.io.Closeable;
import java.util.Objects;
import java.util.function.Consumer;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.lang3.function.FailableRunnable;
import org.jsoup.parser.Tag;
import org.jsoup.parser.TagAccess;

public final class TagFlagSetter implements Consumer {
    public final int kind;

    public TagFlagSetter(int type) {
        this.kind = type;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // closeQuietly swallows any IOException from close, since Consumer.accept cannot
                // throw a checked exception.
                IOUtils.closeQuietly((Closeable) obj);
                return;
            case 1:
                ((FileAlterationObserver) obj).checkAndNotify();
                return;
            case 2:
                // Kind 2 only throws NullPointerException with the message "runnable" when given
                // null; the runnable is never run.
                Objects.requireNonNull((FailableRunnable) obj, "runnable");
                return;
            case 3:
                // Kind 3 sets isBlock and formatAsBlock together and kind 4 clears both. Kind 6
                // clears only formatAsBlock and leaves isBlock as it was.
                Tag tag = (Tag) obj;
                TagAccess.set(tag, "isBlock", true);
                TagAccess.set(tag, "formatAsBlock", true);
                return;
            case 4:
                Tag tag2 = (Tag) obj;
                TagAccess.set(tag2, "isBlock", false);
                TagAccess.set(tag2, "formatAsBlock", false);
                return;
            case 5:
                // Each remaining kind sets a single named flag, and the default branch covers
                // every value above 8 and sets formSubmit.
                TagAccess.set((Tag) obj, "empty", true);
                return;
            case 6:
                TagAccess.set((Tag) obj, "formatAsBlock", false);
                return;
            case 7:
                TagAccess.set((Tag) obj, "preserveWhitespace", true);
                return;
            case 8:
                TagAccess.set((Tag) obj, "formList", true);
                return;
            default:
                TagAccess.set((Tag) obj, "formSubmit", true);
                return;
        }
    }

}
