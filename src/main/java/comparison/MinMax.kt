package comparison

abstract class MinMax : Comparisons() {
    companion object {
        /**
         * With no extra values the first is returned. maxOf propagates NaN, so any NaN gives NaN.
         */
        fun maxFloat(first: Float,  vararg other: Float): Float {
            var max = first
            for (element in other) max = maxOf(max, element)
            return max
         }

        fun maxInt(a: Int, vararg other: Int): Int {
             var max = a
            for (element in other) max = maxOf(max, element)
            return max
        }
        /**
         * On a tie, a is returned.
         */
        fun maxComparable(a: Comparable<Any?>,b: Comparable<Any?>): Comparable<Any?> {
             return if (a >= b) a else b
        }

        fun minFloat(first: Float, vararg other: Float): Float {
             var min = first
            for (element in other) min = minOf(min, element)
            return min
        }
    }
}
