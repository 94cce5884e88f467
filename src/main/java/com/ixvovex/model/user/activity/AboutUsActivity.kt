package com.ixvovex.model.user.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr
import com.luck.picture.lib.tools.ToastUtils
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.PrivacyWebActivity
import kotlinx.android.synthetic.main.activity_about_us.*

/** 简介：关于我们 */
class AboutUsActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initView() {
        tvCopyright.text = String.format("${AppApplicationMgr.getAppName(this)} 版权所有\nCopyright © 2020 All Rights Reserved")
        tvVersion.text = String.format("版本号：%s", AppApplicationMgr.getVersionName(this))
    }

    override fun initData() {
    }

    override fun setListener() {
        titleBar.leftImageButton.setOnClickListener { finish() }
        tvEmail.setOnClickListener {
            val clip: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copied text is the row's right-hand string, so whatever that row shows is what
            // lands on the clipboard; "email" is only the clip's label.
            val clipData = ClipData.newPlainText("email", tvEmail.rightString.toString())
            clip.primaryClip = clipData
            ToastUtils.s(this, "复制到粘贴板")
        }
        tvUser.setOnClickListener {
            val intent = Intent(this, PrivacyWebActivity::class.java)
            intent.putExtra("url", "file:///android_asset/user_agreement.html")
            startActivity(intent)
        }
        tvPrivacy.setOnClickListener {
            val intent = Intent(this, PrivacyWebActivity::class.java)
            intent.putExtra("url", "file:///android_asset/privacy_policy.html")
            startActivity(intent)
        }
    }
}
