/*
 * Builds button rows for debug models. A MISettingButton supplies the label and the tap action,
 * and DebugModelItemButton turns it into a plain Button.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class DebugModelItemButtonFac {

    public DebugModelItem createButtonItem(MISettingButton setting) {
        return new DebugModelItemButton(setting);
    }

    /**
     * Subclass this to define what a tap does; onClick receives the context the button was created
     * with.
     */
    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }

    public static class DebugModelItemButton extends DebugModelItem {
        private final MISettingButton setting;

        DebugModelItemButton(MISettingButton setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Button button = new Button(context);
            button.setText(setting.getTitle());
            // No update listener is set, so calling this item's update listener does nothing.
            button.setOnClickListener(v -> setting.onClick(context));
            return button;
        }
    }
}
