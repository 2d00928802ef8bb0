package com.syrino.android.presenters.utils

object HackUtil
{
    @JvmStatic
    fun <K, V> getOrDefault(map: Map<K, V>, key: K, defaultValue: V): V = map[key] ?: defaultValue

    // The list's last item; the list must not be empty.
    @JvmStatic
    fun <T> last(list: List<T>): T = list.last()
}
