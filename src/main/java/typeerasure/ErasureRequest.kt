package typeerasure

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes

/** A type parameter whose upper bound is to be erased, with the attributes of the erasure. */
class ErasureRequest(val typeParameter: TypeParameterDescriptor, val attributes: ErasureTypeAttributes)
