/*
 * Builds the debug-tools model for the main module from four button items, each with a decoded
 * label: route navigation, account login, Alipay login and the ad-show screen. Every handler uses
 * the activity passed to createModel for toasts and launching, while the model itself is created
 * on the application from SystemHelper. Both login buttons call the account service from
 * ServiceRouter and report each outcome as a toast. After a successful authorisation the Alipay
 * flow sends a second request through the main service.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceCallback;
import unnamed.ServiceRouter;
import unnamed.UserProfile;

public class DebugModelFactory {

    /**
     * Each call creates new item objects and a new model; nothing is cached between calls.
     */
    public DebugModel createModel(final Activity activity){
        final DebugModelItem buttonItem = new DebugModelItemButtonFac().createButtonItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                 ARouter.getInstance()
                         .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .navigation();
            }
        });
        final DebugModelItem buttonItem1 = new DebugModelItemButtonFac().createButtonItem(
                new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // Each callback calls super before showing its own short toast, so the
                        // ServiceCallback base behaviour still runs for success, failure and
                        // cancel.
                        ServiceRouter.getInstance().getAccountService().login(activity, new ServiceCallback() {
                            @Override
                            public void onSuccess(UserProfile userProfile) {
                                super.onSuccess(userProfile);
                                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onFailure(String errorReason) {
                                super.onFailure(errorReason);
                                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onCancel() {
                                super.onCancel();
                                Toast.makeText(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
        final DebugModelItem buttonItem2 = new DebugModelItemButtonFac().createButtonItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Uses the captured activity rather than the context argument to start the ad test
                // screen.
                activity.startActivity(new Intent(activity, DebugAdShowActivity.class));
            }
        });
        final DebugModelItem buttonItem3 = new DebugModelItemButtonFac().createButtonItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Here the context argument, not the activity, is handed to loginWithAlipay, while
                // the toasts below still use the activity.
                ServiceRouter.getInstance().getAccountService().loginWithAlipay(context, new AlipayAuthCallback() {
                    @Override
                    public void onSuccess(AlipayAuthBean alipayAuthBean) {
                        try {
                            // Fetching the service and starting requestAlipayAuth share one try,
                            // so an exception from either is caught below and shown as a toast
                            // instead of leaving the callback.
                            IMainService service = ServiceRouter.getInstance().getMainService();
                            Response.Listener<JSONObject> resListener = response -> {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            };
                            // On a Volley error the toast shows a JSON object with the error
                            // message and the value 0 under two decoded keys; a message of timeout
                            // gives an object holding timeout and 0. If the message is null,
                            // org.json removes that key and only the 0 remains.
                            service.requestAlipayAuth(alipayAuthBean, resListener, (VolleyError error) -> {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getMessage());
                                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                ToastUtils2.show(activity, jsonObject.toString());
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Same shape as the error toast, but with a decoded constant as the
                            // message.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                            } catch (JSONException err) {
                                // If a put fails the exception is printed, and whatever was
                                // already added is still shown.
                                err.printStackTrace();
                            }
                            ToastUtils2.show(activity, jsonObject.toString());
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // A null errMsg makes put drop the key, so the toast shows only the 0
                            // entry.
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errMsg);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils2.show(activity, jsonObject.toString());
                    }

                    @Override
                    public void onCancel() {
                        // Cancel is reported in the same shape as a failure, with a decoded
                        // constant as the message and 0.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils2.show(activity, jsonObject.toString());
                    }
                });
            }
        });
        // Items are appended in the order 0, 1, 3, 2, so the ad-show button goes in after the
        // Alipay button even though it was built before it.
        DebugModel model = DebugModel
                .newDebugModel(SystemHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(buttonItem)
                .appendItem(buttonItem1)
                .appendItem(buttonItem3)
                .appendItem(buttonItem2)
                ;
        return model;
    }

}
