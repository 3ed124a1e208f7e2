/*
 * Declares RxJava Observable upload calls whose path is chosen by code: uploadImage sends one
 * prebuilt MultipartBody as the whole request body, while uploadImages sends a list of parts under
 * @Multipart.
 */
package app.recommand.api

import com.beans.base.bean.BaseBean
import com.beans.recommand.bean.UploadPictureBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import java.util.ArrayList
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface UploadApi {

    @POST("/api/v1.0/file/upload/image/{code}")
    fun uploadImage(
        @Path("code") code: String,
        @Body requestBody: MultipartBody
    ): Observable<BaseBean<UploadPictureBean>>

    /**
     * Entries in the returned list may be null, as may the list itself, so callers must check
     * both.
     */
    @Multipart
    @POST("/api/v1.0/file/upload/images/{code}")
    fun uploadImages(
        @Path("code") code: String,
        @Part parts: java.util.ArrayList<MultipartBody.Part>
    ): Observable<BaseBean<java.util.ArrayList<UploadPictureBean?>?>>


}
