/*
 * Requests a new order id from the server. getOrderId packs the purchase details, the stored OSDK
 * config id and base64-encoded device data into POST parameters, sends them to the order-id URLs,
 * then parses the JSON reply and reports status, message and order id to the caller's callback. On
 * a non-success status the order id stays empty and the server's msg is passed on. On a malformed
 * reply the status becomes GET_ORDER_ID_JSON_ERROR.
 */
package com.mellerel.operator.framework.platform;

import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.operator.framework.ErrorCode;
import com.mellerel.operator.framework.IHttpRequestJsonCallBack;
import com.mellerel.operator.framework.MelleRelHttpApi;
import com.mellerel.operator.framework.MelleRelManager;
import com.mellerel.operator.framework.MelleRelPublicVariables;
import com.mellerel.operator.framework.MelleRelUrlManager;
import com.mellerel.operator.framework.data.PlatformConfig;
import com.elvano.android.framework.CryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MelleRelComImpl {

    private static final String sLogTag = "operator:" + MelleRelComImpl.class.getName();

    /**
     * 获取订单号
     *
     * @param payment_sdk_id 当前充值渠道ID
     * @param product_id     商品ID
     * @param callBack       将订单号回调
     */
    public static void getOrderId(int amount, String user_id, final String payment_sdk_id, String server_id, String device_id, String product_id,
                                  String product_name, String game_role_id, String time, final String custom_data, final IGetOrderIdCallBack callBack) {

        MelleRelLog.d(sLogTag, "getOrderId");

        MelleRelLog.d(sLogTag, "getOrderId: 开始拼接http参数");
        Map<String, String> payParam = new HashMap<String, String>();
        payParam.put("user_id", user_id);
        // Passes "0" as the default config id when reading it from PlatformConfig.
        payParam.put(MelleRelPublicVariables.OSDK_CONFIG_ID, PlatformConfig.getInstance().getData(MelleRelPublicVariables.OSDK_CONFIG_ID, "0"));
        payParam.put("payment_sdk_id", payment_sdk_id);
        // server_id must be non-null because isEmpty is called on it. An empty value is sent as
        // "1", so "" becomes "1", while "7" is sent unchanged.
        payParam.put("server_id", server_id.isEmpty() ? "1" : server_id);
        payParam.put("amount", String.valueOf(amount));
        payParam.put("device_id", device_id);
        payParam.put("version", "1.0");
        payParam.put("product_id", product_id);
        payParam.put("product_name", product_name);
        payParam.put("game_role_id", game_role_id);
        payParam.put("time", time);
        payParam.put("custom_data", custom_data);
        String result = MelleRelManager.getInstance().getDeviceData();
        // Device data is sent as base64 of its bytes in the platform default charset, not as plain
        // text.
        payParam.put("data", CryptUtils.base64Encode(result.getBytes()));
        MelleRelLog.d(sLogTag, "payParam=" + payParam.toString());
        String[] payUrls = MelleRelUrlManager.getInstance().getOrderIDUrls();
        MelleRelLog.d(sLogTag, "getOrderId: 拼接http参数结束，开始http请求");
        MelleRelHttpApi melleRelHttpApi = new MelleRelHttpApi();
        melleRelHttpApi.send(MelleRelHttpApi.MelleRelHttpMethod.POST, payUrls, payParam, new IHttpRequestJsonCallBack() {

            @Override
            public void callBack(JSONObject obj) {

                MelleRelLog.d(sLogTag, "getOrderId: http回调");
                String orderId = "";
                int status;
                String msg = "";
                try {
                    MelleRelLog.d(sLogTag, "getOrderId: 开始解析static msg orderid");
                    // A missing status, msg or orderId field raises JSONException. That replaces
                    // the status with GET_ORDER_ID_JSON_ERROR even when the server's own status
                    // was already read.
                    status = obj.getInt("status");
                    if (status != ErrorCode.SUCCESS) {
                        MelleRelLog.d(sLogTag, "getOrderId: 获取订单号失败");
                        msg = obj.getString("msg");
                    } else {
                        // On success msg stays empty and only the order id is filled.
                        orderId = obj.getString("orderId");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MelleRelLog.d(sLogTag, "getOrderId: 解析崩溃获取订单号失败");
                    status = ErrorCode.GET_ORDER_ID_JSON_ERROR;
                    msg = e.getMessage();
                }
                MelleRelLog.d(sLogTag, "json result :" + obj.toString() + ",status=" + status + ", msg=" + msg);


                // A null callBack is allowed; the reply is then only logged.
                if (callBack != null) {
                    MelleRelLog.d(sLogTag, "getOrderId: http回调");
                    callBack.callBack(status, msg, orderId);
                }
            }
        });
    }
}
