/*
 * Unit tests for library-facing members of ResponseHandler and TaskHandler, run under Robolectric
 * against an in-memory WorkDatabase_Impl. They cover JSON building with repeated keys, the get
 * that depends on the kind number, tag and name rows in the work tables, the serializer cache and
 * the string forms of tag objects.
 */
package app.handler

import androidx.work.impl.WorkDatabase_Impl
import com.onesignal.N0_2
import kotlinx.serialization.json.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.reflect.typeOf

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    /**
     * A fresh in-memory database per test instance, so rows never carry over between tests.
     */
    private val database = WorkDatabase_Impl(RuntimeEnvironment.getApplication())

    @Test
    fun jsonObjectKeepsFirstPlaceOfRepeatedKey() {
        // putElement returns the value it replaced, or null for a new key. A replaced key keeps
        // its first position, so "a" stays before "b" but holds 3.
        val handler = ResponseHandler(0)
        assertNull(handler.putElement(JsonPrimitive(1), "a"))
        handler.putElement(JsonPrimitive(2), "b")
        assertEquals(JsonPrimitive(1), handler.putElement(JsonPrimitive(3), "a"))
        assertEquals("""{"a":3,"b":2}""", handler.buildBody().toString())
    }

    @Test
    fun providerHoldsPoolOnlyForKind11() {
        assertTrue(ResponseHandler(11).get() is j5.j_2)
        assertNull(ResponseHandler(10).get())
    }

    @Test
    fun workTagsAreStoredOnceAndNullIdReadsNothing() {
        val handler = TaskHandler(database, 2)
        // The second call repeats the pair ("w1", "a"), which must be stored only once, and the
        // "w2" row must not show up for "w1".
        handler.d("w1", linkedSetOf("a", "b"))
        handler.d("w1", linkedSetOf("a"))
        handler.d("w2", linkedSetOf("c"))
        assertEquals(listOf("a", "b"), handler.a("w1").sortedBy { it })
        assertEquals(emptyList<String>(), handler.a(null))
    }

    @Test
    fun workNamesAreStoredAndNullIdReadsNothing() {
        val handler = TaskHandler(database, 1)
        handler.e(U0.n_2("sync", "w1"))
        assertEquals(listOf("sync"), handler.b("w1"))
        assertEquals(emptyList<String>(), handler.b(null))
    }

    @Test
    fun serializerCacheComputesOncePerClassAndTypesAndKeepsFailures() {
        var calls = 0
        // The lambda counts its calls: two identical (String, Int) lookups compute once, then
        // (String, Long) and (Int, Int) add one each, giving 3.
        val handler = TaskHandler { kclass: kotlin.reflect.KClass<*>, types: ArrayList<*> -> calls++; "${kclass.simpleName}$types" }
        assertEquals(handler.c(String::class, arrayListOf(typeOf<Int>())), handler.c(String::class, arrayListOf(typeOf<Int>())))
        handler.c(String::class, arrayListOf(typeOf<Long>()))
        handler.c(Int::class, arrayListOf(typeOf<Int>()))
        assertEquals(3, calls)

        // A failure comes back as a failed Result and is cached as well, so repeating the lookup
        // leaves the count at 4.
        val failing = TaskHandler { _: Any?, _: Any? -> calls++; throw IllegalStateException("no serializer") }
        assertEquals("no serializer", (failing.c(String::class, arrayListOf<Any>()) as Result<*>).exceptionOrNull()?.message)
        failing.c(String::class, arrayListOf<Any>())
        assertEquals(4, calls)
    }

    @Test
    fun tagStringsAndFailingFromGivesEmptyObject() {
        val inApp = TaskHandler(5).apply { source = JSONObject("""{"a":1}"""); target = JSONArray("""["b"]""") }
        assertEquals("""OSInAppMessageTag{adds={"a":1}, removes=["b"]}""", inApp.toString())
        val change = TaskHandler(6).apply { source = N0_2("""{"a":"1"}"""); target = N0_2("{}") }
        assertEquals("""{"from":{"a":"1"},"to":{}}""", change.toString())
        // A source built from the unclosed "{" turns the whole string into "{}".
        assertEquals("{}", TaskHandler(6).apply { source = N0_2("{"); target = N0_2("{}") }.toString())
    }
}
