/*
 * Builds rows for text settings: a title, the current value, and a button that opens an edit
 * dialog filled with that value. On OK, the setting's onChangeValue decides. Only a true result
 * updates the row, so a refused value leaves the previous one shown. Two partial settings are
 * provided: one that reuses the title as the dialog title and button label, and one whose four
 * texts are fixed when it is made.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DebugModelItemEditFac {

    public DebugModelItem createEditItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * Static, unlike createEditItem, so it needs no factory instance; it accepts only the
     * fixed-text setting.
     */
    public static DebugModelItem createJumpItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /** A value edited in a dialog; the setting accepts or refuses the new value. */
    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {
            String showTitle();

            String defaultValue();

            String editDialogTitleShow();

            String rightButtonShow();

            /**
             * Returns whether the new value is accepted; false leaves the row and its stored value
             * unchanged.
             */
            boolean onChangeValue(Context context, String value);
        }

        /**
         * Implementers supply showTitle, defaultValue and onChangeValue; the dialog title and
         * button label then both repeat showTitle.
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                return showTitle();
            }
        }

        /** An edit setting whose texts are fixed when it is made. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String showTitle;
            private final String editDialogTitle;
            private final String rightButton;

            /**
             * Only onChangeValue is left to subclasses. defaultValue never changes after this, so
             * an update call always resets the row to this text.
             */
            public JumpTestISettingEdit(String defaultValue, String showTitle, String editDialogTitle, String rightButton) {
                this.defaultValue = defaultValue;
                this.showTitle = showTitle;
                this.editDialogTitle = editDialogTitle;
                this.rightButton = rightButton;
            }

            @Override
            public String showTitle() {
                return showTitle;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String editDialogTitleShow() {
                return editDialogTitle;
            }

            @Override
            public String rightButtonShow() {
                return rightButton;
            }
        }

        private final ISettingEdit setting;
        /**
         * The last accepted value. It is kept on the item, so a rebuilt view shows the latest
         * accepted text rather than the setting's default.
         */
        private String shownValue;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
            // Read once here; later changes in the setting appear only when the update listener
            // runs.
            this.shownValue = setting.defaultValue();
        }

        @Override
        public View createView(Context context) {
            TextView title = new TextView(context);
            TextView value = new TextView(context);
            title.setText(setting.showTitle());
            value.setText(shownValue);
            // An update replaces any accepted edit with the setting's current value.
            setUpdateListener(() -> {
                shownValue = setting.defaultValue();
                value.setText(shownValue);
            });
            LinearLayout row = row(context, title, value);
            Button button = new Button(context);
            button.setText(setting.rightButtonShow());
            button.setOnClickListener(v -> {
                EditText input = new EditText(context);
                // The dialog is filled with the shown value, not a new read from the setting.
                input.setText(shownValue);
                new AlertDialog.Builder(context)
                        .setTitle(setting.editDialogTitleShow())
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            String text = input.getText().toString();
                            // For example, typing 42 when the setting returns false keeps the old
                            // text and shownValue; returning true shows 42 and stores it.
                            if (setting.onChangeValue(context, text)) {
                                shownValue = text;
                                value.setText(text);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            });
            // The button goes below the value, because the row is vertical.
            row.addView(button);
            return row;
        }
    }
}
