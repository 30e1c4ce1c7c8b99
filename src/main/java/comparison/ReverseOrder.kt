package comparison

import java.util.Comparator

object ReverseOrder : Comparator<Comparable<Any?>> {
/**
 * Swapping arguments instead of negating avoids overflow when compareTo returns Int.MIN_VALUE.
 */
fun compareReverse(a: Comparable<Any?>,b: Comparable<Any?>): Int {return b.compareTo(a)}
override fun compare(
    o1: Comparable<Any?>,
    o2: Comparable<Any?>): Int {
    return compareReverse(o1, o2) }
override fun reversed(): Comparator<Comparable<Any?>> {
    return NaturalOrder
}
}
