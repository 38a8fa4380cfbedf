// Stand-in for Kotlin's result box.
package n4

class n_2<T>(val a: Any?)

object o_2 {
    fun a(exception: Throwable): Any = Result.failure<Any?>(exception)
}
