// Stand-in for CommonTitleBar: a back button and a centred title or search box.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.*;
import com.wuhenzhizao.titlebar.R;

public class CommonTitleBar extends LinearLayout {
  private final ImageButton leftImageButton;
  private final TextView centerTextView;
  private final EditText centerSearchEditText;

  public CommonTitleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The bar reads only centerType and centerText from its attributes; the library's other
    // attributes, such as leftType and the right-side settings, are ignored here, and the left
    // view is always an ImageButton.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
    boolean search = a.getInt(R.styleable.CommonTitleBar_centerType, 1) == 2;
    int bar = (int) (48 * getResources().getDisplayMetrics().density);
    setBackgroundColor(Color.WHITE);
    // As wide as the back button, so the centre view is centred.
    setPadding(0, 0, bar, 0);
    leftImageButton = new ImageButton(context);
    leftImageButton.setImageResource(android.R.drawable.ic_media_previous);
    // The platform icon is light; tint it dark.
    leftImageButton.setColorFilter(Color.DKGRAY);
    leftImageButton.setBackground(null);
    addView(leftImageButton, bar, bar);
    centerTextView = new TextView(context);
    centerTextView.setText(a.getString(R.styleable.CommonTitleBar_centerText));
    a.recycle();
    centerTextView.setGravity(Gravity.CENTER);
    centerTextView.setTextSize(18);
    centerSearchEditText = new EditText(context);
    centerSearchEditText.setSingleLine();
    centerSearchEditText.setTextSize(14);
    addView(search ? centerSearchEditText : centerTextView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
  }

  public ImageButton getLeftImageButton() {
    return leftImageButton;
  }

  public TextView getCenterTextView() {
    return centerTextView;
  }

  public EditText getCenterSearchEditText() {
    return centerSearchEditText;
  }
}
