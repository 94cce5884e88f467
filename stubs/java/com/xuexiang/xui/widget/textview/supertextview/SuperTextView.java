// Stand-in for XUI: a clickable row with a left and a right text.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.*;
import com.xuexiang.xui.R;

public class SuperTextView extends LinearLayout {
  private final TextView rightView;

  public SuperTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Only sLeftTextString and sRightTextString are read; XUI's other row attributes, such as
    // icons and a centre text, are ignored.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
    TextView leftView = new TextView(context);
    leftView.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
    rightView = new TextView(context);
    rightView.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
    a.recycle();
    addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    addView(rightView);
    setGravity(Gravity.CENTER_VERTICAL);
    int padding = (int) (16 * getResources().getDisplayMetrics().density);
    setPadding(padding, 0, padding, 0);
    setClickable(true);
  }

  public void setRightString(String text) {
    rightView.setText(text);
  }

  public String getRightString() {
    return rightView.getText().toString();
  }
}
