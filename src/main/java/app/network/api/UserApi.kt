package app.network.api

import com.beans.account.bean.MineCollect
import com.beans.account.bean.MineLike
import com.beans.account.bean.UserInfo
import com.beans.account.bean.UserLikeReq
import com.beans.account.bean.UserQueryReq
import com.beans.base.bean.BaseBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 用户中心Api
 */
interface UserApi {
    /**
     * 用户点赞列表查询
     * @param requestParams UserLikeReq 请求参数实体
     */
    @POST("/api/v1.0/travelNote/queryLikeTravelList")
    suspend fun getUserLikeList(
        @Body requestParams: UserLikeReq
    ): BaseBean<MineLike>



    /**
     * 查询用户信息接口
     * @param requestParams UserQueryReq 请求参数实体
     */
    @POST("/api/v1.0/user/queryUserInfo")
    suspend fun getUserInfo(
        @Body requestParams: UserQueryReq
    ): BaseBean<UserInfo>


    /**
     * 获取当前用户收藏列表
     * @param pageIndex 页码
     * @param pageSize 每页条数
     */
    @GET("/api/v1.0/app/favorite/lsit/all")
    suspend fun getUserCollectList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = 10
    ): BaseBean<MineCollect>
}
