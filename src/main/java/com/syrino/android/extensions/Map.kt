package com.syrino.android.extensions

// Puts the entry of this key first in the map's order; a missing key is ignored.
fun <K, V> LinkedHashMap<K, V>.moveToBeginning(key: K)
{
    if (!containsKey(key)) return
    val rest = LinkedHashMap(this)
    val value = rest.remove(key)
    clear()
    @Suppress("UNCHECKED_CAST")
    put(key, value as V)
    putAll(rest)
}

// Puts the entry of this key last in the map's order; a missing key is ignored.
fun <K, V> LinkedHashMap<K, V>.moveToEnd(key: K)
{
    if (!containsKey(key)) return
    @Suppress("UNCHECKED_CAST")
    put(key, remove(key) as V)
}
