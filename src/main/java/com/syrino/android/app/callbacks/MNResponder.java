package com.syrino.android.app.callbacks;

/**
 * A callback that answers what it is given (R the answer, T what it is given), e.g. whether it
 * handled a tap.
 */
public interface MNResponder<R, T>
{
    R accept(T value);

    default R respond(T value)
    {
        return accept(value);
    }
}
