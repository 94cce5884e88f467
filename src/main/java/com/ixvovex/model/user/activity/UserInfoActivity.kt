/*
 * Profile screen on the shared form layout. initData loads the user whose id is stored under the
 * user-info preference key, then shows the avatar and the nickname for editing. Save writes a
 * changed nickname through the DAO, signals "edit_userinfo" and closes.
 */
package com.ixvovex.model.user.activity

import android.widget.EditText
import android.widget.TextView
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils
import com.ixvovex.model.util.image.GlideImageLoader

/** 个人资料，可修改昵称 */
class UserInfoActivity : BaseActivity() {
    private val mDao = ThirdLibManager.getGreenDaoSession().userDataDao
    /**
     * Set in initData, which BaseActivity runs before setListener, so the click handler can read
     * it.
     */
    private lateinit var mUserData: UserData

    override fun getLayoutId(): Int = R.layout.activity_form

    override fun initView() {
        initTitleBar("个人资料")
        findViewById<TextView>(R.id.btnSubmit).text = "保存"
    }

    override fun initData() {
        // Opened only for a stored user.
        mUserData = mDao.load(SPUtils.getLong(this, SPKeys.getUserInfoKey(this)))
        GlideImageLoader.create(findViewById(R.id.ivAvatar)).loadCirclePortrait(mUserData.portrait)
        findViewById<EditText>(R.id.edtContent).setText(mUserData.userName)
    }

    override fun setListener() {
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            val name = findViewById<EditText>(R.id.edtContent).text.toString()
            // An unchanged name skips the database write and the event, and the screen still
            // closes.
            if (name != mUserData.userName) {
                mUserData.userName = name
                mDao.update(mUserData)
                // MineFragment repaints on this.
                LiveDataBus.get().with("edit_userinfo", Boolean::class.java).postValue(true)
            }
            finish()
        }
    }
}
