package androidx.emoji2.text.flatbuffer;

import java.lang.reflect.Constructor;

/**
 * Stands in for emoji2's private Utf8Old.Cache constructor (the value of Utf8Old's per-thread
 * cache), which app.ralnobex.ResourceFactory supplies.
 */
public final class Utf8OldAccess
{
    private Utf8OldAccess()
    {
    }

    // A fresh UTF-8 encoder/decoder cache.
    public static Object newCache()
    {
        try {
            Constructor<?> constructor = Class.forName("androidx.emoji2.text.flatbuffer.Utf8Old$Cache").getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
