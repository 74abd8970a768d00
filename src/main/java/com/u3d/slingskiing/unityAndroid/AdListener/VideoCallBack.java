/*
 * Callback interface with two methods that both take an int status, one with an int event name and
 * the other with a Boolean flag.
 */
package com.u3d.slingskiing.unityAndroid.AdListener;

public interface VideoCallBack {
    public void  DlgAdvEventIsSuccess(int status,int EventName);
    public void  DlgAdvEventEnd(int status,Boolean isload);
}
