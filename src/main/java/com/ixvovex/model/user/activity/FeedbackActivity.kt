/*
 * Feedback screen on the shared form layout. It hides the avatar. On submit it shows an error
 * toast for empty text, or else a thanks toast, and then closes.
 */
package com.ixvovex.model.user.activity

import android.view.View
import android.widget.EditText
import com.xuexiang.xui.widget.toast.XToast
import com.ixvovex.model.R
import com.ixvovex.model.base.BaseActivity

/** 意见反馈，与个人资料共用布局 */
class FeedbackActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_form

    override fun initView() {
        initTitleBar("意见反馈")
        findViewById<View>(R.id.ivAvatar).visibility = View.GONE
        findViewById<EditText>(R.id.edtContent).hint = "请输入您的意见或建议"
    }

    override fun setListener() {
        findViewById<View>(R.id.btnSubmit).setOnClickListener {
            // Text of only spaces counts as non-empty, because it is not trimmed.
            if (findViewById<EditText>(R.id.edtContent).text.isEmpty()) {
                XToast.error(this, "反馈内容不可以为空！").show()
                return@setOnClickListener
            }
            // Nothing is sent.
            XToast.success(this, "感谢您的反馈！").show()
            finish()
        }
    }
}
