// Stand-in for LabelsView (com.donkingliang.labels.LabelsView): labels laid out in rows that wrap,
// each a TextView that can be clicked and selected (single selection unless the layout's
// selectType attribute says NONE or MULTI), with the layout's labelBackground and labelTextColor.
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {
    public enum SelectType {
        NONE, SINGLE, MULTI
    }

    private final List<String> labels = new ArrayList<>();
    private final List<Integer> selected = new ArrayList<>();
    private SelectType selectType = SelectType.SINGLE;
    private int spacing;
    private int labelBackground;
    private int labelTextColor;
    private OnLabelClickListener clickListener;
    private OnLabelSelectChangeListener selectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This single 8dp value serves as the gap between labels, the gap between rows and the
        // labels' own padding, whatever the layout sets, while the library reads its own
        // attributes for the label and row margins and for the text padding.
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("selectType".equals(attrs.getAttributeName(i))) {
                    // the library's values: NONE 1, SINGLE 2, SINGLE_IRREVOCABLY 3, MULTI 4
                    int v = attrs.getAttributeIntValue(i, 2);
                    // A value of 3 falls through to SINGLE here, so a selected label can be
                    // cleared by clicking it again, which the library's SINGLE_IRREVOCABLY mode
                    // does not allow.
                    selectType = v == 4 ? SelectType.MULTI : v == 1 ? SelectType.NONE : SelectType.SINGLE;
                } else if ("labelBackground".equals(attrs.getAttributeName(i))) {
                    labelBackground = attrs.getAttributeResourceValue(i, 0);
                } else if ("labelTextColor".equals(attrs.getAttributeName(i))) {
                    labelTextColor = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
        clearAllSelect();
    }

    public void setLabels(List<String> list) {
        labels.clear();
        selected.clear();
        removeAllViews();
        if (list != null) {
            labels.addAll(list);
        }
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView label = new TextView(getContext());
            // the layout's labelBackground and labelTextColor, whose selected states show the selected label
            if (labelBackground != 0) {
                label.setBackgroundResource(labelBackground);
            }
            if (labelTextColor != 0) {
                label.setTextColor(getContext().getColorStateList(labelTextColor));
            }
            int pad = spacing;
            label.setPadding(pad, pad / 2, pad, pad / 2);
            label.setText(labels.get(i));
            label.setOnClickListener(v -> onLabelClicked((TextView) v, position));
            addView(label);
        }
    }

    public List<String> getLabels() {
        return labels;
    }

    private void onLabelClicked(TextView label, int position) {
        if (selectType != SelectType.NONE) {
            boolean isSelect = !selected.contains(position);
            if (selectType == SelectType.SINGLE && isSelect) {
                clearAllSelect();
            }
            setSelect(position, isSelect);
        }
        if (clickListener != null) {
            clickListener.onLabelClick(label, labels.get(position), position);
        }
    }

    private void setSelect(int position, boolean isSelect) {
        View label = getChildAt(position);
        if (label == null || selected.contains(position) == isSelect) {
            return;
        }
        if (isSelect) {
            selected.add(position);
        } else {
            selected.remove(Integer.valueOf(position));
        }
        label.setSelected(isSelect);
        if (selectChangeListener != null) {
            selectChangeListener.onLabelSelectChange(label, labels.get(position), isSelect, position);
        }
    }

    public void setSelects(int... positions) {
        if (selectType == SelectType.NONE) {
            return;
        }
        if (selectType == SelectType.SINGLE) {
            // the others are cleared and the one asked for selected; one already selected stays as is
            for (Integer p : new ArrayList<>(selected)) {
                if (positions.length == 0 || p != positions[0]) {
                    setSelect(p, false);
                }
            }
            if (positions.length > 0) {
                setSelect(positions[0], true);
            }
            return;
        }
        for (int p : positions) {
            setSelect(p, true);
        }
    }

    public void clearAllSelect() {
        for (Integer p : new ArrayList<>(selected)) {
            setSelect(p, false);
        }
    }

    public List<Integer> getSelectLabels() {
        return new ArrayList<>(selected);
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        clickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (!unbounded && x > 0 && x + w > maxWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + spacing;
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(View label, String labelText, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(View label, String labelText, boolean isSelect, int position);
    }
}
