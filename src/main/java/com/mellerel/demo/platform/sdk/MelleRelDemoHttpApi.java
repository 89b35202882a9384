package com.mellerel.demo.platform.sdk;

import com.mellerel.framework.MelleRelHttpApi;

/**
 * 母包插件使用的网络请求，即框架的MelleRelHttpApi。
 */
public class MelleRelDemoHttpApi extends MelleRelHttpApi {
}
