/*
 * Retrofit description of the server's endpoints, each path relative to ApiConfig.baseUrl. The
 * three POST calls send their arguments as form fields under the names given. The GET calls take
 * no parameters, and the Authorization header comes from ApiConfig's client rather than from here.
 */
package network

import com.home.earn.callback.AboutItem
import com.home.earn.callback.ApiResponse
import com.home.earn.callback.LanguageItem
import com.home.earn.callback.LeaderItem
import com.home.earn.callback.OfferItem
import com.home.earn.callback.TaskResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    @FormUrlEncoded @POST("signup")
    fun signup(@Field("name") name: String, @Field("email") email: String, @Field("phone") phone: String, @Field("username") username: String): Call<ApiResponse>

    @FormUrlEncoded @POST("profile")
    fun profile(@Field("name") name: String, @Field("phone") phone: String): Call<ApiResponse>

    @FormUrlEncoded @POST("withdraw")
    fun withdraw(@Field("amount") amount: String, @Field("account") account: String): Call<ApiResponse>

    @GET("wallet") fun wallet(): Call<ApiResponse>
    @GET("about") fun about(): Call<List<AboutItem>>
    @GET("languages") fun languages(): Call<List<LanguageItem>>
    /**
     * Unlike the other list endpoints, tasks arrive wrapped in an object with a tasks field.
     */
    @GET("tasks") fun tasks(): Call<TaskResponse>
    @GET("leaderboard") fun leaderboard(): Call<List<LeaderItem>>
    @GET("offers") fun offers(): Call<List<OfferItem>>
    @GET("config") fun config(): Call<Map<String, Int>>
}
