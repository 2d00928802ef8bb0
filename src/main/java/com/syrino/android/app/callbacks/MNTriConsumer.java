package com.syrino.android.app.callbacks;

/**
 * A consumer of three values.
 */
public interface MNTriConsumer<A, B, C>
{
    void accept(A a, B b, C c);
}
