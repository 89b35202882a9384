/*
 * Runs a sandbox payment: it shows the order in a confirm dialog, and on confirm it posts the
 * logged-in user's credentials and the order to the pay endpoint. The reply is then passed back
 * through IPlugPayCallBack. The credentials come from static fields on PluginLoginActivity, so a
 * login has to finish before a payment is confirmed. One instance is created lazily on the first
 * getInstance call and reused on every later call.
 */
package com.mellerel.demo.platform.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerel.framework.util.view.utils.DialogUtil;
import com.mellerel.framework.IHttpRequestJsonCallBack;
import com.mellerel.framework.MelleRelHttpApi;
import com.mellerel.framework.util.MelleRelLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlugPay {
	private static final String sLogTag = PlugPay.class.getName();
	
	private static PlugPay sPlugPay = null;
	// 弹出框组件
	public static RelativeLayout sPayView = null;
	public static EditText text1 = null;
	public static TextView text2 = null;
	public static AlertDialog sAlertDialog = null;
	
	public static PlugPay getInstance(){
		if (sPlugPay == null) {
			sPlugPay = new PlugPay();
		}
		return sPlugPay;
	}
	
	/**
	 * Only is_qa, order_id and amount reach the server. The product fields, pointRate, pointName
	 * and customData appear only in the dialog text. plugPayCallBack may be null, and each branch
	 * checks it before calling.
	 */
	public void showPayView(final Activity activity, final Boolean is_qa, final int amount,final String order_id,
			String productId, String productName, String productDesc,
			String pointRate, String pointName, String orderTitle,
			String customData,final IPlugPayCallBack plugPayCallBack) {
		String tipName = "本次充值信息：\n订单号： "+order_id+" ,\n"
				+ "amount： "+amount + " ,\n"
				+ "productId： "+productId+" ,\n"
				+ "productName： "+productName + " ,\n"
				+ "productDesc： "+productDesc + " ,\n"
				+ "pointRate： "+pointRate + " ,\n"
				+ "pointName： "+pointName + " ,\n"
				+ "customData： "+customData+" ,\n";
		DialogUtil.show(activity, orderTitle, tipName,
				new DialogUtil.onDefineListener() {

					@Override
					public void onClick() {
						final Map<String, String> payParam = new HashMap<>();
						// The credentials are read when the user taps confirm, not when the dialog
						// opens, so they reflect whatever login happened last.
						payParam.put("username", PluginLoginActivity.newUsername);
						payParam.put("password", PluginLoginActivity.newPassword);
						// 压测标识
						payParam.put("is_qa", (is_qa ? "1" : "0"));
						//订单号
						payParam.put("order_id", order_id);
						//金额
						payParam.put("money", ""+amount);
						// 日志中不输出密码
						Map<String, String> logParam = new HashMap<>(payParam);
						// The logged map is a copy, so removing the password here leaves the
						// request map unchanged.
						logParam.remove("password");
						MelleRelLog.d(sLogTag, "loginParam=" + logParam.toString());
						
						
						String url = Constants.PAY_URL;

						MelleRelDemoHttpApi httpApi = new MelleRelDemoHttpApi();
						httpApi.send(MelleRelHttpApi.MelleRelHttpMethod.POST, url, payParam,
								new IHttpRequestJsonCallBack() {

									@Override
									public void callBack(JSONObject jsonObj) {
										MelleRelLog.d(sLogTag,
												"MelleRelDemoHttpApi callBack jsonObj="
														+ jsonObj.toString());
										int code = 0;
										String msg = null;
										// If "status" or "desc" is missing or the reply is not
										// what is expected, the framework's JSON error code and
										// the exception message replace them.
										try {
											code = jsonObj.getInt("status");
											msg = jsonObj.getString("desc");
										} catch (Exception e) {
											e.printStackTrace();
											msg = e.getMessage();
											code = com.mellerel.framework.ErrorCode.LOGIN_VERIFY_JSON_ERROR;
										}
										// Status 0 counts as success, and the caller then gets the
										// whole JSON text instead of desc. For example, a reply of
										// {"status":0,"desc":"ok"} leads to onFinish(0, that full
										// string). Any other status shows a toast and passes desc
										// through.
										if (code == 0) {
											msg = jsonObj.toString();
											if(plugPayCallBack!=null){
												plugPayCallBack.onFinish(code, msg);
											}
										} else {
											Toast.makeText(
													activity.getApplicationContext(),
													"支付失败：msg="+msg,
													Toast.LENGTH_LONG).show();
											if(plugPayCallBack!=null){
												plugPayCallBack.onFinish(code, msg);
											}
										}
									}
								});
					}
				}, new DialogUtil.onCancelListener() {

					@Override
					public void onClick() {
						// Closing the dialog without confirming sends nothing to the server and
						// reports ERROR_CODE_PAY_CANCLE (-10289).
						if(plugPayCallBack!=null){
							plugPayCallBack.onFinish(ErrorCode.ERROR_CODE_PAY_CANCLE, "支付取消");
						}
					}
				
		});
	}
}
