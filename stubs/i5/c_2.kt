// Stand-in for OkHttp's task runner.
package i5

class c_2 {
    companion object {
        val h = c_2()
    }
}
