/*
 * An immutable load state that pairs a Status with an optional throwable and is used as a LiveData
 * payload. running and success are shared instances, while noNet wraps the failure it is given.
 */
package com.dratavan.selnerex.utils

open class CommandState protected constructor(
    val status: Status,
    val exception: Throwable?
) {

    /**
     * Null when there is no exception, which is the case for running and success.
     */
    val message: CharSequence?
        get() = exception?.message

    companion object {
        val running = CommandState(Status.RUNNING, null)
        val success = CommandState(Status.SUCCESS, null)

        fun noNet(exception: Throwable) = CommandState(Status.NO_NET, exception)
    }


    /**
     * Two states are equal when their class, status and exception match. Since Throwable keeps
     * identity equality, two noNet states match only if they wrap the same throwable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CommandState

        if (status != other.status) return false
        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + (exception?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommandState(status=$status, exception=$exception)"
    }


}
