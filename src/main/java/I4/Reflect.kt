package I4

typealias c_2 = kotlin.reflect.KClass<*>
typealias l_2 = kotlin.reflect.KType
