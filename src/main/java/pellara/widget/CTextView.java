/*
 * Adds nothing to the AppCompat text view; only the context constructor exists.
 */
package pellara.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class CTextView extends AppCompatTextView {
    public CTextView(Context context) {
        super(context);
    }
}
