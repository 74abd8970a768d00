/*
 * Callback interface with one method, iKnow, which takes no arguments and returns nothing.
 */
package com.u3d.slingskiing.unityAndroid.AdListener;

public interface PrivacyCallBack {
    public void iKnow();
}
