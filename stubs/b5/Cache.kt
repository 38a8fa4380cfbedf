// Stand-ins for kotlinx.serialization's serializer cache.
package b5

import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap

interface m0_2 {
    fun c(kclass: kotlin.reflect.KClass<*>, types: ArrayList<*>): Any?
}

class r_2<T> : ClassValue<c0_2<T>>() {
    override fun computeValue(type: Class<*>) = c0_2<T>()
}

class c0_2<T> {
    /**
     * Only the field is kept, whereas kotlinx's holder also fills it under a lock.
     */
    var a = SoftReference<l0_2<T>?>(null)
}

class l0_2<T> {
    val a = ConcurrentHashMap<Any?, Any?>()
}

data class Q_2(val type: kotlin.reflect.KType)
