/*
 * Checks TypeToStringLambda on kotlin-reflect's DefaultBuiltIns types.
 */
package lambdas

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns
import org.junit.Assert.assertEquals
import org.junit.Test

// The lambda describes kotlin-reflect's own built-in types.
class TypeToStringLambdaTest
{
    @Test
    fun describesTypes()
    {
        val builtIns = DefaultBuiltIns()
        // String and nullable Any give their short names.
        assertEquals("String", TypeToStringLambda(builtIns.stringType))
        assertEquals("Any?", TypeToStringLambda(builtIns.nullableAnyType))
        // Called through invoke, the result for Int is expected to match the type's own toString.
        assertEquals(builtIns.intType.toString(), TypeToStringLambda.invoke(builtIns.intType))
    }
}
