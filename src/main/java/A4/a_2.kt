package A4

object a_2 {
    fun A(kclass: I4.c_2): Class<*> = kclass.java
}
