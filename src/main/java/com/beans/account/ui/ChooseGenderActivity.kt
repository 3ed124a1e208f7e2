/*
 * First step of the flow: the user taps the male or female image, the choice is stored in
 * AccountCache.gender, and the birthday route opens. On create, the images reflect any gender
 * already in the cache. onDestroy resets the cached gender to an empty string.
 */
package com.beans.account.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.beans.account.databinding.ReLayoutChooseGenderBinding
import com.beans.base.ui.BaseActivity
import account.helper.AccountCache
import app.base.util.Gate
import com.beans.zijia.R
import ui.statusbar.StatusBarHelper

@Route(path = "/account/chooseGender")
class ChooseGenderActivity : BaseActivity(), Gate {

    private lateinit var binding: ReLayoutChooseGenderBinding
    override fun initStatusBar() {
        StatusBarHelper.setTransparent(this, true)
        StatusBarHelper.applyPadding(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.re_layout_choose_gender)
        setupGenderViews()
    }

    private fun setupGenderViews() {
        // The gender is kept in AccountCache.gender. A value other than genderMale or
        // genderFemale leaves both images as the layout sets them.
        val gender = AccountCache.gender
        // The colored icon marks the selected gender and the gray icon marks the other.
        if (AccountCache.genderMale == gender) {
            binding.maleImage.setImageResource(R.drawable.re_ic_male)
            binding.femaleImage.setImageResource(R.drawable.re_ic_female_gray)
        } else if (AccountCache.genderFemale == gender) {
            binding.maleImage.setImageResource(R.drawable.re_ic_male_gray)
            binding.femaleImage.setImageResource(R.drawable.re_ic_female)
        }

        // Each tap updates the icons, records the choice and opens the birthday screen; tapping
        // again opens that screen once more.
        binding.maleImage.setOnClickListener {
            binding.maleImage.setImageResource(R.drawable.re_ic_male)
            binding.femaleImage.setImageResource(R.drawable.re_ic_female_gray)
            AccountCache.gender = AccountCache.genderMale
            ARouter.getInstance().build("/account/chooseBirthday").navigation(this)
        }

        binding.femaleImage.setOnClickListener {
            binding.maleImage.setImageResource(R.drawable.re_ic_male_gray)
            binding.femaleImage.setImageResource(R.drawable.re_ic_female)
            AccountCache.gender = AccountCache.genderFemale
            ARouter.getInstance().build("/account/chooseBirthday").navigation(this)
        }
    }

    override fun initData() {}

    override fun isEnabled() = true

    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored choice when this screen goes away, so it is not carried into a later
        // pass through the flow.
        AccountCache.gender = ""
    }
}
