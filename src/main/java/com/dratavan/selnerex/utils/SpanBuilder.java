/*
 * Fluent wrapper that grows a SpannableStringBuilder piece by piece, skipping null or empty
 * inputs. getText returns that same builder, not a copy.
 */
package com.dratavan.selnerex.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.dratavan.selnerex.common.widget.GlideImageSpan;

public class SpanBuilder {

    private SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpanBuilder append(CharSequence text){
        if (TextUtils.isEmpty(text)){
            return this;
        }
        builder.append(text);
        return this;
    }

    public SpanBuilder appendSpan(CharSequence text, Object span){
        if (TextUtils.isEmpty(text)){
            return this;
        }
        // The span covers exactly the text just appended: after "ab", appending "cd" gives a span
        // from 2 to 4. INCLUSIVE_EXCLUSIVE keeps later appends outside the span.
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span,start,builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanBuilder appendWidget(TextView textView,String source, int width, int height){
        if (TextUtils.isEmpty(source)){
            return this;
        }
        int start = builder.length();
        // A one-character placeholder carries the image span, which starts out with a transparent
        // drawable.
        builder.append("-");
        GlideImageSpan span = new GlideImageSpan(new ColorDrawable(Color.TRANSPARENT),textView,source,width,height);
        builder.setSpan(span,start,builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder getText(){
        return builder;
    }

}
