package com.ixvovex.model.user.activity

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.evroren.greendao.UserDataDao
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils
import com.ixvovex.model.util.image.GlideImageLoader

/** 简介：个人资料，可修改昵称 */
class UserInfoActivity : BaseActivity() {
    private var mDao: UserDataDao? = null
    private var mUserData: UserData? = null

    override fun getLayoutId(): Int = R.layout.activity_form

    override fun initOperate() {
        mDao = ThirdLibManager.getGreenDaoSession().userDataDao
    }

    override fun initView() {
        findViewById<CommonTitleBar>(R.id.titleBar)!!.centerTextView.text = "个人资料"
        findViewById<Button>(R.id.btnSubmit)!!.text = "保存"
    }

    override fun initData() {
        // ARouterUtil opens this screen only when the stored id matches a row.
        mUserData = mDao?.load(SPUtils.getLong(this, SPKeys.getUserInfoKey(this)))
        GlideImageLoader.create(findViewById<ImageView>(R.id.ivAvatar)!!).loadCirclePortrait(mUserData!!.portrait)
        findViewById<EditText>(R.id.edtContent)!!.setText(mUserData!!.userName)
    }

    override fun setListener() {
        findViewById<CommonTitleBar>(R.id.titleBar)!!.leftImageButton.setOnClickListener { finish() }
        findViewById<Button>(R.id.btnSubmit)!!.setOnClickListener {
            val user = mUserData!!
            val name = findViewById<EditText>(R.id.edtContent)!!.text.toString()
            if (name != user.userName) {
                user.userName = name
                mDao?.update(user)
                // MineFragment repaints its header from the database on this event.
                LiveDataBus.get().with("edit_userinfo", Boolean::class.java).postValue(true)
            }
            finish()
        }
    }
}
