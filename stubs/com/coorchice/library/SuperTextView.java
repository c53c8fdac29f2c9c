// Stand-in for SuperTextView 3.x (com.coorchice.library.SuperTextView): a TextView that paints a
// rounded background of its own (solid colour or start-to-end gradient, stroke) and an optional
// drawable behind the text.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class SuperTextView extends AppCompatTextView {

    private float corner;
    private int solid;
    private float strokeWidth;
    private int strokeColor;
    private boolean shaderEnable;
    private int shaderStartColor;
    private int shaderEndColor;
    private Drawable drawable;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            readAttrs(context, attrs);
        }
    }

    /** Reads the library's stv_* layout attributes by name, so no styleable is needed. */
    private void readAttrs(Context context, AttributeSet attrs) {
        // Attributes are matched by their plain name, so any stv_ attribute not listed below is
        // ignored in this stub, while the library reads more of them through its own styleable and
        // acts on them.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if (name == null || !name.startsWith("stv_")) {
                continue;
            }
            switch (name) {
                case "stv_corner":
                    corner = dimension(context, attrs, i);
                    break;
                case "stv_stroke_width":
                    strokeWidth = dimension(context, attrs, i);
                    break;
                case "stv_solid":
                    solid = color(context, attrs, i);
                    break;
                case "stv_stroke_color":
                    strokeColor = color(context, attrs, i);
                    break;
                case "stv_shaderStartColor":
                    shaderStartColor = color(context, attrs, i);
                    break;
                case "stv_shaderEndColor":
                    shaderEndColor = color(context, attrs, i);
                    break;
                case "stv_shaderEnable":
                    shaderEnable = attrs.getAttributeBooleanValue(i, false);
                    break;
                case "stv_state_drawable":
                    int res = attrs.getAttributeResourceValue(i, 0);
                    if (res != 0) {
                        drawable = ContextCompat.getDrawable(context, res);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private static int color(Context context, AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return ContextCompat.getColor(context, res);
        }
        return attrs.getAttributeUnsignedIntValue(i, 0);
    }

    private static float dimension(Context context, AttributeSet attrs, int i) {
        int res = attrs.getAttributeResourceValue(i, 0);
        if (res != 0) {
            return context.getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(i);
        if (value == null) {
            return 0;
        }
        float dp = 1;
        String number = value.replaceAll("[a-z]+$", "");
        // In this stub "sp" is scaled by screen density instead of the user's font scale, and
        // other units such as pt, in or mm are taken as plain pixels, unlike
        // TypedArray.getDimension, which converts each unit by its own factor; for example
        // "12.0dip" at density 2 loses its unit suffix to "12.0" and gives 24.
        if (value.endsWith("dp") || value.endsWith("dip") || value.endsWith("sp")) {
            dp = context.getResources().getDisplayMetrics().density;
        }
        try {
            return Float.parseFloat(number) * dp;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = strokeWidth / 2f;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        float radius = Math.min(corner, Math.min(rect.width(), rect.height()) / 2f);
        paint.setStyle(Paint.Style.FILL);
        if (shaderEnable) {
            paint.setShader(new LinearGradient(0, 0, 0, getHeight(), shaderStartColor, shaderEndColor,
                    Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setShader(null);
        } else if (solid != 0) {
            paint.setColor(solid);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        if (strokeWidth > 0 && strokeColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        if (drawable != null) {
            // In this stub the drawable is always stretched over the whole view, while the library
            // positions and sizes its state drawable by further attributes that this stub never
            // reads.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        super.onDraw(canvas);
    }

    public SuperTextView setCorner(float corner) {
        this.corner = corner;
        invalidate();
        return this;
    }

    public float getCorner() {
        return corner;
    }

    public SuperTextView setSolid(int color) {
        this.solid = color;
        invalidate();
        return this;
    }

    public int getSolid() {
        return solid;
    }

    public SuperTextView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
        return this;
    }

    public SuperTextView setShaderEnable(boolean shaderEnable) {
        this.shaderEnable = shaderEnable;
        invalidate();
        return this;
    }

    /** Sets the gradient's start colour and turns the gradient on. */
    public SuperTextView setShaderStartColor(int color) {
        this.shaderStartColor = color;
        this.shaderEnable = true;
        invalidate();
        return this;
    }

    /** Sets the gradient's end colour and turns the gradient on. */
    public SuperTextView setShaderEndColor(int color) {
        this.shaderEndColor = color;
        this.shaderEnable = true;
        invalidate();
        return this;
    }

    public SuperTextView setDrawable(int drawableRes) {
        return setDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
    }

    public SuperTextView setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
        return this;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
