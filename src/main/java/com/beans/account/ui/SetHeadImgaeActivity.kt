/*
 * Runs the head-image and nick-name screen. The picked image, from the camera or the gallery, is
 * previewed at once and uploaded through UploadPictureModel, and the returned server path is kept
 * in userPicture. Complete sends the nick name, that path and the AccountCache values in one
 * FavoriteModel request. When the model reports success, the stored user JSON is marked done and
 * the home screen opens. Both models report through LiveData observed here, one observer turns
 * their status into the loading view, and skip goes home without saving.
 */
package com.beans.account.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.account.bean.RequestSaveFavoriteCodeDto
import com.beans.account.bean.UploadPictureBean
import com.beans.account.databinding.ReLayoutSetHeadImageBinding
import com.beans.account.model.FavoriteModel
import com.beans.account.model.UploadPictureModel
import com.beans.account.widget.SelectPictureDialog
import com.beans.base.ui.BaseActivity
import com.beans.zijia.R
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import account.helper.AccountCache
import account.permission.onRequestPermissionsResult
import account.permission.toCameraWithPermissionCheck
import app.base.util.Gate
import app.base.util.ImageLoader
import app.base.util.MmkvStore
import app.base.util.PictureSelectorHelper
import app.base.util.getActivityModel
import org.json.JSONObject
import ui.statusbar.StatusBarHelper
import java.text.SimpleDateFormat

/**
 * Last step of the profile: head image and nick name, then the gender, birthday and interests picked on the
 * earlier steps (kept in AccountCache) are saved together.
 */
@Route(path = "/account/setHead")
class SetHeadImgaeActivity : BaseActivity(), Gate {

    private lateinit var binding: ReLayoutSetHeadImageBinding
    /**
     * Both models are lazy, so they are first fetched by observeModels during onCreate, once the
     * activity exists.
     */
    private val uploadModel by lazy { getActivityModel(this, UploadPictureModel::class.java) }
    private val favoriteModel by lazy { getActivityModel(this, FavoriteModel::class.java) }

    /** Server path of the uploaded head image; null until an upload succeeds. */
    private var userPicture: String? = null

