package org.bouncycastle.pqc.crypto.xmss.access;

import java.lang.reflect.Constructor;
import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid;

/**
 * Stands in for Bouncy Castle's private DefaultXMSSMTOid(int, String) constructor, which BC calls
 * only while it fills its own lookup table; app.helpers.StaticHelpers.putXmssOid builds one. BC's jar
 * is signed, so this lives in a package of its own and reaches the constructor by reflection.
 */
public final class DefaultXMSSMTOidAccess
{
    private DefaultXMSSMTOidAccess()
    {
    }

    public static DefaultXMSSMTOid create(int oid, String name)
    {
        try {
            Constructor<DefaultXMSSMTOid> c = DefaultXMSSMTOid.class.getDeclaredConstructor(int.class, String.class);
            c.setAccessible(true);
            return c.newInstance(oid, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
