package app.network.api

import com.beans.account.bean.UploadPictureBean
import com.beans.base.bean.BaseBean

import io.reactivex.Observable

import okhttp3.MultipartBody

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * Both calls return Observable rather than suspending. Retrofit substitutes code into the path segment.
 */
interface UploadApi {
    /**
     * 上传单张图片
     * @param code 文件编码
     * @param body 请求体
     */
    @POST("/api/v1.0/file/upload/image/{code}")
    fun uploadImage(
        @Path("code") code: String,
        @Body body: MultipartBody
    ): Observable<BaseBean<UploadPictureBean>>

    /**
     * 上传多张图片
     * @param code 文件编码
     * @param parts 多文件 封装的 MultipartBody.Part
     */
    @Multipart
    @POST("/api/v1.0/file/upload/images/{code}")
    fun uploadImages(
        @Path("code") code: String,
        @Part parts: ArrayList<MultipartBody.Part>
    ): Observable<BaseBean<ArrayList<UploadPictureBean>>>
}
