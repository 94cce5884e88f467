package com.ixvovex.aichitutu.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/** A tab title whose text colour blends between [normalColor] and [selectedColor] as the pager scrolls. */
class ColorTransitionPagerTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {
    var normalColor: Int = Color.GRAY
    var selectedColor: Int = Color.BLACK
    private val evaluator = ArgbEvaluator()

    init {
        gravity = Gravity.CENTER
        val padding = UIUtil.dip2px(context, 10.0)
        setPadding(padding, 0, padding, 0)
        setSingleLine()
        textSize = 16f
    }

    override fun onSelected() {
        setTextColor(selectedColor)
    }

    override fun onDeselected() {
        setTextColor(normalColor)
    }

    override fun onLeave(leavePercent: Float) {
        // ArgbEvaluator blends each channel: at 0.5, black 0xFF000000 and gray 0xFF888888 give
        // 0xFF444444, the midpoint.
        setTextColor(evaluator.evaluate(leavePercent, selectedColor, normalColor) as Int)
    }

    override fun onEnter(enterPercent: Float) {
        // Mirrors onLeave, so enterPercent 1 gives exactly selectedColor and 0 gives normalColor.
        setTextColor(evaluator.evaluate(enterPercent, normalColor, selectedColor) as Int)
    }
}
