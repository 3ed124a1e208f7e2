/*
 * Declares Retrofit suspend endpoints for activities: publishing an edited PublishActivityInfo,
 * fetching one by activityId, and reading or saving a draft. Each answer is wrapped in BaseBean.
 */
package app.recommand.api

import com.beans.base.bean.BaseBean
import com.beans.recommand.bean.DraftData
import com.beans.recommand.bean.PublishActivityInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ActivityApi {

    /**
     * 发布编辑活动
     */
    @POST("/api/v1.0/app/activity/save/publish")
    suspend fun publishActivity(@Body params: PublishActivityInfo): BaseBean<Any?>

    /**
     * Returns the same PublishActivityInfo type that publishActivity sends.
     */
    @GET("/api/v1.0/app/activity")
    suspend fun getActivity(@Query("activityId") id: String): BaseBean<PublishActivityInfo>

    /**
     * 获取草稿箱信息
     */
    @GET("/api/v1.0/app/activity/draft")
    suspend fun getDraft(@Query("draftId") id: String): BaseBean<DraftData>

    /**
     * 保存草稿信息
     */

    @POST("/api/v1.0/app/activity/draft")
    suspend fun saveDraft(@Body body: RequestBody): BaseBean<String>
}
