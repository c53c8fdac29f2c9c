package kotlin.jvm.internal

/** Returns an iterator over the elements of the given array. */
public fun iterator(array: ByteArray): ByteIterator = ArrayByteIterator(array)

/** Returns an iterator over the elements of the given array. */
public fun iterator(array: CharArray): CharIterator = ArrayCharIterator(array)

/** Returns an iterator over the elements of the given array. */
public fun iterator(array: ShortArray): ShortIterator = k(array)

/** Returns an iterator over the elements of the given array. */
public fun iterator(array: IntArray): IntIterator = ArrayIntIterator(array)

/** Returns an iterator over the elements of the given array. */
public fun iterator(array: LongArray): LongIterator = ArrayLongIterator(array)

/** Returns an iterator over the elements of the given array. */
public fun iterator(array: FloatArray): FloatIterator = ArrayFloatIterator(array)

/** Returns an iterator over the elements of the given array. */
public fun iterator(array: DoubleArray): DoubleIterator = ArrayDoubleIterator(array)

/** Returns an iterator over the elements of the given array. */
public fun iterator(array: BooleanArray): BooleanIterator = a(array)
