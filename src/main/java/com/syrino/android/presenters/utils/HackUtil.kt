package com.syrino.android.presenters.utils

object HackUtil
{
    @JvmStatic
    fun <K, V> getOrDefault(map: Map<K, V>, key: K, defaultValue: V): V = map[key] ?: defaultValue

    // The value as the type its receiver expects (an unchecked cast).
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> magicCast(value: Any?): T = value as T

    // The list's last item; the list must not be empty.
    @JvmStatic
    fun <T> last(list: List<T>): T = list.last()
}
