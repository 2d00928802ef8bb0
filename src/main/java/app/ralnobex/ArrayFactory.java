/*
 * Builds a value of the requested length, with kind choosing the result: kind 0 and any unlisted
 * value give a String array, kind 1 gives a Comparator array, and kind 2 gives a one-character
 * string.
 */
package app.ralnobex;

import java.util.Comparator;
import java.util.function.IntFunction;

import org.apache.commons.lang3.CharUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public final class ArrayFactory implements IntFunction {
    public final int kind;

    public ArrayFactory(int type) {
        this.kind = type;
    }

    @Override // java.util.function.IntFunction
    public final Object apply(int length) {
        switch (this.kind) {
            case 0:
                return new String[length];
            case 1:
                return new Comparator[length];
            case 2:
                // The int is narrowed to a char, keeping only its low 16 bits, so 65 gives "A" and
                // 65601 (65536 + 65) also gives "A".
                return String.valueOf((char) length);
            default:
                return new String[length];
        }
    }
}
