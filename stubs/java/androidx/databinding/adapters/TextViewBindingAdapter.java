// Stand-in for androidx.databinding:databinding-adapters' TextViewBindingAdapter (not served).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        // Text with the same characters but other spans is skipped here, while the library
        // compares Spanned text with equals.
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
