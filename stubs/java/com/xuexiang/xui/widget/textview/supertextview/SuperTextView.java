// Stand-in for XUI: a clickable row with a left and a right text.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xuexiang.xui.R;

public class SuperTextView extends RelativeLayout {
    private final TextView rightView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        addText(a.getString(R.styleable.SuperTextView_sLeftTextString), ALIGN_PARENT_LEFT);
        rightView = addText(a.getString(R.styleable.SuperTextView_sRightTextString), ALIGN_PARENT_RIGHT);
        a.recycle();
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(3 * padding);
        setClickable(true);
    }

    private TextView addText(String text, int sideRule) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFF333333);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(sideRule);
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
        return view;
    }

    public SuperTextView setRightString(String text) {
        rightView.setText(text);
        return this;
    }

    public String getRightString() {
        return rightView.getText().toString();
    }
}
