/*
 * Full-screen capture screen with two phases, tracked by the shoot button's tag. Surface callbacks
 * pick the picture and preview sizes, stretch the frame view to the preview's proportions, and
 * start preview with autofocus. The first press takes a JPEG and hands its bytes to the model. The
 * model's bitmap LiveData then freezes the preview and flips the tag. After that, a press asks the
 * model to cut from the frame view, and a bitmap that arrives while the tag is true is saved and
 * returned as a file path. The camera is opened lazily and released in onPause, which also
 * finishes the activity, or in surfaceDestroyed.
 */
package com.beans.account.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.Camera
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.beans.account.R
import com.beans.account.model.ShootActionModel
import com.beans.base.ui.BaseActivity

import app.base.util.ImageLoader
import app.base.util.getActivityModel

import java.io.File

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.ac_activity_shoot_action.*

import me.jessyan.autosize.internal.CancelAdapt

@Route(path = "/account/shoot/action")
class ShootActionActivity : BaseActivity(), CancelAdapt {

    /**
     * The camera is opened on first access, which is configureCamera inside surfaceCreated. The
     * lazy holder keeps this one instance for the activity's whole life, even after release.
     */
    private val camera: Camera by lazy { Camera.open() }
    /**
     * A single instance is shared, so the retries started from AutoFocusCallback reuse this same
     * object.
     */
    private val autoFocusCallback: AutoFocusCallback by lazy { AutoFocusCallback() }
    private val sensorManager: SensorManager by lazy { getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private val model: ShootActionModel by lazy { getActivityModel(this@ShootActionActivity, ShootActionModel::class.java) }

    /**
     * 拍照界面展示类型
     */
    @Autowired
    @JvmField
    var shootType = 0


    /**
     * Must run before the surface is created, or the sizing and preview setup never happen, so
     * initViews calls it first.
     */
    private fun initSurfaceCallback() {
        surfaceHolder.apply {
            this.setFormat(PixelFormat.TRANSPARENT)
            this.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            this.addCallback(object : SurfaceHolder.Callback {
                // Attaches the display, cancels any pending focus, starts preview and only then
                // focuses, because autoFocus needs a running preview.
                override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                    try {
                        camera.setPreviewDisplay(surfaceHolder)
                        //触发 sensorManager 的延迟初始化
                        sensorManager
                        camera.cancelAutoFocus()
                        camera.startPreview()
                        camera.autoFocus(autoFocusCallback)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Matches the frame's width to the preview's height and scales the frame's height
                // from the preview's width. For example, a 720-pixel-wide frame with a 1280x960
                // preview gives a scale of 0.75 and a height of 960.
                override fun surfaceCreated(holder: SurfaceHolder) {
                    try {
                        configureCamera()
                        val para = camera.parameters
                        val size = para.previewSize
                        //因为宽高 可能不等比。这里调整宽高相互之比，控制预览时变形
                        val scale = (hrv_frame.width / ("" + size.height).toFloat())
                        val layoutParams = hrv_frame.layoutParams
                        layoutParams.height = (size.width * scale).toInt()
                    } catch (e: Exception) {
                        camera.release()
                    }
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    // runCatching: onPause may already have released the camera.
                    camera.runCatching {
                        this.setPreviewCallback(null)
                        this.stopPreview()
                        this.release()
                    }
                }
            })

        }


    }

    /**
     * Sizes the controls from the screen's pixel dimensions, wires the listeners, and starts
     * observing the model's bitmap.
     */
    private fun initViews() {

        initSurfaceCallback()

        //初始化btn tag
        btn_take_photo.tag = false

        //设置界面component位置


        val displayWidth: Int
        val displayHeight: Int

        //获取屏幕宽高
        resources.displayMetrics.run {

            displayWidth = widthPixels
            displayHeight = heightPixels
        }

        //设置拍照按钮宽高
        val imgBtnWidth: Int = (displayWidth * 0.12).toInt()
        // The button is square. On a 1080-pixel-wide screen, 1080*0.12 = 129.6, which truncates to
        // 129, and the right margin is 21.
        val imgBtnHeight: Int = imgBtnWidth
        val btnParams = FrameLayout.LayoutParams(imgBtnWidth, imgBtnHeight)
        btnParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        btnParams.rightMargin = (displayWidth * 0.02).toInt()

        btn_take_photo.layoutParams = btnParams

        //取景框区域提示图
        iv_hint_frame.visibility = (if (shootType == 0) View.VISIBLE else View.GONE)

        // The hint image is only shown for type 0. It is a square 30% of the screen height, placed
        // 58% down and 19% in from the left. On a 1920x1080 screen that gives 576 px, with a top
        // margin of 1113 and a left margin of 205.
        if (shootType == 0) {
            iv_hint_frame.setImageResource(R.drawable.ac_ic_shoot_frame_hint)
            //设置提示图的大小和位置
            val helpBtnWidth = (displayHeight * 0.3).toInt()
            val helpBtnHeight = helpBtnWidth
            val layoutParams = FrameLayout.LayoutParams(helpBtnWidth, helpBtnHeight)
            layoutParams.gravity = Gravity.LEFT or Gravity.TOP
            layoutParams.topMargin = (displayHeight * 0.58).toInt()
            layoutParams.leftMargin = (displayWidth * 0.19).toInt()

            iv_hint_frame.layoutParams = layoutParams

        }


        hrv_frame.postInvalidate()

        // Tapping the preview starts focusing again.
        hrv_frame.setOnClickListener { triggerAutoFocus() }

        take_close.setOnClickListener { finish() }

        // With the tag false, the button is disabled and a photo is taken; it stays disabled until
        // the observer re-enables it. With the tag true, the frame view is passed to the model to
        // cut.
        btn_take_photo.setOnClickListener {
            if (btn_take_photo.tag as Boolean) {
                model.cutBitmap(hrv_frame)
                return@setOnClickListener
            }
            btn_take_photo.isEnabled = false
            takePicture()

        }

        observeCapturedBitmap()


    }

    /**
     * If the tag is already true, the emission is the cut result and gets saved. Otherwise it is
     * the decoded photo, so the preview is frozen, the button shows done, and the tag flips to
     * true.
     */
    private fun observeCapturedBitmap() {
        model.mBitmap.observe(this, Observer {
            if (btn_take_photo.tag as Boolean) {
                saveBitmap(it)
                return@Observer
            }

            camera.stopPreview()
            updateButtonText(true)
            btn_take_photo.isEnabled = true
            btn_take_photo.tag = true

        })
    }

    /**
     * A null bitmap is ignored and the screen stays open. Otherwise the JPEG goes under the app's
     * external Pictures directory, and its path is returned under "VE_SHOOT_VIN_PATH" with
     * RESULT_OK.
     */
    private fun saveBitmap(it: Bitmap?) {
        if (it != null) {
            val path = getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path

            // Saved as .../Pictures/<millis>.jpg.
            val file = File("$path/${System.currentTimeMillis()}.jpg")

            ImageLoader.saveBitmap(it, file)

            val intent = Intent()

            intent.putExtra("VE_SHOOT_VIN_PATH", file.path)

            setResult(Activity.RESULT_OK, intent)

            finish()
        }
    }


    /**
     * update button text
     *
     * @param isDone
     */
    private fun updateButtonText(isDone: Boolean) {
        // "完成" marks the finish step and "拍照" marks the shoot step.
        if (isDone) {
            btn_take_photo.text = "完成"
        } else {
            btn_take_photo.text = "拍照"
        }
    }


    /**
     * take picture
     */
    private fun takePicture() {
        // Only the JPEG callback is supplied. The preview is restarted because taking a picture
        // stops it. Null or empty data never reaches the model.
        camera.takePicture(null, null, Camera.PictureCallback { data, camera ->
            camera.startPreview()
            data?.run {
                if (isNotEmpty()) model.decodeBitmap(this)
            }
        })

    }


    /**
     * First picks a picture size for the frame's screen height and width, then a preview size
     * matched to that picture size. The parameters, including auto focus mode, are only applied if
     * both sizes are found; otherwise the camera keeps its defaults.
     */
    private fun configureCamera() {
        camera.let {
            val parameters = camera.parameters
            it?.run {
                this.let { camera ->
                    //获取Camera最适合的capturing Size
                    val pictureSizes = parameters.supportedPictureSizes
                    val bestPictureSize = model.getOptimalPreviewSize(pictureSizes, hrv_frame.screenHeight, hrv_frame.screenWidth)
                    bestPictureSize?.run {
                        //设置最适合的capturing Size
                        parameters.setPictureSize(this.width, this.height)
                        val previewSizes = parameters.supportedPreviewSizes
                        val bestPreviewSize = model.getOptimalPreviewSize(previewSizes, this.width, this.height)
                        bestPreviewSize?.run {
                            //设置最适合的preview Size
                            parameters.setPreviewSize(this.width, this.height)
                            //设置聚焦模式
                            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                            //设置camera的参数
                            camera.parameters = parameters
                        }
                    }

                }

            }

        }
    }


    /**
     * Failures, such as calling this while the preview is stopped, are only logged.
     */
    private fun triggerAutoFocus() {
        try {
            camera.autoFocus(autoFocusCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Read from the view on each access rather than cached.
     */
    private val surfaceHolder: SurfaceHolder
        get() = surface_view_camera.holder

    /**
     * The window feature and fullscreen flag are set before super.onCreate and setContentView,
     * since window features must be requested before content is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.run {

            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_activity_shoot_action)
        initViews()
    }


    /**
     * Leaving the screen abandons the capture: the camera is released and the activity finishes in
     * finally, even if release throws.
     */
    override fun onPause() {
        super.onPause()
        try {
            camera.setPreviewCallback(null)
            camera.setPreviewDisplay(null)
            camera.stopPreview()
            camera.release()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            finish()
        }

    }

    override fun initData() {
    }

}
