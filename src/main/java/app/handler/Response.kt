package app.handler

val <T> retrofit2.Response<T>.a: okhttp3.Response get() = raw()
val <T> retrofit2.Response<T>.b: T? get() = body()

fun okhttp3.Response.k() = isSuccessful
