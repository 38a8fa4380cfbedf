// Stand-in for a library's provider interface.
package U1

interface b_2 {
    fun get(): Any?
}
