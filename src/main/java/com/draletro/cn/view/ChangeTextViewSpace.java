/*
 * Shows text with a non-breaking space between each pair of neighbouring characters, except where
 * both are ASCII letters, and narrows every inserted space with a horizontal scale that follows
 * `spacing`. Both `setText` and `setSpacing` store their input and call `applySpacing`, which
 * rebuilds the shown text from the stored original. `getText` returns that original, so callers
 * never see the inserted spaces.
 */
package com.draletro.cn.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class ChangeTextViewSpace extends TextView {

    /**
     * Used as the horizontal scale of each inserted space through `(spacing + 1) / 10`, and read
     * on each rebuild.
     */
    private float spacing = Spacing.NORMAL;
    /**
     * The text exactly as last passed to `setText`. It is the source for every rebuild, so
     * changing the spacing never compounds earlier inserted spaces.
     */
    private CharSequence originalText;


    public class Spacing {
        public static final float NORMAL = 0f;
    }

    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public float getSpacing() {
        return this.spacing;
    }

    /**
     * Takes effect at once by rebuilding from the stored text. Before any text is set, the rebuild
     * returns without changing anything.
     */
    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        originalText = text;

        applySpacing();
    }


    @Override
    public CharSequence getText() {
        return originalText;
    }

    private void applySpacing() {
        // With no text stored, the view keeps whatever it last showed.
        if (this.originalText == null) return;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                if(!isEnglish(originalText.charAt(i) + "")|| !isEnglish(originalText.charAt(i+1)+"")){
                    builder.append("\u00A0");//这个是HTML中的空格字符
                }
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        int length = builder.toString().length();
        if(length>1){
            // Starts at 1 because a space is only ever appended after a character, so index 0 can
            // never hold an inserted space.
            for (int i = 1; i < builder.toString().length(); i++) {
                if (builder.charAt(i) != '\u00A0') continue;
                // The scale factor is (spacing + 1) / 10, so the default spacing of 0 draws each
                // inserted space at 0.1 width, and spacing 9 draws it at full width.
                finalText.setSpan(new ScaleXSpan((this.spacing + 1) / 10), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Calls the superclass directly, because the overridden `setText` would overwrite
        // `originalText` with the spaced text and rebuild again.
        super.setText(finalText, BufferType.SPANNABLE);
    }

    /**
     * 正则匹配 是否是英文单词，包括大写字母和小写字母
     * @param str
     * @return
     */
    public static boolean isEnglish(String str) {
        String regEx = "^[a-zA-Z]*";
        return str.matches(regEx);//match()是全部匹配,测试字符是否从头到尾都符合要求。
    }

}
