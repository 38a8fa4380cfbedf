// Stand-in for OkHttp's connection pool.
package j5

class j_2(val runner: i5.c_2)
