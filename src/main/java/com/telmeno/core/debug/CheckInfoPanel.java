/*
 * Builds a debug panel of four copyable text items that report the results held by a
 * CheckInfoManager, and shows it through DebugTools. The constructor calls init on the manager
 * with the activity, so a panel must exist before show builds items that read the manager's lists.
 * show creates the items, appends them to one DebugModel in a fixed order and passes that model to
 * the DebugTools instance, which displays it. The first item lists every check entry and the
 * second shows a standard info string. The last two split the status entries by whether their
 * status equals Integer.MIN_VALUE.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debug.check.CheckInfoItem;
import com.telmeno.core.debug.check.CheckInfoManager;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;

// Every method prints its elapsed time when it exceeds the threshold.
class CheckInfoPanel {
    /**
     * Fetched once when the panel is built; every item created in show reads its entries through
     * this reference, not through its own copy of the data.
     */
    private final CheckInfoManager checkInfoManager = CheckInfoManager.getInstance();

    /**
     * init runs here rather than in show, so the manager already holds the activity before any
     * item's defaultValue reads getItems or getStatusItems.
     */
    public CheckInfoPanel(Activity activity) {
        checkInfoManager.init(activity);
    }

    /**
     * Each call builds four new items and adds a new model to DebugTools, so calling show twice
     * adds two models rather than reusing the first.
     */
    void show() {
        long start = System.currentTimeMillis();
        // The first item's value joins every entry from getItems, one entry per line.
        DebugModelItem copyItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        long start = System.currentTimeMillis();
                        // The title is a decoded constant, and the timing around it measures only
                        // the decode call.
                        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long end = System.currentTimeMillis();
                        if(end - start > 1689064725451L){
                            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }

                    @Override
                    public String defaultValue() {
                        long start = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        // An entry whose title is null or empty (TextUtils.isEmpty) contributes
                        // only its content. Any other entry contributes its title, a decoded
                        // separator and its content. Example: entries ("A", "1") and ("", "2")
                        // build "\nA<sep>1\n2".
                        for (CheckInfoItem checkInfoItem : checkInfoManager.getItems()) {
                            if (TextUtils.isEmpty(checkInfoItem.title)) {
                                builder.append('\n');
                                builder.append(checkInfoItem.content);
                            } else {
                                builder.append('\n');
                                builder.append(checkInfoItem.title);
                                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                builder.append(checkInfoItem.content);
                            }
                        }
                        // trim removes the newline written before the first entry, plus any
                        // trailing whitespace. The example above becomes "A<sep>1\n2", and an
                        // empty list gives "".
                        String s = builder.toString().trim();
                        long end = System.currentTimeMillis();
                        if(end - start > 1689064725451L){
                            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }
                });
        DebugModelItem standardItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        long start = System.currentTimeMillis();
                        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long end = System.currentTimeMillis();
                        if(end - start > 1689064725451L){
                            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }

                    @Override
                    public String defaultValue() {
                        long start = System.currentTimeMillis();

                        // The second item passes StandardInfo.getInfo through unchanged, with no
                        // per-line formatting.
                        String s = com.telmeno.core.standard.StandardInfo.getInfo();
                        long end = System.currentTimeMillis();
                        if(end - start > 1689064725451L){
                            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }
                });

        DebugModelItem okItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        long start = System.currentTimeMillis();
                        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long end = System.currentTimeMillis();
                        if(end - start > 1689064725451L){
                            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }

                    @Override
                    public String defaultValue() {
                        long start = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        // Only status entries whose status is exactly Integer.MIN_VALUE are kept
                        // here. The error item below keeps the rest, so each status entry lands in
                        // exactly one of the two items.
                        for (CheckInfoItem checkInfoItem : checkInfoManager.getStatusItems()) {
                            if (checkInfoItem.status != Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(checkInfoItem.title)) {
                                builder.append('\n');
                                builder.append(checkInfoItem.content);
                            } else {
                                builder.append('\n');
                                builder.append(checkInfoItem.title);
                                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                builder.append(checkInfoItem.content);
                            }
                        }
                        // Trimmed in the same way as the first item, so a list with no matching
                        // entries yields "".
                        String s = builder.toString().trim();
                        long end = System.currentTimeMillis();
                        if(end - start > 1689064725451L){
                            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }
                });

        DebugModelItem errItem = new DebugModelItemCopyFac()
                .create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        long start = System.currentTimeMillis();
                        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
                        long end = System.currentTimeMillis();
                        if(end - start > 1689064725451L){
                            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }

                    @Override
                    public String defaultValue() {
                        long start = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        for (CheckInfoItem checkInfoItem : checkInfoManager.getStatusItems()) {
                            // This is the complement of the test in the ok item: any status other
                            // than Integer.MIN_VALUE, including 0 and negative values, counts as
                            // an error entry.
                            if (checkInfoItem.status == Integer.MIN_VALUE) {
                                continue;
                            }
                            if (TextUtils.isEmpty(checkInfoItem.title)) {
                                builder.append('\n');
                                builder.append(checkInfoItem.content);
                            } else {
                                builder.append('\n');
                                builder.append(checkInfoItem.title);
                                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                builder.append(checkInfoItem.content);
                            }
                        }
                        String s = builder.toString().trim();
                        long end = System.currentTimeMillis();
                        if(end - start > 1689064725451L){
                            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return s;
                    }
                });
        // The model title is decoded. appendItem returns the model, which allows the chain; the
        // items are added in the order copy, standard, ok, error.
        DebugModel model = DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(copyItem)
                .appendItem(standardItem)
                .appendItem(okItem)
                .appendItem(errItem);
        // DebugTools is obtained with the application context instead of the activity. addModel
        // returns the tools instance, so show runs right after the model is registered.
        DebugTools
                .getInstance(Utils.getApp())
                .addModel(model)
                .show();
        long end = System.currentTimeMillis() ;
        if(end - start > 1689064725451L){
            System.out.println(end - start +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
