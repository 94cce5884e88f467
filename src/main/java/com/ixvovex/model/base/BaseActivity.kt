package com.ixvovex.model.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import com.ixvovex.model.R

/**
 * Every screen: sets its layout, then runs the steps below in this order, so the objects made in
 * initOperate are ready before initData reads them.
 */
abstract class BaseActivity : AppCompatActivity() {
    private var loadingDialog: QMUITipDialog? = null

    abstract fun getLayoutId(): Int

    open fun initView() {
    }

    open fun initData() {
    }

    open fun initOperate() {
    }

    open fun setListener() {
    }

    open fun initLiveDataBus() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any step, because the steps call findViewById.
        setContentView(getLayoutId())
        initOperate()
        initView()
        initData()
        setListener()
        initLiveDataBus()
    }

    /** The back button of the layout's titleBar closes the screen. */
    fun initTitleBar(title: String?) {
        // The layout must contain a titleBar, or this fails.
        val titleBar = findViewById<CommonTitleBar>(R.id.titleBar)
        titleBar.centerTextView.text = title
        titleBar.leftImageButton.setOnClickListener { finish() }
    }

    fun showDialogLoading() {
        // Built once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在加载").create()
        }
        loadingDialog?.show()
    }

    fun hideDialogLoading() {
        // Does nothing if the dialog was never shown.
        loadingDialog?.dismiss()
    }
}
