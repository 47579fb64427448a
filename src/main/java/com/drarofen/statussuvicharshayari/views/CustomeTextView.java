/*
 * A text view that reads the android:textStyle value from its XML attributes and applies a font
 * loaded from the app's assets. The constructor reads the style, then selectTypeface picks the
 * matching style flag.
 */
package com.drarofen.statussuvicharshayari.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomeTextView extends AppCompatTextView {

    /**
     * Namespace for reading framework attributes straight from the raw AttributeSet.
     */
    public static final String ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android";

    public CustomeTextView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        // If the layout gives no textStyle, the style is Typeface.NORMAL; a value like
        // "bold|italic" arrives as BOLD_ITALIC.
        int textStyle = attrs.getAttributeIntValue(ANDROID_SCHEMA, "textStyle", Typeface.NORMAL);
        selectTypeface(mContext, textStyle);
    }

    private void selectTypeface(Context context, int textStyle) {
        // Every case loads the same asset file; only the style flag differs, and setTypeface fakes
        // bold or italic if the font lacks it.
        switch (textStyle) {
            case Typeface.BOLD: // bold
                this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Bold.ttf"), Typeface.BOLD);
                break;
            case Typeface.ITALIC: // italic
                this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Bold.ttf"), Typeface.ITALIC);
                break;
            case Typeface.BOLD_ITALIC: // bold italic
                this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Bold.ttf"), Typeface.BOLD_ITALIC);
                break;
            // Any value not matched above, such as NORMAL, lands here.
            default:
                this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Bold.ttf"), Typeface.NORMAL);
                break;
        }
    }

}
