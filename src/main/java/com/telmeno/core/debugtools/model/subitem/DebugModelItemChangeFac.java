/*
 * Builds rows that pick one value from a list. The row shows a title and the current choice, and a
 * tap opens a dialog that lists the choices by name.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class DebugModelItemChangeFac {

    public <T> DebugModelItem createChangeItem(DebugModelItemChange.ISettingChange<T> setting) {
        return new DebugModelItemChange<>(setting);
    }

    /** A choice among listed values, picked in a dialog. */
    public static class DebugModelItemChange<T> extends DebugModelItem {

        /**
         * defaultChange gives the text for the current choice, and defaultValue gives the list of
         * choices.
         */
        public interface ISettingChange<T> {
            String changePageTitle();

            String defaultChange();

            List<ExpandItem<T>> defaultValue();

            void onChangeValue(Context context, ExpandItem<T> data);

            String showTitle();
        }

        private final ISettingChange<T> setting;

        DebugModelItemChange(ISettingChange<T> setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            TextView title = new TextView(context);
            TextView value = new TextView(context);
            title.setText(setting.showTitle());
            value.setText(setting.defaultChange());
            // An update call reloads the shown choice text from the setting.
            setUpdateListener(() -> value.setText(setting.defaultChange()));
            View row = row(context, title, value);
            row.setOnClickListener(v -> {
                // The choices are fetched again on each tap, so the list may change between taps.
                List<ExpandItem<T>> choices = setting.defaultValue();
                String[] names = new String[choices.size()];
                for (int i = 0; i < names.length; i++) {
                    // Names keep the order of the choices, so the dialog's index maps straight
                    // back into the list.
                    names[i] = choices.get(i).showTitle();
                }
                new AlertDialog.Builder(context)
                        .setTitle(setting.changePageTitle())
                        .setItems(names, (dialog, which) -> {
                            setting.onChangeValue(context, choices.get(which));
                            // The shown text is read again from the setting, not taken from the
                            // picked item, so the setting decides what appears after applying the
                            // choice.
                            value.setText(setting.defaultChange());
                        })
                        .show();
            });
            return row;
        }
    }
}
