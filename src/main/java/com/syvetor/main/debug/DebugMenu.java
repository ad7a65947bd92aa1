/*
 * Assembles the debug settings page: buildDebugModel creates ten items from the change and edit
 * factories and appends them in a fixed order to one DebugModel. Most items save their value as a
 * string in the PropertyStore singleton under a decoded key. Several then clear every SpStore
 * store, show a toast and, two seconds later on the main thread, report the process kill to
 * MobclickAgent and restart the app through ProcessPhoenix so the new value is read at startup.
 * writeDebugValue is the shared sink for the device-related items: it stores the value, rewrites
 * one prefixed line in a file on external storage and may send a request keyed by another stored
 * integer.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.business.net.SessionStore;
import com.syvetor.business.utils.AppPrefs;
import unnamed.DeviceUtils;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.syvetor.business.utils.PropertyStore;
import com.syvetor.business.utils.SpStore;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequester;
import unnamed.AppConfig;
import unnamed.ChannelUtil;
import unnamed.MainThreadPoster;
import unnamed.TokenUtils;

/**
 * Builds the entries of the debug settings page.
 */
public class DebugMenu {
    /**
     * Creates a pick-one item with four choices that each carry a token string; the first token
     * comes from AppConfig.settingQ and the other three are decoded. The activity is captured so
     * the restart after a change can use it.
     */
    public static DebugModelItem buildNetworkEnvItem(final Activity activity) {
        final DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String> networkEnvSetting = new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {

            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // Builds the summary for the current selection: the label of whichever known token
                // equals the current token, then a newline and the raw token. When no known token
                // matches, the summary is only a newline followed by the token.
                StringBuilder stringBuilder=new StringBuilder();
                final String currToken = NetRequestParams.getTokenOrDefault(true);
                // The checks run top to bottom and stop at the first match, so at most one label
                // is ever appended.
                if (AppConfig.settingQ.equals(currToken)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));


                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currToken)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currToken)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(currToken)) {
                    stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                stringBuilder.append("\n").append(currToken);

                return stringBuilder.toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {

                // The order of adds is the order the choices appear on the change page; each
                // choice's data() is the token handed to onChangeValue.
                List<ExpandItem<String>> list = new ArrayList<>();
                list.add(new ExpandItem<String>() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return AppConfig.settingQ;
                    }
                });

                list.add(new ExpandItem<String>() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

                list.add(new ExpandItem<String>() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

                list.add(new ExpandItem<String>() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> data) {
                // Picking the entry that equals the current token returns here, so nothing is
                // cleared and no restart happens.
                String token = data.data();
                String currToken = NetRequestParams.getTokenOrDefault(true);
                if (currToken.equals(token)) {
                    return;
                }
                // The new token is saved first, then every SpStore store is cleared so values tied
                // to the previous environment are not carried into the restarted app.
                SessionStore.getInstance().setToken(token);
                //切换环境
                SpStore.clearAllStores(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                // The restart waits 2000 ms on the main thread so the toast is visible;
                // MobclickAgent.onKillProcess is called before ProcessPhoenix.triggerRebirth
                // restarts the process.
                MainThreadPoster.postToMainDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        };

        return new DebugModelItemChangeFac().createChangeItem(networkEnvSetting);
    }

    /**
     * Builds each item and chains them onto a new DebugModel, and the appendItem order is the
     * order the page lists them. Values such as the device id and getStoredValue() are read once
     * here, so an item shows what was current when the page was built.
     */
    public static DebugModel buildDebugModel(final Activity activity) {

        DebugModelItem networkEnvItem = buildNetworkEnvItem(activity);
        // Edit item for an integer setting kept in PropertyStore; input is accepted only when it
        // is empty or parses as an int.
        DebugModelItem vipNewPackage = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Empty input skips parsing and is stored as is, which clears the setting. For
                // example "12" is stored as "12", while "1a" shows a toast and returns false
                // without storing anything.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }
                PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
                ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String defaultValue() {
                // The null default means a key that was never set shows no value in the dialog.
                return PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Three-way choice whose integer data (0, 1 or 2) decides which string writeDebugValue
        // receives before the app restarts.
        DebugModelItem scriptSettingItem = new DebugModelItemChangeFac().createChangeItem(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String defaultChange() {
                // Derives the current label from the stored string: one label when it contains
                // both decoded markers, a second when it contains only the first, and a third
                // otherwise, including when the key is unset and the default "" is read.
                String value = PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (value != null && value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    } else {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                } else {
                    return StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                List<ExpandItem<Integer>> list = new ArrayList<>();
                list.add(new ExpandItem<Integer>() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 0;
                    }
                });

                list.add(new ExpandItem<Integer>() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 1;
                    }
                });

                list.add(new ExpandItem<Integer>() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public Integer data() {
                        return 2;
                    }
                });
                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> data) {
                // Choice 0 passes "", which writeDebugValue turns into a line with no value;
                // choices 1 and 2 append different decoded suffixes to the Android id before
                // writing.
                switch (data.data()) {
                    case 0:
                        writeDebugValue("");
                        break;
                    case 1:
                        String deviceIdValue = DeviceUtils.getAndroidId(context) + StringDecoder.decode(new byte[]{}, new byte[]{});
                        writeDebugValue(deviceIdValue);
                        break;
                    case 2:
                        String deviceIdValue2 = DeviceUtils.getAndroidId(context) + StringDecoder.decode(new byte[]{}, new byte[]{});
                        writeDebugValue(deviceIdValue2);
                    default:
                }
                //切换环境
                SpStore.clearAllStores(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                // Same clear, toast and delayed restart as the network item, so the new value is
                // read by a fresh process.
                MainThreadPoster.postToMainDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Jump item whose initial text is getStoredValue() as read when the page is built; input
        // that is empty or an int is saved through storeValue, and no restart follows.
        DebugModelItem debugModelItem = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                getStoredValue(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                // Same empty-or-integer check as the other numeric items; a non-numeric value
                // shows a toast and returns false before storeValue is reached.
                if (!TextUtils.isEmpty(value)) {
                    try {
                        Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                }
                storeValue(value);
                return true;
            }
        });

        // Read once from the application and used as the starting text of the three device items
        // below; the first of them shows it passed through TokenUtils.encodeCode.
        String deviceId = NetRequestParams.getDeviceId(SystemHelper.getApplication());
        DebugModelItem devicesetting = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                TokenUtils.encodeCode(deviceId),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                // The typed text is turned back into a device id by TokenUtils.generateToken; an
                // empty result shows a toast and neither writes nor restarts.
                String deviceId = TokenUtils.generateToken(value);
                if (TextUtils.isEmpty(deviceId)) {
                    ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                } else {
                    writeDebugValue(deviceId);
                    //切换环境
                    SpStore.clearAllStores(activity);
                    ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    MainThreadPoster.postToMainDelayed(() -> {
                        MobclickAgent.onKillProcess(activity.getApplicationContext());
                        ProcessPhoenix.triggerRebirth(activity);
                    }, 2000L);
                }
                return false;
            }
        });


        DebugModelItem devicesettingAddress = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                deviceId,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                // Input equal to a decoded sentinel is written as "", any other text is written as
                // typed, and then the app restarts.
                writeDebugValue(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ? "" : value);
                //切换环境
                SpStore.clearAllStores(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThreadPoster.postToMainDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
                return false;
            }
        });

        DebugModelItem devicesettingAddress1 = DebugModelItemEditFac.createJumpItem(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                deviceId,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        ) {
            @Override
            public boolean onChangeValue(Context context, String value) {
                // Three cases: the decoded sentinel clears the value, empty input is replaced by
                // the current time as a millisecond count in text, and any other text is written
                // unchanged.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                    value = "";
                } else if (TextUtils.isEmpty(value)) {
                    value = String.valueOf(System.currentTimeMillis());
                }
                writeDebugValue(value);
                //切换环境
                SpStore.clearAllStores(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                MainThreadPoster.postToMainDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.triggerRebirth(activity);
                }, 2000L);
                return false;
            }
        });

        // Shows ChannelUtil's channel for the application as the current value. Non-empty input is
        // stored, with the decoded sentinel stored as "" instead; empty input returns false and
        // stores nothing.
        DebugModelItem channelItem = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
                PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value) ? "" : value);
                ToastUtils2.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String defaultValue() {
                return ChannelUtil.getChannel(SystemHelper.getApplication());
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // Edits AppPrefs' retry count: for example "3" calls setRetryCount(3), empty input returns
        // false silently and non-numeric input returns false after a toast.
        DebugModelItem authorizeEffectTime = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
                int intValue;
                try {
                    intValue = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    ToastUtils2.show(SystemHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                AppPrefs.getInstance().setRetryCount(intValue);
                ToastUtils2.show(SystemHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String defaultValue() {
                // Concatenating with "" turns the stored int into display text for the dialog.
                return "" + AppPrefs.getInstance().getRetryCount();
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });


        // Integer setting kept in PropertyStore as text. Saving String.valueOf of the parsed int
        // normalises the input, so "007" and "+7" are both stored as "7"; the default shown when
        // unset is "0".
        DebugModelItem switchToBigVideo = new DebugModelItemEditFac().createEditItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
                int valueInt;
                try {
                    valueInt = Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    ToastUtils2.show(SystemHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return false;
                }
                PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(valueInt));
                ToastUtils2.show(SystemHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String defaultValue() {
                return PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(0));
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // The page is created against the application context, not the activity, and titled with a
        // decoded string.
        return DebugModel.newDebugModel(SystemHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(networkEnvItem)
                .appendItem(vipNewPackage)
                .appendItem(scriptSettingItem)
                .appendItem(debugModelItem)
                .appendItem(devicesetting)
                .appendItem(devicesettingAddress)
                .appendItem(devicesettingAddress1)
                .appendItem(channelItem)
                .appendItem(authorizeEffectTime)
                .appendItem(switchToBigVideo);
    }

    /**
     * Returns the value the jump item edits, or "" when it is unset; buildDebugModel uses it as
     * that item's starting text.
     */
    public static String getStoredValue() {
        return PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Writes without any check; the only caller validates the input first.
     */
    private static void storeValue(String value) {
        PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * Saves a device-related value in three steps: PropertyStore, one line in a file on external
     * storage, then an optional request driven by another stored value. It does not restart the
     * app; each caller does that itself afterwards.
     */
    private static void writeDebugValue(String deviceIdValue) {
        // Stored before normalisation, so PropertyStore keeps the raw value even when the file
        // line below is written with "".
        PropertyStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceIdValue);

        // Empty input or the decoded sentinel leaves the file line with nothing after its
        // separator.
        if (TextUtils.isEmpty(deviceIdValue) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceIdValue)) {
            deviceIdValue = "";
        }

        // The path is the external storage root plus a decoded relative path. Missing parent
        // folders and the file are created first; if creation fails, the read below throws and the
        // buffer starts empty.
        String filePath = Environment.getExternalStorageDirectory().
                getPath() + StringDecoder.decode(new byte[]{}, new byte[]{});
        File devFile = new File(filePath);
        if (!devFile.exists()) {
            devFile.getParentFile().mkdirs();
            try {
                //noinspection ResultOfMethodCallIgnored
                devFile.createNewFile();
            } catch (IOException e) {

            }
        }

        // keep every line except the one this method rewrites
        StringBuilder sb = new StringBuilder();
        // Lines that start with AdSdk.getTestDeviceId() are dropped, so repeated calls leave a
        // single such line instead of piling up; every other line is copied with a trailing
        // newline.
        try (BufferedReader br = new BufferedReader(new FileReader(devFile))) {
            String nextLine;
            while ((nextLine = br.readLine()) != null) {
                if (nextLine.startsWith(com.telmeno.core.adcore.core.AdSdk.getTestDeviceId())) continue;
                sb.append(nextLine).append("\n");
            }
        } catch (Exception e) {
            // an unreadable file is rewritten from scratch
        }
        // The replacement line goes last with no trailing newline: the prefix, a decoded
        // separator, then the value, such as an Android id plus the suffix chosen above.
        sb.append(com.telmeno.core.adcore.core.AdSdk.getTestDeviceId()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(deviceIdValue);

        // Passing false opens the file for overwrite, so the buffer replaces the old contents
        // entirely; a write failure is only printed.
        try (BufferedWriter br = new BufferedWriter(new FileWriter(devFile, false))) {
            br.write(sb.toString());
            br.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-empty stored value is parsed as an int and sent through ApiRequester with two null
        // arguments. A non-numeric value throws NumberFormatException, which is caught and
        // printed, and the file write above stays in place.
        String validToken = PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);


        if (!TextUtils.isEmpty(validToken)) {
            try {
                ApiRequester.getInstance().sendRequestWithParam(Integer.parseInt(validToken), null,
                        null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
