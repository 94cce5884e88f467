// Stand-in for XUI: an EditText checked against app:met_regexp.
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;
import com.xuexiang.xui.R;

public class MaterialEditText extends AppCompatEditText {
  private final String regexp;

  public MaterialEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialEditText);
    regexp = a.getString(R.styleable.MaterialEditText_met_regexp);
    a.recycle();
  }

  /**
   * When the text does not match, no error text appears under the field, unlike XUI, which sets
   * the field's error message.
   */
  public boolean validate() {
    return getText().toString().matches(regexp);
  }
}
