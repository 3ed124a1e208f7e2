/*
 * Retrofit service for saving and querying a user's interests. Each suspend call posts a request
 * DTO as the body and returns a BaseBean wrapper.
 */
package app.network.api

import com.beans.account.bean.FavoriteInfoBean
import com.beans.account.bean.RequestFavoriteCodeDto
import com.beans.account.bean.RequestSaveFavoriteCodeDto
import com.beans.base.bean.BaseBean

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.POST

interface FavoriteApi {
    // 保存兴趣
    @POST("/api/v1.0/user/addInterest")
    suspend fun addFavorite(@Body params: RequestSaveFavoriteCodeDto): BaseBean<Any>


    /**
     * The interest list arrives inside the BaseBean.
     */
    @POST("/api/v1.0/user/queryInterest")
    suspend fun getFavoriteList(@Body params: RequestFavoriteCodeDto): BaseBean<ArrayList<FavoriteInfoBean>>
}
