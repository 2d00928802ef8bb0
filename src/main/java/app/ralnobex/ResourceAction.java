/*
 * Applies one side effect to a resource, with kind choosing which. It can schedule a file for
 * deletion at exit, delete it at once, close it, reject a thresholding stream, do nothing, or
 * close or flush a Writer.
 */
package app.ralnobex;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Writer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.output.ThresholdingOutputStream;

public final class ResourceAction implements IOConsumer {
    public final int kind;

    public ResourceAction(int type) {
        this.kind = type;
    }

    private final void noOp(Object o) {}

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object o) throws IOException {
        // Kinds 0 and 1 expect a File, 2 any Closeable, 3 a ThresholdingOutputStream, and 4
        // anything. Kind 5 expects a Writer to close, and any other value a Writer to flush.
        int i = this.kind;
        if (i == 0) {
            FileUtils.forceDeleteOnExit((File) o);
        } else if (i == 1) {
            FileUtils.forceDelete((File) o);
        } else if (i == 2) {
            IOUtils.close((Closeable) o);
        } else if (i == 3) {
            ThresholdingOutputStream stream = (ThresholdingOutputStream) o;
            // Kind 3 always throws, whatever the stream holds. The limit in the message is
            // Integer.MAX_VALUE formatted with grouping separators, as 2,147,483,647 in an English
            // locale.
            throw new IllegalArgumentException(String.format("Cannot read more than %,d into a byte array",
                    Integer.valueOf(Integer.MAX_VALUE)));
        } else if (i == 4) {
            // no action for this kind
        } else if (i != 5) {
            ((Writer) o).flush();
        } else {
            ((Writer) o).close();
        }
    }
}
