// Stand-in for CommonTitleBar: a back button and a centred title or search box.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wuhenzhizao.titlebar.R;

public class CommonTitleBar extends RelativeLayout {
    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final EditText centerSearchEditText;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        boolean search = a.getInt(R.styleable.CommonTitleBar_centerType, 1) == 2;
        String text = a.getString(R.styleable.CommonTitleBar_centerText);
        a.recycle();
        int bar = (int) (48 * getResources().getDisplayMetrics().density);
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFFFFF);
        }
        leftImageButton = new ImageButton(context);
        leftImageButton.setImageResource(android.R.drawable.ic_media_previous);
        // The platform icon is light; tint it dark like the title.
        leftImageButton.setColorFilter(0xFF333333);
        leftImageButton.setBackground(null);
        add(leftImageButton, bar, bar, 0, CENTER_VERTICAL);
        centerTextView = new TextView(context);
        centerTextView.setText(text);
        centerTextView.setTextColor(0xFF333333);
        centerTextView.setTextSize(18);
        centerTextView.setVisibility(search ? View.GONE : View.VISIBLE);
        add(centerTextView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, CENTER_IN_PARENT);
        centerSearchEditText = new EditText(context);
        centerSearchEditText.setSingleLine();
        centerSearchEditText.setTextColor(0xFF333333);
        centerSearchEditText.setTextSize(14);
        centerSearchEditText.setVisibility(search ? View.VISIBLE : View.GONE);
        add(centerSearchEditText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, bar, CENTER_VERTICAL);
    }

    private void add(View view, int width, int height, int sideMargin, int rule) {
        LayoutParams params = new LayoutParams(width, height);
        params.setMargins(sideMargin, 0, sideMargin, 0);
        params.addRule(rule);
        addView(view, params);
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
