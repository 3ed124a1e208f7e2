/*
 * Shows a privacy-consent dialog that stays open on outside taps, fills a fixed notice text and a
 * protocol line with two green clickable agreement links, and reports the user's choice through
 * the ConfirmListener. The companion show builds the dialog and hands it to the activity's
 * supportFragmentManager. Once the view exists, initArguments builds the link text, sets the
 * notice and wires the two buttons. Each link routes through ARouter to the webview page with a
 * URL and a title string.
 */
package com.beans.recommand.widget

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.config2.H5Urls
import com.beans.zijia.R
import app.itinerary.callback.ConfirmListener
import com.alibaba.android.arouter.launcher.ARouter

/**
 *
 * 隐私政策弹窗
 */
class ProtocolDialog(activity: AppCompatActivity, private val listener: ConfirmListener) :
    BaseDialog() {
    companion object {
        fun show(activity: AppCompatActivity, listener: ConfirmListener) {
            ProtocolDialog(activity, listener).showSafely(activity.supportFragmentManager)
        }
    }

    override fun getLayoutId(): Int =
        R.layout.layout_protocol_dialog

    /**
     * Returning false means an outside tap does not close the dialog, so it closes only through
     * the agree or not-agree buttons.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun initArguments(savedInstanceState: Bundle?) {
        // Every lookup here goes through requireView, which throws if no view exists yet, so this
        // relies on running after the layout is inflated.
        setupProtocolText()
        // 隐私政策协议内容
        requireView().findViewById<TextView>(R.id.tv_content).text = contentText

        // "Not agree" dismisses first and then calls onCancel.
        requireView().findViewById<TextView>(R.id.tv_not_agree).setOnClickListener {
            dismiss()
            listener.onCancel()
        }
        // "Agree" calls onConfirm first and then dismisses.
        requireView().findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            listener.onConfirm()
            dismiss()
        }
    }

    // 设置协议文字处理
    private fun setupProtocolText() {
        // 获取协议文本
        val serviceProtocolText = getString(R.string.dbzj_protect_protocol)
        // The link over serviceProtocolText opens the service agreement page, and the link over
        // privacyProtocolText opens the user agreement page.
        val privacyProtocolText = getString(R.string.personal_protect_protocol)
        // 完整的协议字符串
        val allProtocolText =
            "${getString(R.string.whole_protocol)}${serviceProtocolText}${privacyProtocolText}"
        // 使用 SpannableString 处理颜色和点击
        val spannableString = SpannableString(allProtocolText)
        // 计算协议文字的位置
        val servicePosition = spannableString.indexOf(serviceProtocolText)
        // Both positions come from indexOf on a string built by concatenating these same texts, so
        // neither is -1. Each is the first occurrence, so if the leading whole_protocol text
        // already contains a link text, that span lands on the earlier copy. For example, a
        // 10-character lead and a 6-character service text give a service span from 10 to 16.
        val privacyPosition = spannableString.indexOf(privacyProtocolText)
        // 设置协议文本样式
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 打开协议页面
                ARouter.getInstance().build("/custom/webview/main")
                    .withString("COM_URL", H5Urls.serviceAgreementUrl)
                    .withString("COM_TITLE", getString(R.string.dbzj_protect_protocol_ext))
                    .navigation(activity)
            }

            // Draws the link in text_color_green with no underline instead of the default link
            // style.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //去掉下划线
                ds.color = resources.getColor(R.color.text_color_green, null)
            }
        }, servicePosition, servicePosition + serviceProtocolText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // 设置协议文本样式
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 打开协议页面
                ARouter.getInstance().build("/custom/webview/main")
                    .withString("COM_URL", H5Urls.userAgreementUrl)
                    .withString("COM_TITLE", getString(R.string.personal_protect_protocol_ext))
                    .navigation(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false //去掉下划线
                ds.color = resources.getColor(R.color.text_color_green, null)
            }
        }, privacyPosition, privacyPosition + privacyProtocolText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        // 设置 SpannableString 到 TextView
        requireView().findViewById<TextView>(R.id.tv_protocol).text = spannableString
        // 允许点击事件
        requireView().findViewById<TextView>(R.id.tv_protocol)
            .movementMethod = LinkMovementMethod.getInstance()
    }

    // 隐私政策协议内容
    private val contentText = "感谢您使用示例出行，我们非常重视您的个人信息和隐私保护，特向您说明如下：\n" +
            "1、在您使用服务前，我们会收集并使用到您的个人信息；\n" +
            "2、我们会严格按照政策要求保护您的个人信息；\n" +
            "3、未经您的允许，我们不会向任何第三方披露您的个人信息；\n" +
            "4、点击“同意”，即表示您已经阅读并同意《用户服务协议》及《隐私政策》。\n"

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
