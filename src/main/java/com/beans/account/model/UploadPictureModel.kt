/*
 * Compresses a batch of picked images and uploads each one, then reports once every upload in the
 * batch has answered. compressAndUpload splits the list into single items on an io scheduler,
 * resolves content paths, compresses each item with Luban and passes each resulting File to
 * upload, which sends it as a multipart form. Every response, success or failure, goes through an
 * observer from getObserver that counts toward size. When the count is reached, that observer
 * resets the counters, notifies mUploadListener and posts to uploadPictureInfo. The counters live
 * on the model, so they only stay consistent while one batch runs at a time.
 */
package com.beans.account.model

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.base.util.FileUtil
import app.base.util.RxTransformers
import app.network.api.UploadApi
import com.beans.account.bean.AvatarDto
import com.beans.account.bean.UploadPictureBean
import com.beans.base.bean.BaseBean
import com.beans.base.model.BaseModel
import com.beans.base.net.NetService
import com.beans.base.rx.BaseObserver
import com.beans.base.rx.ServerException
import com.luck.picture.lib.entity.LocalMedia
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import top.zibin.luban.Luban
import java.io.File

class UploadPictureModel : BaseModel() {

    /**
     * Number of responses received in the current batch; it is reset to 0 together with size once
     * it reaches size.
     */
    private var uploadedCount: Int = 0
    private var size: Int = 0
    private val compositeDisposable = CompositeDisposable()
    /**
     * Optional listener that receives each successful bean, each error and one onComplete per
     * batch.
     */
    private var mUploadListener: BaseObserver<BaseBean<UploadPictureBean>, in UploadPictureBean>? = null
    /**
     * Receives null after each failure, and the last response's bean when the batch completes.
     */
    var uploadPictureInfo: MutableLiveData<UploadPictureBean> = MutableLiveData()

    private fun upload(code: String, file: File) {
        val requestBody = RequestBody.create(
            "application/octet-stream".toMediaTypeOrNull(), file
        )
        // 创建MultipartBody
        val part = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, requestBody)
            .build()
        // This request's subscription is not added to compositeDisposable, so clearDisposable does
        // not stop requests already sent.
        NetService.getRetrofitService(UploadApi::class.java)
            .uploadImage(code, part)
            .compose(RxTransformers.observableIoMain())
            .subscribe(getObserver<UploadPictureBean>())
    }

    private fun <T> compressAndUpload(context: Context, code: String, images: List<LocalMedia>, needBase64: Boolean) {
        size = images.size
        Observable.just(images)
            .observeOn(Schedulers.io())
            .flatMap(LocalMediaFlattener.FLATTENER)
            .map<T>(object : Function<LocalMedia, T> {
                override fun apply(localMedia: LocalMedia): T {
                    // content:// paths are resolved to a real file path first
                    var file = File(localMedia.path)
                    if (FileUtil.shouldResolveUri() && localMedia.path.startsWith("content")) {
                        file = File(FileUtil.getPathFromUri(context, Uri.parse((localMedia.path))))
                    }
                    return mapLocalMedia(context, file, needBase64)
                }
            })
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .subscribe(object : Observer<T> {
                // Counts the files passed to upload, so onError can set the batch size to what was
                // actually sent.
                private var sent = 0

                // A failure while resolving or compressing ends the whole stream. Images not yet
                // emitted are never uploaded, so the batch shrinks to the images sent plus this
                // failure, which is counted on the main thread like a failed upload.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // onError runs on the io scheduler, so the size change and the error handling
                    // are moved to the main thread.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        size = sent + 1
                        getObserver<UploadPictureBean>().handleError(ServerException("error", e.message ?: ""))
                    }
                }

                override fun onComplete() {
                }

                // Stored so that clearDisposable can stop compression that is still running.
                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                override fun onNext(file: T & Any) {
                    if (file is File) {
                        sent++
                        upload(code, file)
                    }
                }
            })
    }

    /**
     * A new observer is created for each upload, but all of them share uploadedCount and size;
     * that shared state is how one batch total is tracked across separate requests.
     */
    private fun <T> getObserver(): BaseObserver<BaseBean<T>, T> {
        return object : BaseObserver<BaseBean<T>, T>() {
            override fun handleError(e: ServerException): Boolean {
                uploadedCount++
                mUploadListener?.handleError(e)
                // Example: with size 3, two successes and one failure in any order bring
                // uploadedCount to 3 on the last response, which fires onComplete once.
                if (uploadedCount >= size) {
                    uploadedCount = 0
                    size = 0
                    mUploadListener?.onComplete()
                }
                uploadPictureInfo.postValue(null)
                return false
            }

            override fun onNextBaseResult(uploadPictureBean: T?) {
                uploadedCount++
                if (uploadPictureBean is UploadPictureBean) {
                    mUploadListener?.onNextBaseResult(uploadPictureBean)
                }
                if (uploadedCount >= size) {
                    uploadedCount = 0
                    size = 0
                    mUploadListener?.onComplete()
                    // Only the final response's bean is posted here; earlier successes reach only
                    // mUploadListener.
                    uploadPictureInfo.postValue(uploadPictureBean as UploadPictureBean)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> mapLocalMedia(context: Context, image: File, needBase64: Boolean): R {
        return if (needBase64) {
            val file = Luban.with(context).ignoreBy(200).load(image).get()[0]
            AvatarDto().apply {
                avatar = "data:image/png;base64,${FileUtil.fileToBase64(file)}"
            } as R
        } else {
            Luban.with(context).ignoreBy(200).load(image).get()[0] as R
        }
    }

    class LocalMediaFlattener : Function<List<LocalMedia>, Observable<LocalMedia>> {

        override fun apply(localMedia: List<LocalMedia>): Observable<LocalMedia> {
            // Emits each LocalMedia as its own item, so each image is resolved and compressed
            // separately.
            return Observable.fromIterable(localMedia)
        }

        companion object {

            val FLATTENER = LocalMediaFlattener()
        }
    }

    fun clearDisposable() {
        // Cancels any compression stream that is still running.
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

    fun uploadImage(
        context: Context,
        code: String,
        images: List<LocalMedia>,
    ) {
        compressAndUpload<File?>(context, code, images, false)
    }

    fun uploadImageByBase64(
        context: Context,
        code: String,
        images: List<LocalMedia>,
    ) {
        // T is Any?, so the stream can carry the AvatarDto values that mapLocalMedia builds.
        compressAndUpload<Any?>(context, code, images, true)
    }
}
