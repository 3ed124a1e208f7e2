/*
 * Sets up the picture selector library's gallery and preview screens with one shared white style.
 * createPictureStyle fills a PictureParameterStyle with colours, icons and an 18 title size taken
 * from the library's resources, and openPicker attaches it to an image-only selection model.
 * openPreview passes a media list to one of two preview activities in a Bundle, starts it for
 * result with request code 609, then overrides the transition. The helpers sit in a companion
 * named PictureLauncher without JvmStatic, so Java callers reach them through
 * PictureSelectorHelper.PictureLauncher.
 */
package app.base.util

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.luck.picture.lib.PictureExternalPreviewActivity
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.PictureSelectorPreviewHavalStyleActivity
import com.luck.picture.lib.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.tools.DoubleUtils

class PictureSelectorHelper {
    companion object PictureLauncher {

        /**
         * The activity is only needed to resolve colour resources through ContextCompat.
         */
        private fun createPictureStyle(activity: Activity): PictureParameterStyle {
            return PictureParameterStyle().apply {
                isChangeStatusBarFontColor = true//是否改变状态栏字体颜色
                isOpenCompletedNumStyle = true//预览界面完成按钮样式
                isOpenCheckNumStyle = false//开启图片选中效果样式
                pictureStatusBarColor = Color.parseColor("#ffffff")
                pictureTitleBarBackgroundColor = Color.parseColor("#ffffff")
                pictureTitleUpResId = R.drawable.picture_ic_arrow_up
                pictureTitleDownResId = R.drawable.picture_ic_arrow_down
                pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval
                pictureLeftBackIcon = R.drawable.picture_ic_back_black
                pictureTitleTextColor = ContextCompat.getColor(activity, R.color.color_333333)
                pictureCancelTextColor = ContextCompat.getColor(activity, R.color.picture_color_white)
                pictureCheckedStyle = R.drawable.picture_haval_num_selector
                pictureBottomBgColor = ContextCompat.getColor(activity, R.color.picture_color_white)
                pictureCheckNumBgStyle = R.drawable.picture_num_oval
                picturePreviewTextColor = ContextCompat.getColor(activity, R.color.picture_color_fa632d)
                pictureUnPreviewTextColor = ContextCompat.getColor(activity, R.color.picture_color_white)
                pictureCompleteTextColor = ContextCompat.getColor(activity, R.color.picture_color_fa632d)
                pictureUnCompleteTextColor = ContextCompat.getColor(activity, R.color.picture_color_white)
                picturePreviewBottomBgColor = ContextCompat.getColor(activity, R.color.picture_color_white)
                pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete
                pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox
                pictureOriginalFontColor = ContextCompat.getColor(activity, R.color.white)
                pictureExternalPreviewGonePreviewDelete = false
                pictureNavBarColor = Color.parseColor("#ffffff")
                pictureTitleTextSize = 18
            }
        }

        /**
         * Nothing is launched here, because the caller continues the returned chain to open the
         * gallery. The model shows images only, three per row, uncompressed and in portrait, with
         * a camera button unless isCamera is false, and loads thumbnails through GlideEngine.
         */
        fun openPicker(context: Activity, maxSelectNum: Int, isCamera: Boolean = true): PictureSelectionModel {
            val windowAnimationStyle = PictureWindowAnimationStyle()
            windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out)


            return PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .previewImage(true)// 是否可预览图片
                .compress(false)// 是否压缩
                .pageStyle(0)
                .isCamera(isCamera)// 是否显示拍照按钮 true or false
                .imageSpanCount(3)//每行显示个数 int
                .isAndroidQTransform(false)
                .setPictureStyle(createPictureStyle(context))
                .setPictureWindowAnimationStyle(windowAnimationStyle)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
        }

        /**
         * type picks the preview screen: 0 gives PictureExternalPreviewActivity, 1 gives
         * PictureSelectorPreviewHavalStyleActivity, and any other value starts no activity.
         */
        fun openPreview(context: Activity, medias: List<LocalMedia>, type: Int = 0,position:Int = 0) {
            openPicker(context, medias.size)
            // A fresh style with up-in and down-out animations, read below for the enter
            // transition.
            val windowAnimationStyle = PictureWindowAnimationStyle()
            windowAnimationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out)
            val selectionMedias = ArrayList<LocalMedia>(medias)
            val bundle = Bundle()
            // An ArrayList copy of medias, so any List can be passed. The same list is passed as
            // both the preview list and the selection list.
            bundle.putParcelableArrayList("previewSelectList", selectionMedias)
            bundle.putParcelableArrayList("selectList", selectionMedias)
            // bottom_preview and isOriginal are fixed, and TYPE is stored as 0 for every type,
            // since type only chooses the activity class.
            bundle.putBoolean("bottom_preview", true)
            bundle.putBoolean("isOriginal", false)
            bundle.putInt("TYPE", 0)
            bundle.putInt("position", position)
            // When the library reports a fast double click, no activity starts, but the transition
            // below is still overridden.
            if (!DoubleUtils.isFastDoubleClick()) {
                val intent = Intent()
                intent.putExtras(bundle)
                if (type == 0) {
                    intent.setClass(context, PictureExternalPreviewActivity::class.java)
                    context.startActivityForResult(intent, 609)
                } else if (type == 1) {
                    intent.setClass(context, PictureSelectorPreviewHavalStyleActivity::class.java)
                    context.startActivityForResult(intent, 609)
                }
            }
            val enterAnimation = windowAnimationStyle.activityPreviewEnterAnimation
            // Falls back to picture_anim_enter if the style leaves the preview enter animation at
            // 0, and the exit side is always picture_anim_fade_in.
            context.overridePendingTransition(if (enterAnimation == 0) R.anim.picture_anim_enter else enterAnimation, R.anim.picture_anim_fade_in)
        }

    }
}
