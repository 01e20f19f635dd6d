// Stand-in for the UIWidget library's com.aries.ui.widget.alert.UIAlertDialog (called members only).
package com.aries.ui.widget.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An iOS-style alert: title, message, a divider line, then the buttons side by side
 * (negative left, positive right) split by a vertical divider. Built in code as a vertical
 * LinearLayout of TextViews and Buttons.
 */
public class UIAlertDialog extends Dialog {

    UIAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class DividerIOSBuilder {
        private static final int DIVIDER_COLOR = Color.parseColor("#DCDCDC");

        private final Context context;
        private int backgroundColor = Color.WHITE;
        private CharSequence title, message;
        private int titleColor = Color.BLACK, messageColor = Color.BLACK;
        private float titleSize = 18f, messageSize = 14f;
        private CharSequence negativeText, positiveText;
        private DialogInterface.OnClickListener negativeListener, positiveListener;
        private int negativeColor = Color.parseColor("#007AFF"), positiveColor = Color.parseColor("#007AFF");
        private boolean cancelable = true;
        private Boolean canceledOnTouchOutside;

        public DividerIOSBuilder(Context context) { this.context = context; }

        public DividerIOSBuilder setBackgroundColor(int color) { backgroundColor = color; return this; }

        public DividerIOSBuilder setTitle(CharSequence text) { title = text; return this; }

        public DividerIOSBuilder setTitleTextSize(float sp) { titleSize = sp; return this; }

        public DividerIOSBuilder setMessage(CharSequence text) { message = text; return this; }

        public DividerIOSBuilder setMessageTextColor(int color) { messageColor = color; return this; }

        public DividerIOSBuilder setMessageTextSize(float sp) { messageSize = sp; return this; }

        public DividerIOSBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text; negativeListener = listener; return this;
        }

        public DividerIOSBuilder setNegativeButtonTextColor(int color) { negativeColor = color; return this; }

        public DividerIOSBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text; positiveListener = listener; return this;
        }

        public DividerIOSBuilder setPositiveButtonTextColor(int color) { positiveColor = color; return this; }

        public DividerIOSBuilder setCancelable(boolean flag) { cancelable = flag; return this; }

        public DividerIOSBuilder setCanceledOnTouchOutside(boolean flag) { canceledOnTouchOutside = flag; return this; }

        public UIAlertDialog create() {
            final UIAlertDialog dialog = new UIAlertDialog(context);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(backgroundColor);
            bg.setCornerRadius(12 * density);
            root.setBackground(bg);
            root.setMinimumWidth((int) (270 * density));

            if (title != null) {
                TextView t = text(title, titleColor, titleSize);
                t.setTypeface(Typeface.DEFAULT_BOLD);
                t.setPadding(pad, pad, pad, message == null ? pad : pad / 4);
                root.addView(t, matchWrap());
            }
            if (message != null) {
                TextView m = text(message, messageColor, messageSize);
                m.setPadding(pad, title == null ? pad : pad / 4, pad, pad);
                root.addView(m, matchWrap());
            }

            if (negativeText != null || positiveText != null) {
                root.addView(divider(), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                if (negativeText != null) {
                    row.addView(button(dialog, negativeText, negativeColor, negativeListener,
                            DialogInterface.BUTTON_NEGATIVE), weighted());
                }
                if (negativeText != null && positiveText != null) {
                    row.addView(divider(), new LinearLayout.LayoutParams(
                            Math.max(1, (int) density), ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (positiveText != null) {
                    row.addView(button(dialog, positiveText, positiveColor, positiveListener,
                            DialogInterface.BUTTON_POSITIVE), weighted());
                }
                root.addView(row, matchWrap());
            }

            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(cancelable);
            if (canceledOnTouchOutside != null) dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }

        private TextView text(CharSequence s, int color, float sp) {
            TextView t = new TextView(context);
            t.setText(s);
            t.setTextColor(color);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            t.setGravity(Gravity.CENTER);
            return t;
        }

        private Button button(final UIAlertDialog dialog, CharSequence s, int color,
                              final DialogInterface.OnClickListener listener, final int which) {
            Button b = new Button(context);
            b.setText(s);
            b.setTextColor(color);
            b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            b.setAllCaps(false);
            b.setBackgroundColor(Color.TRANSPARENT);
            b.setGravity(Gravity.CENTER);
            b.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (listener != null) listener.onClick(dialog, which);
                    dialog.dismiss();
                }
            });
            return b;
        }

        private View divider() {
            View v = new View(context);
            v.setBackgroundColor(DIVIDER_COLOR);
            return v;
        }

        private static LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private static LinearLayout.LayoutParams weighted() {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        }
    }
}
