package com.syrino.android.app.callbacks;

/**
 * Null-safe invocation of the app's callbacks: a missing callback is skipped.
 */
public final class MNCallback
{
    private MNCallback() {}

    public static void safeInvoke(MNAction action)
    {
        if (action != null)
        {
            action.run();
        }
    }

    public static <T> void safeInvoke(MNConsumer<T> consumer, T value)
    {
        if (consumer != null)
        {
            consumer.accept(value);
        }
    }

    // The responder's answer, or defaultValue when there is no responder.
    public static Object safeInvoke(MNResponder responder, Object value, Object defaultValue)
    {
        return responder != null ? responder.accept(value) : defaultValue;
    }

    public static <A, B> void safeInvoke(MNBiConsumer<A, B> consumer, A a, B b)
    {
        if (consumer != null)
        {
            consumer.accept(a, b);
        }
    }
}
