/*
 * Shows the privacy notice as a dialog that Back and outside taps cannot close. The two agreement
 * titles in its text become links that open a web screen on a bundled page. Each button dismisses
 * the dialog before telling the listener the choice.
 */
package com.ixvovex.model.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.ixvovex.model.R
import com.ixvovex.model.base.PrivacyWebActivity

class PrivacyDialog(context: Context, private val listener: PrivacyListener) : Dialog(context) {
    interface PrivacyListener {
        fun onCancel()

        fun onAgreed()
    }

    init {
        setContentView(R.layout.dialog_privacy)
        setCancelable(false)
        val text = SpannableString(context.getString(R.string.privacy_tip))
        // 《用户协议》 and 《隐私政策》 open the bundled pages, as the login page's links do.
        link(text, "《用户协议》", "file:///android_asset/user_agreement.html")
        link(text, "《隐私政策》", "file:///android_asset/privacy_policy.html")
        val tvContent = findViewById<TextView>(R.id.tvContent)
        tvContent.text = text
        // LinkMovementMethod is what routes taps on the clickable spans to their onClick.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        findViewById<View>(R.id.btnDisagree).setOnClickListener {
            dismiss()
            listener.onCancel()
        }
        findViewById<View>(R.id.btnAgree).setOnClickListener {
            dismiss()
            listener.onAgreed()
        }
    }

    private fun link(text: SpannableString, word: String, url: String) {
        // Only the first occurrence is linked. A word missing from the text gives -1, and setSpan
        // then throws on the negative start.
        val start = text.indexOf(word)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                // The dialog's context starts the web screen, with the page address in the url
                // extra.
                context.startActivity(Intent(context, PrivacyWebActivity::class.java).putExtra("url", url))
            }
        }, start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
