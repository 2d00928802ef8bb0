package com.syrino.android.app.callbacks;

/**
 * A consumer of two values whose body may throw; accept() rethrows a checked failure unchecked.
 */
public interface MNBiConsumer<A, B>
{
    void acceptThrows(A a, B b) throws Exception;

    default void accept(A a, B b)
    {
        try
        {
            acceptThrows(a, b);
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
