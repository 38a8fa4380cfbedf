package B4

typealias p_2<A, B, R> = (A, B) -> R
