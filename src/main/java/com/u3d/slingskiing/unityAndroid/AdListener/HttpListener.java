package com.u3d.slingskiing.unityAndroid.AdListener;

/**
 * Callback for an HTTP request's outcome: status code, body and error text.
 */
public interface HttpListener {
  /**
   * 请求结果回调
   *
   * @param code     请求返回code
   * @param response 请求返回content
   * @param error    请求返回错误
   */
  void onResult(int code, String response, String error);
}
