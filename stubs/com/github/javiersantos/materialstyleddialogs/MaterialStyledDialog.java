/*
 * Stand-in for MaterialStyledDialog (not served), with only the members the app calls: its
 * Builder hands each call on to material-dialogs' MaterialDialog.Builder, and show() shows that
 * dialog. The icon is shown still: MaterialDialog has no icon animation.
 */
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class MaterialStyledDialog {
    public static class Builder {
        private final MaterialDialog.Builder builder;

        public Builder(Context context) {
            builder = new MaterialDialog.Builder(context);
        }

        public Builder setTitle(CharSequence title) {
            builder.title(title);
            return this;
        }

        public Builder setDescription(CharSequence description) {
            builder.content(description);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.cancelable(cancelable);
            return this;
        }

        public Builder setIcon(int iconRes) {
            builder.iconRes(iconRes);
            return this;
        }

        /**
         * The flag is ignored here; the library's MaterialStyledDialog animates its header icon
         * when it is true.
         */
        public Builder withIconAnimation(boolean withAnimation) {
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            builder.positiveText(text);
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            builder.negativeText(text);
            return this;
        }

        public Builder setNeutralText(CharSequence text) {
            builder.neutralText(text);
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            builder.onPositive(callback);
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            builder.onNegative(callback);
            return this;
        }

        public Builder onNeutral(MaterialDialog.SingleButtonCallback callback) {
            builder.onNeutral(callback);
            return this;
        }

        /**
         * Returns material-dialogs' MaterialDialog; the library's show() returns a
         * MaterialStyledDialog.
         */
        public MaterialDialog show() {
            return builder.show();
        }
    }
}
