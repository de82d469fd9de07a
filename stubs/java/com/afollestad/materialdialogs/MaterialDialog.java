// Stand-in for material-dialogs' MaterialDialog: a working dialog built on android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ProgressBar;

public class MaterialDialog extends AlertDialog {

    private MaterialDialog(final Builder b) {
        super(b.context);
        setTitle(b.title);
        if (b.content != null) {
            setMessage(b.content);
        }
        if (b.progress) {
            // A default ProgressBar is an indeterminate spinner, so a determinate max shows no
            // filling bar here, unlike the library's horizontal bar.
            ProgressBar bar = new ProgressBar(b.context);
            bar.setIndeterminate(b.indeterminate);
            if (!b.indeterminate) {
                bar.setMax(b.max);
            }
            setView(bar);
        }
        // As in the library, a button press calls the callbacks and then closes the dialog.
        if (b.positiveText != null) {
            setButton(BUTTON_POSITIVE, b.positiveText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (b.callback != null) {
                        b.callback.onPositive(MaterialDialog.this);
                    }
                    if (b.onPositive != null) {
                        b.onPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                    }
                }
            });
        }
        if (b.negativeText != null) {
            setButton(BUTTON_NEGATIVE, b.negativeText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (b.onNegative != null) {
                        b.onNegative.onClick(MaterialDialog.this, DialogAction.NEGATIVE);
                    }
                }
            });
        }
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public abstract static class ButtonCallback {
        public void onPositive(MaterialDialog dialog) {
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private boolean progress, indeterminate;
        private int max;
        private ButtonCallback callback;
        private SingleButtonCallback onPositive, onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.max = max;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
