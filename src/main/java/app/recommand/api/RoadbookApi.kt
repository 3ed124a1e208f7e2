/*
 * Declares a Retrofit suspend call that fetches a road book by roadBookId, returned as
 * PublishActivityInfo inside BaseBean.
 */
package app.recommand.api

import com.beans.base.bean.BaseBean
import com.beans.recommand.bean.PublishActivityInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface RoadbookApi {

    /**
     * 获取路书信息
     */
    @GET("/api/v1.0/app/roadbook")
    suspend fun getRoadbook(@Query("roadBookId") id: String): BaseBean<PublishActivityInfo>
}
