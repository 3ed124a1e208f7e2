/*
 * Declares Retrofit suspend endpoints for the home feed: subject content queried by a posted
 * RequestSubjectCodeDto, unread-message state, the basic home config returned as BannerBean, and
 * the child subject list. Each response comes wrapped in BaseBean. getUnreadMessage is a POST with
 * no body, and getChildSubjects is a GET with no parameters.
 */
package app.recommand.api

import com.beans.base.bean.BaseBean
import com.beans.recommand.bean.BannerBean
import com.beans.recommand.bean.NewMessageBean
import com.beans.recommand.bean.RequestSubjectCodeDto
import com.beans.recommand.bean.SubSubjectContentBean
import com.beans.recommand.bean.SubjectContentBean
import java.util.ArrayList
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SubjectApi {

    /**
     * 主题内容查询
     * @param request 主题参数类
     */
    @POST("/api/v1.0/app/home/querySubjectContent")
    suspend fun querySubjectContent(@Body request: RequestSubjectCodeDto): BaseBean<SubjectContentBean>


    /**
     * 获取新消息
     */
    @POST("/api/v1.0/app/home/unread-message")
    suspend fun getUnreadMessage(): BaseBean<NewMessageBean>


    /**
     * 获取首页基础配置
     */
    @GET("/api/v1.0/home/queryBasicConfig")
    suspend fun getBasicConfig(): BaseBean<BannerBean>

    /**
     * 获取子主题列表
     */
    @GET("/api/v1.0/subject/childSubject")
    suspend fun getChildSubjects(
    ): BaseBean<ArrayList<SubSubjectContentBean>>

}
