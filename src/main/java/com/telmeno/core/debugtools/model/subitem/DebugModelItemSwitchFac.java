/*
 * Builds a Switch row whose title, starting state and enabled flag come from the setting; each
 * flip is passed to onChangeValue.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

public class DebugModelItemSwitchFac {

    public DebugModelItem createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    /** An on/off setting; each flip is handed to the setting. */
    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            void onChangeValue(Context context, boolean isChecked);

            boolean canClick();
        }

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Switch view = new Switch(context);
            view.setText(setting.showTitle());
            view.setChecked(setting.defaultValue());
            // When canClick is false the user can't flip the switch, but an update call can still
            // change its state.
            view.setEnabled(setting.canClick());
            view.setOnCheckedChangeListener((buttonView, isChecked) -> setting.onChangeValue(context, isChecked));
            // The change listener is already attached, so an update that changes the state also
            // calls onChangeValue with the new value.
            setUpdateListener(() -> view.setChecked(setting.defaultValue()));
            return view;
        }
    }
}
