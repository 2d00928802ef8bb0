/*
 * Creates a resource or value on each get, with kind selecting among byte and char buffers,
 * encoders, empty collections, jsoup helpers, preset IOExceptions and platform settings. Its get
 * serves as the initial-value source for per-thread values in SupplierThreadLocal.
 */
package app.ralnobex;

import androidx.emoji2.text.flatbuffer.Utf8Old;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Stack;
import java.util.TimeZone;
import java.util.function.Supplier;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.SystemProperties;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.NodeIterator;
import org.jsoup.select.Elements;

public final class ResourceFactory implements Supplier {
    public final int kind;

    public ResourceFactory(int type) {
        this.kind = type;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The scratch array is zero-filled before it is returned, so whatever bytes it
                // held before are cleared.
                byte[] bArr = org.apache.commons.io.IOUtilsAccess.scratchByteArray();
                Arrays.fill(bArr, (byte) 0);
                return bArr;
            case 1:
                // IOUtils.byteArray gives a new array of IOUtils.DEFAULT_BUFFER_SIZE bytes, the
                // same length as the char buffer of kind 2.
                return IOUtils.byteArray();
            case 2:
                return new char[IOUtils.DEFAULT_BUFFER_SIZE];
            case 3:
                return Charset.defaultCharset().newEncoder();
            case 4:
                return new Stack<>();
            case 5:
                return androidx.emoji2.text.flatbuffer.Utf8OldAccess.newCache();
            case 6:
                // Kind 6 yields null, so a thread-local built on it starts out empty.
                return null;
            case 7:
                return new StringBuilder();
            case 8:
                // Kinds 8 and 9 create exceptions without throwing them, and each call gives a new
                // instance.
                return new IOException("Broken output stream");
            case 9:
                return new IOException("Broken writer");
            case 10:
                return new ArrayList();
            case 11:
                // Returns null when the user.region property is not set.
                return SystemProperties.getProperty("user.region");
            case 12:
                return TimeZone.getDefault();
            case 13:
                return new Elements();
            case 14:
                return new IdentityHashMap();
            default:
                // Any kind above 14 gives an iterator over a new, detached html element, filtered
                // to Element nodes.
                return new NodeIterator(new Element("html"), Element.class);
        }
    }
}
