/*
 * Shows the splash layout and, after a two-second countdown, opens MainActivity and closes itself.
 * If the push manager returns a non-null result for this start, the countdown is skipped. In that
 * case the activity opens MainActivity only when it is the task root, then finishes and returns
 * early.
 */
package com.beans.zijia.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import app.base.util.Gate
import com.beans.base.ui.BaseActivity
import com.beans.zijia.R
import com.tencent.android.tpush.XGPushManager
import ui.statusbar.StatusBarHelper

class SplashActivity : BaseActivity(), Gate {

    private var countDownTimer: CountDownTimer? = null

    override fun initStatusBar() {
        StatusBarHelper.applyStyle(this, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_splash)

        val clickedResult = XGPushManager.onActivityStarted(this)
        if (clickedResult != null) {
            // Only a task root starts MainActivity, so a splash opened on top of an existing task
            // finishes without starting a second MainActivity.
            if (isTaskRoot) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                finish()
            }
            return
        }

        if (countDownTimer == null) {
            // Runs for 2000 ms in total with 1000 ms ticks; onTick is empty, so only onFinish has
            // an effect.
            countDownTimer = object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }
            }
        }
        countDownTimer?.start()
    }

    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops onFinish from starting MainActivity after this activity is
        // destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
