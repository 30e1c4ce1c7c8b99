package comparison

import java.util.Comparator

object NaturalOrder : Comparator<Comparable<Any?>> {
fun compareNatural(a: Comparable<Any?>,b: Comparable<Any?>): Int {return a.compareTo(b)}
override fun compare(
        o1: Comparable<Any?>,
        o2: Comparable<Any?>): Int {
        return compareNatural(o1, o2) }
        /**
         * Returns the shared ReverseOrder singleton, not a new wrapping comparator.
         */
        override fun reversed(): Comparator<Comparable<Any?>> {
    return ReverseOrder
}
    }
