/*
 * Callback that receives one flag when an ad change finishes.
 */
package com.elvano.singlesdk.callback;

public interface AdChangeCallBack {
	 void onFinished(boolean isCurrent);
}
