package app.utils

// List helpers.
object CollectionHelper
{
    // Removes every element the predicate matches.
    fun <T> removeAll(list: MutableList<T>, predicate: (T) -> Boolean): Boolean = list.removeAll(predicate)
}
