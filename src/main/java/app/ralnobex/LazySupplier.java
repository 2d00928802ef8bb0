/*
 * Produces a value on demand from one stored argument, with kind choosing how. It can build an
 * exception message, wrap a Kotlin Sequence as a Spliterator, call a failable supplier, make a
 * replacing charset encoder from a builder's default charset, or read a StrBuilder's null text.
 * The value field is cast to the type each kind expects, so a mismatched pairing fails with
 * ClassCastException only when get runs.
 */
package app.ralnobex;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.Spliterators;
import java.util.function.Supplier;

import kotlin.sequences.Sequence;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.input.CharSequenceInputStream;
import org.apache.commons.io.input.ReaderInputStream;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableSupplier;
import org.apache.commons.lang3.text.StrBuilder;

public final class LazySupplier implements Supplier {
    public final int kind;

    public final Object value;

    public LazySupplier(Object obj, int type) {
        this.kind = type;
        this.value = obj;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        Object obj = this.value;
        switch (this.kind) {
            case 0:
                // The exception is returned, not thrown, leaving the caller to decide when to
                // raise it.
                return new IllegalArgumentException("Illegal IOCase name: " + (String) obj);
            case 1:
                // Characteristic 16 is Spliterator.ORDERED, and the size is reported as unknown
                // because a Sequence gives no count.
                return Spliterators.spliteratorUnknownSize(((Sequence) obj).iterator(), 16);
            case 2:
                // Failable.get calls the supplier and rethrows any checked exception it raises as
                // an unchecked one.
                return Failable.get((FailableSupplier) obj);
            case 3:
                // REPLACE on both malformed and unmappable input makes the encoder substitute
                // replacement bytes instead of reporting errors. Kind 4 builds the same encoder
                // from a ReaderInputStream builder.
                return Charsets.toCharset(((CharSequenceInputStream.Builder) obj).getCharsetDefault()).newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
            case 4:
                Charset charsetDefault = ((ReaderInputStream.Builder) obj).getCharsetDefault();
                CharsetEncoder encoder = Charsets.toCharset(charsetDefault).newEncoder();
                CodingErrorAction action = CodingErrorAction.REPLACE;
                return encoder.onMalformedInput(action).onUnmappableCharacter(action);
            case 5:
                return Functions.get((Functions.FailableSupplier) obj);
            default:
                // Any kind above 5 reads the text the StrBuilder appends in place of null, which
                // can itself be null.
                return ((StrBuilder) obj).getNullText();
        }
    }

}
