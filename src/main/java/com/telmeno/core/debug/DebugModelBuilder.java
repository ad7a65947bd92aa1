/*
 * Builds a read-only diagnostics page of labelled rows for a debug panel, bound to the given
 * activity. buildDebugModel collects device, advertising, activation, network and location facts.
 * It wraps each fact as a DebugModelItem through DebugModelItemCopyFac and appends the items in a
 * fixed order. Most rows come from createDebugItem and are snapshots taken while buildDebugModel
 * runs. The IP/city row and the three activation rows work out their value inside defaultValue
 * instead, so they are evaluated whenever the item asks for it.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.deviceActivate.DeviceActivateBean;

import unnamed.DeviceInfo;
import com.blankj.utilcode.util.NetworkUtils;

/**
 * Has only static members; in this package, DebugPermissionLauncher calls buildDebugModel after
 * its permission is granted.
 */
class DebugModelBuilder {

    /**
     * Returns one DebugModel whose title comes from StringDecoder. Display order follows the
     * appendItem chain, not the order of creation: adId is built first but shown sixth. AdConfig
     * must already hold a context, mdid info, product id and channel, because these are read
     * directly while the rows are built.
     */
    static DebugModel buildDebugModel(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Product id row, appended after the empty-value row.
        DebugModelItem adId = createDebugItem(AdConfig.getProductId(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String uuidTitle;
        // the title depends on whether the uuid matches the device uuid
        if (DeviceInfo.getUniqueId(AdConfig.getContext()).equals(DeviceInfo.getAndroidId(AdConfig.getContext()))) {
            // Title used when the unique id and the Android id are equal strings. equals is called
            // on the unique id, so that id must not be null here.
            uuidTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Title used for any mismatch, including a null Android id.
            uuidTitle = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        // getUniqueId is read a second time instead of reusing the compared value, so the value
        // shown and the title choice come from two separate reads.
        DebugModelItem uuid = createDebugItem(DeviceInfo.getUniqueId(AdConfig.getContext()), uuidTitle);


        // The user service is looked up inside defaultValue, so this row reflects the login result
        // at the moment the item asks, not at build time.
        DebugModelItem currentIpAndCity = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        long currentTimeMillis = System.currentTimeMillis();
                        WxUserLoginResult wxUserLoginResult = com.telmeno.core.base.services.ServiceManager.getService(IUserService.class).getWxUserInfo();
                        // With no login result, a fixed decoded placeholder is shown and the call
                        // does not fail.
                        if (wxUserLoginResult == null) {
                            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l>1689064725453L){
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return s;
                        } else {
                            // IP and city appear on two lines. A null from either getter is
                            // rendered by string concatenation as the text "null".
                            String s = wxUserLoginResult.getCurrentIp() + "\n" + wxUserLoginResult.getCurrentCity();
                            long l = System.currentTimeMillis() - currentTimeMillis;
                            if (l>1689064725453L){
                                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return s;
                        }

                    }

                    @Override
                    public String showTitle() {
                        long currentTimeMillis = System.currentTimeMillis();
                        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l>1689064725453L){
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }
                });

        // OAID and CDID both come from AdConfig.getMdidInfo(), which is fetched again for each
        // row.
        DebugModelItem oaid = createDebugItem(AdConfig.getMdidInfo().getOaid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem cdid = createDebugItem(AdConfig.getMdidInfo().getCdid(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A row whose value is the empty string; only its title carries text.
        DebugModelItem blankItem = createDebugItem("", StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The activity is cast to Context to read the signature SHA-1 through AdConfig.
        DebugModelItem sha1 = createDebugItem(AdConfig.getSignatureSha1((Context) activity), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Fetched once and captured by the three rows below. If activation had no result at build
        // time, those rows show their fallback text even if a result arrives later.
        DeviceActivateBean deviceActivateBean = com.telmeno.core.deviceActivate.DeviceActivator.getInstance().getActivateResult();
        DebugModelItem isNatureChannel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                // isNatureChannel is turned into text with String.valueOf; a null bean gives a
                // decoded placeholder instead.
                String s = deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : String.valueOf(deviceActivateBean.isNatureChannel);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l>1689064725453L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }

            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l>1689064725453L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }
        });

        DebugModelItem activityChannel = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                // activityChannel is returned as is, so a bean with a null channel yields a null
                // value rather than the placeholder.
                String s = deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.activityChannel;
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l>1689064725453L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }

            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l>1689064725453L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }
        });

        DebugModelItem winningIdea = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                long currentTimeMillis = System.currentTimeMillis();
                // Same fallback rule as the channel row: the placeholder appears only when the
                // bean itself is null.
                String s = deviceActivateBean == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : deviceActivateBean.winningIdea;
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l>1689064725453L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }

            @Override
            public String showTitle() {
                long currentTimeMillis = System.currentTimeMillis();
                String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l>1689064725453L){
                    System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return s;
            }
        });

        // The privacy flag is read once at build time and shown as text through String.valueOf.
        DebugModelItem privacyHasAccept = createDebugItem(String.valueOf(com.telmeno.core.deviceActivate.g.getInstance().isAgreed()), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem agentKey = createDebugItem(AdConfig.getChannel(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each of the three connectivity rows maps a boolean to one of two decoded labels. The
        // Wi-Fi row reads DeviceInfo, while the other two read NetworkUtils.
        DebugModelItem isConnected = createDebugItem(NetworkUtils.isConnected() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem isWifiConnected = createDebugItem(DeviceInfo.isWifiConnected(AdConfig.getContext()) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        DebugModelItem isMobileConnected = createDebugItem(NetworkUtils.isMobileData() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})

        );
        // getLocation may return null, and then a placeholder replaces the coordinates. Otherwise
        // elements 0 and 1 are joined with a decoded separator.
        double[] wgs0 = DeviceInfo.getLocation(AdConfig.getContext());
        String wgs = wgs0 != null ? (wgs0[0] + StringDecoder.decode(new byte[]{}, new byte[]{}) + wgs0[1]) : StringDecoder.decode(new byte[]{}, new byte[]{});
        DebugModelItem lastLocation = createDebugItem(wgs, StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Display order is uuid, IP/city, OAID, CDID, the empty-value row, product id, SHA-1, the
        // three activation rows, privacy flag, channel, the three connectivity rows, and then
        // location.
        DebugModel item = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(uuid)
                .appendItem(currentIpAndCity)
                .appendItem(oaid)
                .appendItem(cdid)
                .appendItem(blankItem)
                .appendItem(adId)
                .appendItem(sha1)
                .appendItem(isNatureChannel)
                .appendItem(activityChannel)
                .appendItem(winningIdea)
                .appendItem(privacyHasAccept)
                .appendItem(agentKey)
                .appendItem(isConnected)
                .appendItem(isWifiConnected)
                .appendItem(isMobileConnected)
                .appendItem(lastLocation);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l>1689064725454L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }



    /**
     * Wraps two strings that are already computed; the anonymous ISettingCopy only returns the
     * captured values. The row is therefore a snapshot that never re-reads its source, and null
     * arguments pass through unchanged.
     */
    private static DebugModelItem createDebugItem(String defaultValueX, String showTitleX) {
        long currentTimeMillis = System.currentTimeMillis();
        DebugModelItem item = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        long currentTimeMillis = System.currentTimeMillis();
                        String s = defaultValueX;
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l>1689064725454L){
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }

                    @Override
                    public String showTitle() {
                        long currentTimeMillis = System.currentTimeMillis();
                        String s = showTitleX;
                        long l = System.currentTimeMillis() - currentTimeMillis;
                        if (l>1689064725454L){
                            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }
                });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l>1689064725454L){
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }
}
