package v5

typealias f_2<T> = retrofit2.Callback<T>
typealias d_2<T> = retrofit2.Call<T>
typealias y_2<T> = retrofit2.Response<T>
