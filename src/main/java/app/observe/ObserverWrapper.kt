/*
 * Wraps a callback as a LiveData Observer whose identity is the callback itself. onChanged hands
 * each value straight to it, and equals and hashCode both go by it, so two wrappers around the
 * same function count as one observer. Every type value takes the same path in each method.
 */
package app.observe

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(val type: Int, val callback: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun onChanged(t: Any?) {
        when(type) {
            0 -> callback(t)
            1 -> callback(t)
            2 -> callback(t)
            else -> callback(t)
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun equals(other: Any?): Boolean {
        return when (type) {
            // This matches any Observer that is also a FunctionAdapter delegating to an equal
            // function, whatever that object's type is.
            0 -> other is Observer<*> && other is FunctionAdapter && this.callback == other.getFunctionDelegate()
            1 -> other is Observer<*> && other is FunctionAdapter && this.callback == other.getFunctionDelegate()
            2 -> other is Observer<*> && other is FunctionAdapter && this.callback == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && this.callback == other.getFunctionDelegate()
        }
    }

    override fun hashCode(): Int {
        return when (type) {
            0 -> callback.hashCode()
            1 -> callback.hashCode()
            2 -> callback.hashCode()
            else -> callback.hashCode()
        }
    }
}
