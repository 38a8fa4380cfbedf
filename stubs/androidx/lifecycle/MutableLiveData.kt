// Stand-in for AndroidX's MutableLiveData.
package androidx.lifecycle

class MutableLiveData<T> {
    private val observers = ArrayList<(T) -> Unit>()

    fun observe(observer: (T) -> Unit) {
        observers.add(observer)
    }

    /**
     * Unlike AndroidX, nothing is stored and observers run at once, with no lifecycle checks.
     */
    fun setValue(value: T) = observers.forEach { it(value) }
}
