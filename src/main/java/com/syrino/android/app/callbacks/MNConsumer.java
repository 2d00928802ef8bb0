package com.syrino.android.app.callbacks;

/**
 * A consumer whose body may throw; accept() rethrows a checked failure unchecked.
 */
public interface MNConsumer<T>
{
    void acceptThrows(T t) throws Exception;

    default void accept(T t)
    {
        try
        {
            acceptThrows(t);
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
