/*
 * Drives the "mine" tab. It shows the stored user's avatar and name, or a login prompt when no
 * user is found, plus the cache size. Its rows dial the service phone, open feedback and about
 * pages, clear the cache and run an update check. initView must run first, because it sets mDao
 * and loadingDialog; updateUser and every dialog call go through them with null-aware calls.
 * LiveDataBus events refresh the header after login or profile edits. A cache-clear event closes
 * the loading dialog, reloads the size and shows a short success tip.
 */
package com.ixvovex.model.fragment

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evroren.greendao.UserDataDao
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseFragment
import com.ixvovex.model.data.UserData
import com.ixvovex.model.manager.ThirdLibManager
import com.ixvovex.model.param.SPKeys
import com.ixvovex.model.user.activity.AboutUsActivity
import com.ixvovex.model.user.activity.FeedbackActivity
import com.ixvovex.model.util.ARouterUtil
import com.ixvovex.model.util.FileUtil
import com.ixvovex.model.util.LiveDataBus
import com.ixvovex.model.util.SPUtils
import com.ixvovex.model.util.image.GlideImageLoader

class MineFragment : BaseFragment() {

    private var loadingDialog: QMUITipDialog? = null

    /**
     * Stays null until initView, so an earlier updateUser gets a null user and shows the login
     * prompt.
     */
    private var mDao: UserDataDao? = null
    private var mUserData: UserData? = null

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView() {
        mDao = ThirdLibManager.getGreenDaoSession().userDataDao
        loadingDialog = QMUITipDialog.Builder(context)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("正在加载")
            .create()
    }

    override fun initData() {
        updateUser()
        setCacheSize()
    }

    private fun setCacheSize() {
        // tvClear is forced non-null below, so calling this before the fragment's view exists
        // throws.
        val tvClear: SuperTextView? = view?.findViewById(R.id.tvClear)
        tvClear!!.setRightString(FileUtil.getCacheSize(requireContext()))
    }

    override fun initLiveDataBus() {
        // Observers are bound to this fragment's lifecycle, so events only update the header while
        // the fragment is active.
        LiveDataBus.get().with("login_success", Boolean::class.java)
            .observe(this) { updateUser() }
        LiveDataBus.get().with("edit_userinfo", Boolean::class.java)
            .observe(this) { updateUser() }
        LiveDataBus.get().with("key_clear_cache_success", Boolean::class.java)
            .observe(this) {
                // Closes the loading dialog opened by the tvClear click, then reads the cache size
                // again after the clear.
                loadingDialog?.dismiss()
                setCacheSize()
                val dialog = QMUITipDialog.Builder(activity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    .setTipWord("清理成功")
                    .create()
                dialog.show()
                // The success tip closes itself after 800 ms.
                Handler().postDelayed({ dialog.dismiss() }, 800)
            }
    }

    private fun updateUser() {
        // The logged-in user's id is read from SPUtils, then looked up by primary key, so the
        // query matches at most one row.
        val userId = SPUtils.getLong(requireContext(), SPKeys.getUserInfoKey(requireContext()))
        mUserData = mDao?.queryBuilder()?.where(UserDataDao.Properties.Id.eq(userId))?.unique()
        if (null == mUserData) {
            view?.findViewById<ImageView>(R.id.ivAvatar)!!.setImageResource(R.mipmap.avatar)
            view?.findViewById<TextView>(R.id.tvName)!!.text = "登录/注册"
        } else {
            // The portrait is forced non-null, so a stored user with no portrait throws here.
            GlideImageLoader.create(view?.findViewById<ImageView>(R.id.ivAvatar)!!).loadCirclePortrait(mUserData?.portrait!!)
            view?.findViewById<TextView>(R.id.tvName)!!.text = mUserData?.userName
        }
    }

    override fun setListener() {
        view?.findViewById<ConstraintLayout>(R.id.clHeader)!!.setOnClickListener { ARouterUtil.toUserInfoActivity(requireContext()) }
        //服务热线
        val phone = getString(R.string.service_phone)
        view?.findViewById<SuperTextView>(R.id.tvEncourage)!!.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone")
            startActivity(intent)
        }
        view?.findViewById<TextView>(R.id.tvPhone)!!.text = phone
        view?.findViewById<TextView>(R.id.tvPhone)!!.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$phone")
            startActivity(intent)
        }
        //意见反馈
        view?.findViewById<SuperTextView>(R.id.tvFeedback)!!.setOnClickListener { startActivity(Intent(activity, FeedbackActivity::class.java)) }
        view?.findViewById<SuperTextView>(R.id.tvClear)!!.setOnClickListener {
            loadingDialog?.show()
            // The loading dialog stays open until a key_clear_cache_success event arrives and its
            // observer dismisses it.
            FileUtil.clearImageAllCache(requireContext())
        }
        //关于我们
        view?.findViewById<SuperTextView>(R.id.tvAbout)!!.setOnClickListener {
            startActivity(Intent(activity, AboutUsActivity::class.java))
        }
        //检查更新
        view?.findViewById<SuperTextView>(R.id.tvUpdate)!!.setOnClickListener {
            loadingDialog?.show()
            // No lookup is made. After 1500 ms the loading dialog closes and a "latest version"
            // tip shows for 800 ms.
            Handler().postDelayed({
                loadingDialog?.dismiss()
                val dialog = QMUITipDialog.Builder(activity)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                    .setTipWord("已是最新版本")
                    .create()
                dialog.show()
                Handler().postDelayed({ dialog.dismiss() }, 800)
            }, 1500)
        }
    }
}
