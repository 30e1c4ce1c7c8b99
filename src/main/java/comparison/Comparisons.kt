package comparison

import java.util.Comparator

abstract class Comparisons {
    companion object {
        /**
 * Returns a comparator using the provided [selectors] functions to extract a [Comparable] key from an object and compares the objects by these keys.
 * The selectors are applied until the resulting keys are not equal. If all keys are equal the objects are considered equal.
 * At least one selector is required.
 */
fun comparatorOf(vararg selectors: (Any?) -> Comparable<*>?): Comparator<Any?> {
    require(selectors.size > 0)
    return Comparator<Any?> { a, b -> compareBySelectors(*selectors, a = a, b = b) }
}
        fun compareBySelectors(vararg ls: (Any?) -> Comparable<*>?, a: Any?, b: Any?): Int {
    return compareSelected(a, b, ls)
}

        /**
         * Nulls sort first, and identical references, including two nulls, are equal without
         * calling compareTo.
         */
        fun compareNullable(first: Comparable<Any?>?, second: Comparable<Any?>?): Int {
 return when {
    first === second -> 0
    first == null -> -1
    second == null -> 1
    else -> first.compareTo(second)
}
}
        /**
         * Unlike compareBySelectors, an empty selector list throws IllegalArgumentException
         * instead of returning 0.
         */
        fun compareObjects(a: Any?, b: Any?, vararg selectors: (Any?) -> Comparable<*>?): Int {
 require(selectors.size > 0)
 return compareSelected(a, b, selectors)
}

        @Suppress("UNCHECKED_CAST")
        fun compareSelected(a: Any?, b: Any?, ls: Array<out (Any?) -> Comparable<*>?>): Int {
for (l in ls) {
    // Each selector runs once per object. The cast is unchecked, so mismatched key types surface
    // only inside compareTo.
    val d = compareNullable(l.invoke(a) as Comparable<Any?>?, l.invoke(b) as Comparable<Any?>?)
    // The first non-zero result wins; with (age, name), equal ages fall through to name.
    if (d != 0) return d
}
return 0
}
        fun naturalOrder(): Comparator<Comparable<Any?>> {
    return NaturalOrder
}
    }
}