    override fun initStatusBar() {
        StatusBarHelper.setTransparent(this, true)
        StatusBarHelper.applyPadding(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews, which wires listeners on its views.
        binding = DataBindingUtil.setContentView(this, R.layout.re_layout_set_head_image)
        setupViews()
        observeModels()
    }

    private fun setupViews() {
        binding.imageviewBack.setOnClickListener { finish() }
        binding.tvJump.setOnClickListener { goHome() }
        binding.imageviewHead.setOnClickListener { showPictureSource() }
        binding.tvChooseHead.setOnClickListener { showPictureSource() }
        binding.tvComplete.setOnClickListener { saveProfile() }
    }

    private fun showPictureSource() {
        val dialog = SelectPictureDialog.create<String>(supportFragmentManager)
        dialog.setPictureSourceListener(object : SelectPictureDialog.PictureSourceListener {
            override fun onTakePhoto() {
                toCameraWithPermissionCheck()
            }

            override fun onSelectFromPhone() {
                // Gallery results go to uploadHead, the same path a camera shot takes.
                PictureSelectorHelper.openPicker(this@SetHeadImgaeActivity, 1, false)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: List<LocalMedia>) {
                            uploadHead(result)
                        }
                    })
            }
        })
        dialog.show()
    }

    /** Called once the CAMERA permission is granted (see CameraPermission). */
    fun toCamera() {
        // The request code comes back in onActivityResult, which only acts on REQUEST_SHOOT.
        ARouter.getInstance().build("/account/shoot/action")
            .withInt("shootType", 1)
            .navigation(this, REQUEST_SHOOT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The shot's file path arrives in this extra. A null intent, a cancelled shot or an empty
        // path is ignored.
        val path = data?.getStringExtra("VE_SHOOT_VIN_PATH")
        if (requestCode == REQUEST_SHOOT && resultCode == Activity.RESULT_OK && !path.isNullOrEmpty()) {
            // Builds a LocalMedia holding only the path, so a camera shot goes through the same
            // upload as a gallery pick.
            uploadHead(listOf(LocalMedia().apply { this.path = path }))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the grant result to the permission helper that started the camera request.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun uploadHead(images: List<LocalMedia>) {
        // A result with no item does nothing.
        if (images.isEmpty()) return
        // The local file is previewed before the upload finishes. Only the first image is shown,
        // while the whole list is handed to the upload.
        ImageLoader.loadImageWithOptions(this, binding.imageviewHead, images[0].path)
        uploadModel.uploadImage(this, HEAD_FILE_CODE, images)
    }

    private fun saveProfile() {
        val nickName = binding.nickNameEdit.text.toString().trim()
        if (nickName.isEmpty()) {
            ToastUtils.show("请输入昵称")
            return
        }
        // Collects interest ids from both lists, dropping nulls and duplicates and keeping
        // first-seen order. For example, favorites with ids 3 and 5 plus recent ones with 5, null
        // and 7 give [3, 5, 7].
        val interests = (AccountCache.favorites + AccountCache.recentFavorites).mapNotNull { it.id }.distinct()
        // The birthday is sent as yyyy-MM-dd, or null when none was picked. Gender is 1 when it
        // equals AccountCache.genderMale and 2 otherwise, including when unset. userPicture is
        // null if no upload has succeeded.
        favoriteModel.saveFavorite(
            RequestSaveFavoriteCodeDto(
                AccountCache.lastDate?.let { SimpleDateFormat("yyyy-MM-dd").format(it) },
                if (AccountCache.genderMale == AccountCache.gender) 1 else 2,
                nickName,
                userPicture,
                interests.toTypedArray()
            )
        )
    }

    private fun observeModels() {
        // Shared by both models. A status equal to UI_LOADING shows the loading view and any other
        // value hides it, so whichever model reported last decides.
        val statusObserver = Observer<Int?> {
            if (it == favoriteModel.UI_LOADING) showLoading() else hideLoading()
        }
        favoriteModel.status.observe(this, statusObserver)
        uploadModel.status.observe(this, statusObserver)
        uploadModel.uploadPictureInfo.observe(this, Observer<UploadPictureBean?> {
            // A null result means the upload failed. The path is cleared so saveProfile sends no
            // picture, though the local preview stays on screen.
            if (it == null) {
                ToastUtils.show("图片上传失败")
                userPicture = null
            } else {
                userPicture = it.filePathUrl
            }
        })
        favoriteModel.sendSuccess.observe(this, Observer<Boolean?> {
            // Only true proceeds; false or null leaves the user on this screen.
            if (it == true) {
                markInterestsDone()
                goHome()
            }
        })
    }

    /**
     * The stored user's interest_flag 1 means "profile not done" (UserAccountService.getVipStatus); once saved it
     * is set to 0 so the login gate no longer sends the user through these steps.
     */
    private fun markInterestsDone() {
        val stored = MmkvStore.getString("key_user_bean")
        // With no stored user, there is nothing to mark.
        if (stored.isNullOrEmpty()) return
        try {
            // Rewrites the whole stored JSON with only interest_flag changed. A string that does
            // not parse as a JSON object is left as it was and the error is printed.
            MmkvStore.putString("key_user_bean", JSONObject(stored).put("interest_flag", 0).toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun goHome() {
        // Finishing after navigating means going back from home does not return to this screen.
        ARouter.getInstance().build("/home/main").navigation(this)
        finish()
    }

    override fun initData() {}

    override fun isEnabled() = true

    override fun onDestroy() {
        super.onDestroy()
        uploadModel.clearDisposable()
    }

    companion object {
        /**
         * Used both to start the shoot screen and to recognise its result.
         */
        private const val REQUEST_SHOOT = 101
        /** Upload file code for a user head image. */
        private const val HEAD_FILE_CODE = "1"
    }
}
