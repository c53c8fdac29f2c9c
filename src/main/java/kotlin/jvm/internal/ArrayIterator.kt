/*
 * Iterates an object array in order and turns an out-of-range read into NoSuchElementException.
 */
package kotlin.jvm.internal

import java.util.NoSuchElementException

private class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    private var index: Int = 0

    override fun hasNext(): Boolean = index < array.size

    /**
     * @throws [NoSuchElementException]
     */
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so that index stays at array size after a failed call.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
