/*
 * Handles phone-and-password login against a local GreenDao user table. initOperate prepares the
 * checkbox icons and the DAO, and initData seeds one test user from string resources. initView
 * turns the policy sentence into an agreement toggle with two links. On login, input checks run
 * first; then, after a 1.5 second loading pause, the phone number is looked up as the user id and
 * the password is compared. Success saves the phone, posts "login_success" and closes the screen,
 * while a "register_success" event fills the phone field.
 */
package com.ixvovex.model.user.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.evroren.greendao.UserDataDao
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.base.PrivacyWebActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.DoubleUtils
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils
import com.ixvovex.model.util.image.GlideImageLoader
import kotlinx.android.synthetic.main.activity_login.*

/** 简介：登陆页面 */
class LoginActivity : BaseActivity() {
    // Toggled only by tapping tvPolicy; login stops with an error while it is false.
    var agreed: Boolean = false
    // Set in initOperate; while it is null every ?. call on it is skipped, so no test user is
    // stored and login reports any number as unregistered.
    private var mDao: UserDataDao? = null
    var checkedIcon: Drawable? = null
    var uncheckedIcon: Drawable? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initOperate() {
        checkedIcon = ContextCompat.getDrawable(this, R.mipmap.select3)
        uncheckedIcon = ContextCompat.getDrawable(this, R.mipmap.select2)
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
        // would not show; both icons take the checked icon's minimum size.
        checkedIcon?.setBounds(0, 0, checkedIcon!!.minimumWidth, checkedIcon!!.minimumHeight) // 设置图片大小，必须
        uncheckedIcon?.setBounds(0, 0, checkedIcon!!.minimumWidth, checkedIcon!!.minimumHeight) // 设置图片大小，必须

        mDao = ThirdLibManager.getGreenDaoSession().userDataDao
    }

    override fun initView() {
        GlideImageLoader.create(ivLogo).loadLocalCircleImage(R.mipmap.logo, 0)
        titleBar.leftImageButton.setOnClickListener { finish() }

        // 用户协议和隐私政策设为可点击的文字
        val ss = SpannableString("登陆代表您已阅读并同意用户协议和隐私政策")
        // Offsets are end-exclusive indices into the 20-character sentence: 11 to 15 covers 用户协议
        // and 16 to 20 covers 隐私政策, so rewording the sentence means recounting both ranges.
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@LoginActivity, PrivacyWebActivity::class.java)
                intent.putExtra("url", "file:///android_asset/user_agreement.html")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#4792f9")
                ds.isUnderlineText = false //去掉下划线
            }
        }, 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        ss.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@LoginActivity, PrivacyWebActivity::class.java)
                intent.putExtra("url", "file:///android_asset/privacy_policy.html")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#4792f9")
                ds.isUnderlineText = false //去掉下划线
            }
        }, 16, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //隐私政策
        tvPolicy.text = ss
        // LinkMovementMethod routes taps inside the spans to their onClick; without it the links
        // are coloured but inert.
        tvPolicy.movementMethod = LinkMovementMethod.getInstance()
        // The whole label acts as the agreement checkbox; agreed starts false, so the user must tap
        // once before login is accepted.
        tvPolicy.setOnClickListener {
            if (agreed) {
                agreed = false
                tvPolicy.setCompoundDrawables(uncheckedIcon, null, null, null)
            } else {
                agreed = true
                tvPolicy.setCompoundDrawables(checkedIcon, null, null, null)
            }
        }
    }

    override fun initData() {
        //模拟数据，使用GreenDao自插入数据库
        val name = getString(R.string.test_username)
        val avatar = getString(R.string.test_avatar)
        val password = getString(R.string.test_password)
        val phone = getString(R.string.test_phone)

        // The phone number doubles as the primary key that login queries by; insertOrReplace
        // overwrites the same row on each start instead of adding a duplicate.
        val data = UserData(phone.toLong(), password, name, avatar, 0, "")
        mDao?.insertOrReplace(data)
    }

    override fun setListener() {
        btnLogin.setOnClickListener { login() }

        //注册
        btnRegister.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            ARouterUtil.toRegisterActivity()
        }
    }

    override fun initLiveDataBus() {
        LiveDataBus.get().with("register_success", UserData::class.java).observe(this, Observer {
            // The new user's id is the phone number, so after registering only the password is
            // left to type.
            edtPhone.setText(it.id.toString())
        })
    }

    /**
     * 登陆
     */
    private fun login() {
        AppKeyBoardMgr.hideInputMethod(this)
        // Checks run in the order phone, password, agreement, and the first failure shows its
        // toast and returns.
        if (!edtPhone.validate()) {
            XToast.error(this, "请输入正确的手机号！").show()
            return
        }

        if (TextUtils.isEmpty(edtPassword.text.toString())) {
            XToast.error(this, "密码不可以为空！").show()
            return
        }

        //判断是否已经同意使用协议
        if (!agreed) {
            XToast.error(this, "请同意并勾选“用户服务协议”！").show()
            return
        }

        showDialogLoading()
        Handler().postDelayed({
            hideDialogLoading()
            // The text is parsed to Long to match the Long id stored in initData; unique gives the
            // single row with that id, or null.
            val phone = edtPhone.text.toString().toLong()
            val data = mDao?.queryBuilder()?.where(UserDataDao.Properties.Id.eq(phone))?.unique()
            if (data == null) {
                XToast.error(this, "该手机号未注册！").show()
                return@postDelayed
            }

            if (edtPassword.text.toString() != data.password) {
                XToast.error(this, "密码错误，请重试！").show()
                return@postDelayed
            }

            XToast.success(this, "登录成功").show()
            // The phone is saved under the user-info key as the logged-in user; other screens
            // learn of the login through the bus event posted next.
            SPUtils.put(this, SPKeys.getUserInfoKey(this), phone)
            LiveDataBus.get().with("login_success", Boolean::class.java).postValue(true)
            finish()
        }, 1500)
    }
}
