/*
 * Registers a local user on the login layout, with the policy text and register button hidden and
 * the login button relabelled. register checks the phone format, then a non-empty password, then
 * that no user already has this phone as key. It then inserts a UserData, posts it on
 * "register_success" and closes.
 */
package com.ixvovex.model.user.activity

import android.view.View
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.util.LiveDataBus
import kotlinx.android.synthetic.main.activity_login.*

/** 注册页面，沿用登陆页面的布局 */
class RegisterActivity : BaseActivity() {
    private val mDao = ThirdLibManager.getGreenDaoSession().userDataDao

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initView() {
        initTitleBar("注册")
        tvPolicy.visibility = View.GONE
        btnRegister.visibility = View.GONE
        btnLogin.text = "注册"
    }

    override fun setListener() {
        btnLogin.setOnClickListener { register() }
    }

    private fun register() {
        AppKeyBoardMgr.hideInputMethod(this)
        // validate() passes digits only.
        if (!edtPhone.validate()) {
            XToast.error(this, "请输入正确的手机号！").show()
            return
        }
        val password = edtPassword.text.toString()
        if (password.isEmpty()) {
            XToast.error(this, "密码不可以为空！").show()
            return
        }
        val phone = edtPhone.text.toString()
        // toLong is reached only after validate passes, and the same number becomes the key below.
        if (mDao.load(phone.toLong()) != null) {
            XToast.error(this, "该手机号已注册！").show()
            return
        }
        // For example, a phone ending in 1234 gets the nickname "用户1234", gender 0, the test
        // avatar and an empty signature.
        val data = UserData(phone.toLong(), password, "用户" + phone.takeLast(4), getString(R.string.test_avatar), 0, "")
        mDao.insert(data)
        XToast.success(this, "注册成功").show()
        // LoginActivity shows the phone.
        LiveDataBus.get().with("register_success", UserData::class.java).postValue(data)
        finish()
    }
}
