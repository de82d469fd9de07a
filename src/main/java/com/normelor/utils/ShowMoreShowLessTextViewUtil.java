/*
 * A TextView that shows a long string either cut to its first 150 characters plus dots and a
 * colored "more" label, or in full with a colored "less" label. mText keeps the full string and
 * mShowingAll records which form is shown. setCompleteText must set mText before any display. Each
 * form installs a click listener that builds the other form, so every tap toggles.
 */
package com.normelor.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.normelor.R;

public class ShowMoreShowLessTextViewUtil extends TextView
{
    /**
     * Text of exactly 150 characters is not cut; 151 or more is.
     */
    private static final int MAX_CHARS = 150;
    private static final String DOTS = "... ";
    private String mText;
    private boolean mShowingAll;

    public ShowMoreShowLessTextViewUtil(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCompleteText(String text) {
        mText = text;
        setLessText();
    }

    /**
     * With isMore true the full form, with its "less" label and listener, is shown whatever the
     * text's length.
     */
    public void setCompleteText(String text, boolean isMore) {
        mText = text;
        if(isMore)
            setAllText();
        else
            setLessText();
    }


    public boolean isShowingAll() {
        return mShowingAll;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }



    private void setLessText() {
        // Text that is empty, null or at most MAX_CHARS long is shown unchanged, with no link
        // appended and no tap handler (a reused row drops the one of its earlier text).
        if (!TextUtils.isEmpty(mText) && mText.length() > MAX_CHARS) {
            mShowingAll = false;
            final SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(mText.substring(0, MAX_CHARS));
            ssb.append(DOTS);
            // The start is taken after the dots, so only the label is colored; for a 200-character
            // text, 150 characters plus 4 dot characters give start 154.
            final int start = ssb.length();
            ssb.append(getContext().getString(R.string.more));
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                    start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(ssb);

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                     setAllText();
                }
            });
        } else {
            mShowingAll = false;
            setText(mText);
            setOnClickListener(null);
            setClickable(false);
        }


    }

    private void setAllText() {
        mShowingAll = true;
        final SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(mText);
        // The label is appended straight after the full text, and the span covers only the label.
        final int start = ssb.length();
        ssb.append(getContext().getString(R.string.less));

        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(ssb);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 setLessText();
            }
        });
    }


}
