/*
 * Builds read-only rows that show a title and a value. A tap copies the value to the system
 * clipboard, labeled with the title, and shows it in a toast.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class DebugModelItemCopyFac {

    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    /** A read-only value; tapping it copies the value to the clipboard. */
    public static class DebugModelItemCopy extends DebugModelItem {

        public interface ISettingCopy {
            String defaultValue();

            String showTitle();
        }

        private final ISettingCopy setting;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            TextView title = new TextView(context);
            TextView value = new TextView(context);
            title.setText(setting.showTitle());
            value.setText(setting.defaultValue());
            // An update call reloads the value from the setting.
            setUpdateListener(() -> value.setText(setting.defaultValue()));
            View row = row(context, title, value);
            row.setOnClickListener(v -> {
                // The value is read again at tap time, so the copied text can differ from what the
                // row showed.
                String text = setting.defaultValue();
                // Uses the context the view was built with to reach the clipboard service.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), text));
                // The toast shows the copied text itself as confirmation.
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            });
            return row;
        }
    }
}
