/*
 * Builds a debug menu model of six entries that let a tester view and override device and app
 * identifiers while the app runs. Two jump entries start from the device's unique id and pass the
 * chosen value to LogFileWriter.writeLine, which records it under the current product id in a file
 * on external storage. Four edit entries each supply a title, a dialog title, a button label and a
 * current value, and check input in onChangeValue, whose boolean result reports whether the edit
 * was accepted. Accepted client and internal versions go to ExternalPropsStore, a new user id goes
 * into AdConfig's params, and the product-id entry only converts and reports its input.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.DeviceInfo;
import unnamed.Logger;

public class DebugMenuBuilder {
    /**
     * Creates every item eagerly on each call; the onChangeValue and value callbacks run later,
     * when the menu asks for them, not during this method.
     */
    public static DebugModel buildDebugModel(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Fetched once per build and shared by both jump entries, so a value changed through their
        // callbacks is not reflected here until the menu is built again.
        String uniqueId = DeviceInfo.getUniqueId(AdConfig.getApplication());
        // First jump entry: uniqueId and three decoded strings configure it, and only
        // onChangeValue is overridden.
        DebugModelItem debugModelItemSetAndroidId = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(uniqueId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String obj) {
                long startTime = System.currentTimeMillis();
                // Input equal to a fixed decoded string is replaced by this context's Android ID;
                // any other input, including empty, is passed through unchanged, and writeLine
                // ignores empty data and does nothing outside debug builds.
                LogFileWriter.writeLine(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(obj)?DeviceInfo.getAndroidId(context):obj);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725454L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Returns true even when writeLine skipped the write, for example in a non-debug
                // build or for empty input.
                return true;
            }
        });

        // Second jump entry, built like the first but with its own decoded strings and a different
        // rule for empty input.
        DebugModelItem debugModelItemSetIMEI = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(uniqueId, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String obj) {
                long startTime = System.currentTimeMillis();
                String androidId;
                // The same kind of fixed-string check as the first entry: a match writes this
                // context's Android ID instead of the input.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(obj)) {
                    androidId = DeviceInfo.getAndroidId(context);
                } else {
                    // Empty input becomes a decoded prefix followed by the current time in
                    // milliseconds, so writeLine never receives empty data on this branch and two
                    // such values differ whenever they are made in different milliseconds.
                    if (TextUtils.isEmpty(obj)) {
                        obj = StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis();
                    }
                    androidId = obj;
                }
                // Stored under the current product id, replacing any line that product already had
                // in the file.
                LogFileWriter.writeLine(androidId);
                ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725454L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });

        // Client-version edit entry: it shows AdConfig's current client version and accepts only
        // strings that Integer.parseInt can read.
        DebugModelItem debugModelItemSetClientVersion = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // Read each time the menu asks for the value, not when the item is built.
                String value = AdConfig.getClientVersion();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String editDialogTitleShow() {
                long startTime = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String rightButtonShow() {
                long startTime = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public boolean onChangeValue(Context context, String obj) {
                long startTime = System.currentTimeMillis();
                try {
                    // Parses only to validate; the result is discarded and the original string is
                    // stored. Null, empty or non-integer input throws NumberFormatException and is
                    // rejected by the catch, e.g. "12" passes while "1.2" and "" return false.
                    Integer.parseInt(obj);
                    if (TextUtils.isEmpty(obj)) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064725455L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                    // Input equal to a fixed decoded string is stored as an empty value instead of
                    // as typed.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(obj)) {
                        obj = "";
                    }
                    // Persisted through the ExternalPropsStore singleton under a decoded key; the
                    // internal-version entry below writes through the same store.
                    ExternalPropsStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064725455L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064725455L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
        });

        // Product-id entry: it shows the current product id after AdConfig.convertProductId and,
        // on change, only reports the converted input without storing it.
        DebugModelItem debugModelItemSetScene = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // The value shown is the converted form of AdConfig.getProductId(), so it matches
                // what onChangeValue reports for the same input.
                String value = AdConfig.convertProductId(AdConfig.getProductId());
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return value;
            }

            @Override
            public String editDialogTitleShow() {
                long startTime = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String rightButtonShow() {
                long startTime = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public boolean onChangeValue(Context context, String obj) {
                long startTime = System.currentTimeMillis();
                try {
                    // If convertProductId throws NumberFormatException, the catch shows a decoded
                    // toast and returns false; otherwise the converted value is shown in a toast
                    // and logged next to the raw input.
                    String converted = AdConfig.convertProductId(obj);
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}) + converted);
                    Logger.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + obj + StringDecoder.decode(new byte[]{}, new byte[]{}) + converted);
                } catch (NumberFormatException e) {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064725455L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        });

        // User-id entry: it reads and writes the user id held in AdConfig's params.
        DebugModelItem debugModelItemSetUserId = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String editDialogTitleShow() {
                long startTime = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String rightButtonShow() {
                long startTime = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public boolean onChangeValue(Context context, String obj) {
                long startTime = System.currentTimeMillis();
                // Empty or null input is refused with a toast, and the current user id stays as it
                // was.
                if (TextUtils.isEmpty(obj)) {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064725455L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
                // Unlike the other edit entries, a successful change shows no toast.
                AdConfig.getParams().setUserId(obj);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                String userId = AdConfig.getParams().getUserId();
                // When no user id is set, the application's Android ID is shown as the default; it
                // is only returned for display, not written back to the params.
                if (TextUtils.isEmpty(userId)) {
                    userId = DeviceInfo.getAndroidId(AdConfig.getApplication());
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064725455L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return userId;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return userId;
            }
        });

        // Internal-version entry: it shows the app version code from the scene ad service and
        // stores numeric overrides in ExternalPropsStore.
        DebugModelItem debugModelItemSetInternalVersion = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String showTitle() {
                long startTime = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String defaultValue() {
                long startTime = System.currentTimeMillis();
                // Concatenating with an empty string turns whatever getAppVersionCode returns into
                // a String for display.
                String valueOf = "" + ServiceManager.getService(IModuleSceneAdService.class).getAppVersionCode();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return valueOf;
            }

            @Override
            public String editDialogTitleShow() {
                long startTime = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public String rightButtonShow() {
                long startTime = System.currentTimeMillis();
                String string = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725455L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return string;
            }

            @Override
            public boolean onChangeValue(Context context, String obj) {
                long startTime = System.currentTimeMillis();
                try {
                    // Uses the same validation as the client-version entry, so null, empty or
                    // non-integer input ends in the catch. Unlike that entry there is no
                    // fixed-string check, so every accepted value is stored exactly as typed.
                    Integer.parseInt(obj);
                    if (TextUtils.isEmpty(obj)) {
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1689064725455L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return false;
                    }
                    ExternalPropsStore.getInstance().putValue(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064725455L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1689064725455L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return false;
                }
            }
        });

        // Items are appended in the order they were built, under a decoded menu title, and the
        // Activity is passed to the model.
        DebugModel build = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(debugModelItemSetAndroidId).appendItem(debugModelItemSetIMEI).appendItem(debugModelItemSetClientVersion).appendItem(debugModelItemSetScene).appendItem(debugModelItemSetUserId).appendItem(debugModelItemSetInternalVersion);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return build;
    }
}
