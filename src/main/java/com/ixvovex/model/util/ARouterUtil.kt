/*
 * Opens screens. toMainActivity and toRegisterActivity start from the stored application context.
 * toUserInfoActivity opens the profile screen when the user id saved in preferences matches a
 * stored row, and the login screen otherwise.
 */
package com.ixvovex.model.util

import android.content.Context
import android.content.Intent
import com.ixvovex.aichitutu.activity.MainActivity
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.user.activity.LoginActivity
import com.ixvovex.model.user.activity.RegisterActivity
import com.ixvovex.model.user.activity.UserInfoActivity

object ARouterUtil {
    /** The application; screens opened without a Context start from it. */
    lateinit var context: Context

    fun toMainActivity() = start(MainActivity::class.java)

    fun toRegisterActivity() = start(RegisterActivity::class.java)

    fun toUserInfoActivity(context: Context) {
        val id = SPUtils.getLong(context, SPKeys.getUserInfoKey(context))
        val user = ThirdLibManager.getGreenDaoSession().userDataDao.load(id)
        // For example, an id with no matching row loads null and leads to LoginActivity.
        val target = if (user == null) LoginActivity::class.java else UserInfoActivity::class.java
        context.startActivity(Intent(context, target))
    }

    /**
     * An application context has no task of its own, so starting an activity from it requires
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private fun start(target: Class<*>) = context.startActivity(Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
