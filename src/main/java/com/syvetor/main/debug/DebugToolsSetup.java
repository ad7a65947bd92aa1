/*
 * Collects diagnostic text from the CheckInfoManager singleton and shows it in a debug-tools panel
 * as four copyable items. They hold every check item, the standard info string, the status items
 * whose status is Integer.MIN_VALUE, and the remaining status items. The constructor initialises
 * the manager with the activity, so an instance must exist before showDebugPanel is called. Each
 * showDebugPanel call builds fresh items and adds a new model to the DebugTools singleton before
 * showing it.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

/*package*/ class DebugToolsSetup {

    /**
     * The checker field initialiser runs before this body, so checker is already set here even
     * though it is declared below.
     */
    public DebugToolsSetup(Activity activity) {
        checker.init(activity);
    }

    private final com.telmeno.core.debug.check.CheckInfoManager checker = com.telmeno.core.debug.check.CheckInfoManager.getInstance();

    void showDebugPanel() {
        final DebugModelItem item = new DebugModelItemCopyFac().create(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String defaultValue() {
                        // Each item adds a newline and then either its content alone, when the
                        // title is empty, or the title, a decoded separator and the content. With
                        // an empty-title item holding A and then title T with content B, the text
                        // after trim is A, a newline, then T, the separator and B.
                        StringBuilder msg = new StringBuilder();
                        for (com.telmeno.core.debug.check.CheckInfoItem infoItem : checker.getItems()) {
                           if (TextUtils.isEmpty(infoItem.title)) {
                               msg.append('\n');
                               msg.append(infoItem.content);
                           } else {
                               msg.append('\n');
                               msg.append(infoItem.title);
                               msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                               msg.append(infoItem.content);
                           }
                        }
                        // The trim strips the leading newline, and an empty item list gives an
                        // empty string.
                        return msg.toString().trim();
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        final DebugModelItem item1 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                return com.telmeno.core.standard.StandardInfo.getInfo();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        final DebugModelItem item2 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder msg = new StringBuilder();
                for (com.telmeno.core.debug.check.CheckInfoItem infoItem : checker.getStatusItems()) {
                    // Keeps only status items marked Integer.MIN_VALUE; item3 takes every other
                    // status item, so the two lists split getStatusItems with no overlap.
                    if (infoItem.status != Integer.MIN_VALUE) continue;
                    if (TextUtils.isEmpty(infoItem.title)) {
                        msg.append('\n');
                        msg.append(infoItem.content);
                    } else {
                        msg.append('\n');
                        msg.append(infoItem.title);
                        msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        msg.append(infoItem.content);
                    }
                }
                return msg.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        final DebugModelItem item3 = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {
                StringBuilder msg = new StringBuilder();
                for (com.telmeno.core.debug.check.CheckInfoItem infoItem : checker.getStatusItems()) {
                    if (infoItem.status == Integer.MIN_VALUE) continue;
                    if (TextUtils.isEmpty(infoItem.title)) {
                        msg.append('\n');
                        msg.append(infoItem.content);
                    } else {
                        msg.append('\n');
                        msg.append(infoItem.title);
                        msg.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        msg.append(infoItem.content);
                    }
                }
                return msg.toString().trim();
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });
        // Items are appended in the order they were built, so the full check list comes first.
        DebugModel model = DebugModel
                .newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(item)
                .appendItem(item1)
                .appendItem(item2)
                .appendItem(item3)
                ;
        // getInstance receives the application from Utils, the same context the model was created
        // with.
        com.telmeno.core.debugtools.DebugTools.getInstance(Utils.getApp()).addModel(model).show();

    }
}
