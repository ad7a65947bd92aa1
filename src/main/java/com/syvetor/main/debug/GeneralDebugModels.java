/*
 * Builds the general section of the debug panel: three buttons and five switches, appended in a
 * fixed order. One button posts device info and restarts the process on success, one clears the
 * primary SpStore, and one sends a plain request and toasts a field of the reply. Every switch
 * follows the same pattern: defaultValue reads a decoded PropertyStore key with a decoded fallback
 * to set its initial state, and onChangeValue writes a value back under a decoded key, so the
 * switch shows whatever was last stored. Each call returns a new model with new items.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.base.utils.ToastUtils2;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SpStore;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import unnamed.ApiRequester;
import unnamed.NetRequestSender2;

public class GeneralDebugModels {
    public static DebugModel createGeneralDebugModel() {
        DebugModelItem btnToast = new DebugModelItemButtonFac().createButtonItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

            @Override
            public void onClick(Context context) {
                try {
                    // This toast appears before the request is sent; the request completes later
                    // through one of the two callbacks.
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // restart the process once the request has succeeded
                    NetRequestSender2.getInstance().postDeviceInfo(jsonObject -> {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The restart happens only in the success callback; a failed request shows
                        // a toast and leaves the process running.
                        ProcessPhoenix.triggerRebirth(context);
                    }, volleyError -> ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        DebugModelItem removeUserInfo = new DebugModelItemButtonFac().createButtonItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {

            @Override
            public void onClick(Context context) {
                try {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The store is taken from the application context, and the second toast shows
                    // only if clear2 returns without throwing.
                    SpStore.getPrimary(SystemHelper.getApplication()).clear2();
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        DebugModelItem logoutSwitch = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                // The stored text is parsed with Boolean.parseBoolean, so only a case-insensitive
                // "true" turns the switch on; null or any other text, for example "yes", reads as
                // off.
                String chengeAccountState=PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean enable=Boolean.parseBoolean(chengeAccountState);
                return enable;
            }

            @Override
            public void onChangeValue(Context context, boolean isChecked) {
                // Boolean.toString writes "true" or "false", which parseBoolean in defaultValue
                // reads back as the same state.
                PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), Boolean.toString(isChecked));
            }

            @Override
            public boolean canClick() {
                // Every switch in this section returns true here, so none of them is ever locked.
                return true;
            }
        });
        DebugModelItem testCanChangeAccount = new DebugModelItemButtonFac().createButtonItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                try {
                    ApiRequester.getInstance().sendPlainRequest(result -> {
                        // Only one field of the reply is shown; the error path instead toasts the
                        // error's message.
                        String desc = result.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ToastUtils2.show(SystemHelper.getApplication(), desc);
                    }, error -> ToastUtils2.show(SystemHelper.getApplication(), error.getMessage()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        DebugModelItem NewUserCangeAccountSwitch = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                String oldUserChengeAccountState=PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));

                // TextUtils.equals returns false for a null read instead of throwing, so the
                // switch shows on only when the stored text exactly matches the decoded value.
                return TextUtils.equals(oldUserChengeAccountState, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean isChecked) {
                // The checked and unchecked branches each write their own decoded value, and
                // defaultValue later compares the stored value against a decoded value to decide
                // whether the switch shows as on.
                if(isChecked){
                    PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else {
                    PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });


        DebugModelItem FakeChangeAccount =  new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                String oldUserChengeAccountState=PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Same exact-match rule as the switch above: any stored value other than the
                // decoded one reads as off.
                return TextUtils.equals(oldUserChengeAccountState, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean isChecked) {
                // A toggle persists immediately through PropertyStore, with no restart or
                // confirmation.
                if(isChecked){
                    PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else {
                    PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

                }
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });

        DebugModelItem CardCodeWithdrawalSwitch =  new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                String cardCodeWithdrawalStatus=PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The initial state is on only when the stored status equals the decoded value
                // exactly.
                return TextUtils.equals(cardCodeWithdrawalStatus, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean isChecked) {
                // Either branch overwrites the previous status under the key, so the last toggle
                // wins.
                if (isChecked){
                    PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else {
                    PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public boolean canClick() {
                return true;
            }
        });


        DebugModelItem UserIncomeTypeSwitch =  new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean defaultValue() {
                String userIncomeType=PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Any other stored value, including the fallback when the key is absent, shows the
                // switch off unless it equals the decoded value.
                return TextUtils.equals(userIncomeType, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onChangeValue(Context context, boolean isChecked) {
                // As with the other string-valued switches, each branch writes one fixed decoded
                // value, not the boolean itself.
                if (isChecked){
                    PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }else {
                    PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public boolean canClick() {
                return true;
            }
        });

        // The append order here fixes the panel order: the three buttons and five switches are
        // interleaved exactly as listed.
        return DebugModel.newDebugModel(SystemHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(btnToast)
                .appendItem(removeUserInfo)
                .appendItem(logoutSwitch)
                .appendItem(testCanChangeAccount)
                .appendItem(NewUserCangeAccountSwitch)
                .appendItem(FakeChangeAccount)
                .appendItem(CardCodeWithdrawalSwitch)
                .appendItem(UserIncomeTypeSwitch);
    }
}
