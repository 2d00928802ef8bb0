package com.syrino.android.extensions

import kotlin.reflect.KClass

// Whether this is an instance of the class.
fun Any.isInstanceOf(kClass: KClass<*>): Boolean = kClass.isInstance(this)

// Whether this is not null.
fun Any?.isNotNull(): Boolean = this != null
