package com.syrino.android.app.callbacks;

/**
 * A callback that answers what it is given, e.g. whether it handled a tap.
 */
public interface MNResponder
{
    Object accept(Object value);
}
