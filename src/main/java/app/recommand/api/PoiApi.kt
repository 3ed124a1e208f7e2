/*
 * Declares one Retrofit suspend endpoint that posts a RequestPoiScenicCodeDto and returns the POI
 * list wrapped in BaseBean.
 */
package app.recommand.api

import com.beans.base.bean.BaseBean
import com.beans.recommand.bean.PoiScenicBean
import com.beans.recommand.bean.RequestPoiScenicCodeDto
import retrofit2.http.Body
import retrofit2.http.POST

interface PoiApi {

    /**
     * 获取POI列表
     */
    @POST("/api/v1.0/poi/queryPoiList")
    suspend fun queryPoiList(@Body request: RequestPoiScenicCodeDto): BaseBean<PoiScenicBean>


}
