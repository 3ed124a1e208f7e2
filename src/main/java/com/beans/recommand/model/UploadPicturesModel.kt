/*
 * Compresses a list of picked images and uploads them as one multipart request, then posts the
 * outcome to observers. Both public entry points hand the list to compressAndUpload, which works
 * on the IO dispatcher: it resolves each path, compresses the file with Luban, wraps it as a
 * "files" part, and then subscribes the observer from getObserver to the Rx upload call. Status
 * moves to loading at the start. It goes back to content on success, on a server error or on a
 * local failure, and uploadPicturesInfo then carries either the returned list or null.
 */
package com.beans.recommand.model

import android.content.Context
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.beans.base.bean.BaseBean
import com.beans.base.model.BaseModel
import com.beans.base.net.NetService
import com.beans.base.rx.BaseObserver
import com.beans.base.rx.ServerException
import com.beans.recommand.bean.UploadPictureBean
import com.luck.picture.lib.entity.LocalMedia

import app.base.util.FileUtil
import app.base.util.RxTransformers

import app.recommand.api.UploadApi

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File
import java.io.IOException
import java.util.ArrayList

import top.zibin.luban.Luban

class UploadPicturesModel : BaseModel() {

    private var index = 0
    private var size = 0

    private val compositeDisposable = CompositeDisposable()

    private var mUploadListener: BaseObserver<BaseBean<ArrayList<UploadPictureBean>>,ArrayList<UploadPictureBean>>? = null
    /**
     * Holds the uploaded list on success and null on any failure, so observers must read null as a
     * failed upload.
     */
    var  uploadPicturesInfo = MutableLiveData<ArrayList<UploadPictureBean>?>()

    private fun <T> compressAndUpload(context: Context, code: String, images: List<LocalMedia>, needBase64: Boolean) {
        // Overwritten with the count of each new batch.
        size = images.size

        // Parts are added in the order of images, so the request lists files in the order they
        // were picked.
        val parts = ArrayList<MultipartBody.Part>()

        // Path resolution, Luban compression and part building all read files, so they run on the
        // IO dispatcher. A picture that can't be read ends the loading and fails the upload, as a
        // server error does.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ ->
            status.postValue(UI_CONTENT)
            uploadPicturesInfo.postValue(null)
        }) {
            status.postValue(UI_LOADING)

            images.forEach {
                var image = File(it.path)
                // On Android Q and later the path may be a content:// uri
                if (FileUtil.isAndroidQ() && it.path.startsWith("content")) {
                    image = File(FileUtil.getPath(context, Uri.parse(it.path)))
                }
                // get() compresses synchronously inside this coroutine, and only the first file of
                // its result is used; files under the ignoreBy(200) threshold are left
                // uncompressed.
                val file = Luban.with(context)
                    .ignoreBy(200)
                    .load(image)
                    .get()[0]

                val requestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
                // Every part uses the same form field name "files", so together they form one
                // repeated field in the body.
                val part = MultipartBody.Part.createFormData("files", file.name, requestBody);
                parts.add(part)
            }

            // Sent only after every image has been compressed, because the loop above runs to
            // completion first.
            NetService.getRetrofitService(UploadApi::class.java).uploadImages(code, parts)
                .compose(RxTransformers.observableIoMain())
                .subscribe(getObserver())
        }
    }


    private fun <T> getObserver(): BaseObserver<BaseBean<T>,T> {
        return object : BaseObserver<BaseBean<T>,T>() {

            /**
             * The cast holds because both public entry points call compressAndUpload with
             * ArrayList<UploadPictureBean> as T. mUploadListener is notified only when it is set.
             */
            override fun onNextBaseResult(r: T?) {
                status.postValue(UI_CONTENT)
                mUploadListener?.onComplete()
                uploadPicturesInfo.postValue(r as ArrayList<UploadPictureBean>)
            }

            /**
             * Posts the same null that the coroutine's exception handler posts, so a server error
             * and a local failure look alike to observers.
             */
            override fun handleError(e: ServerException): Boolean {
                status.postValue(UI_CONTENT)
                mUploadListener?.handleError(e)
                uploadPicturesInfo.postValue(null)
                return false
            }
        }
    }

    fun uploadImage(context: Context, code: String, images: List<LocalMedia>) {
        compressAndUpload<ArrayList<UploadPictureBean>>(context, code, images, false)
    }

    fun uploadImageByBase64(context: Context, code: String, images: List<LocalMedia>) {
        compressAndUpload<ArrayList<UploadPictureBean>>(context, code, images, true)
    }

    @Throws(IOException::class)
    private fun mapLocalMedia(context: Context, image: File): MultipartBody.Part {
        val file = Luban.with(context)
            .ignoreBy(200)
            .load(image)
            .get()[0]

        val requestBody = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)

        return MultipartBody.Part.createFormData("files", file.name, requestBody)
    }

    /**
     * dispose() cancels the held subscriptions and makes the container refuse new ones; the
     * clear() that follows has nothing left to remove.
     */
    fun clearDisposable() {
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }
}
