/*
 * Receives the single JSON result of a MelleRelHttpApi request, whether success or error.
 */
package com.mellerel.framework;

import org.json.JSONObject;

public interface IHttpRequestJsonCallBack {
	void callBack(JSONObject response);
}
