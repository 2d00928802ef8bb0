/*
 * Turns a Kotlin type into its string form via toString.
 */
package lambdas

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object TypeToStringLambda : Lambda<Any>(1), (KotlinType) -> Any {
    override fun invoke(type: KotlinType): Any = type.toString()

}
