/*
 * Listener interface with one method that receives a method string and a package path string.
 */
package com.u3d.slingskiing.unityAndroid.AdListener;

public interface OnListener {
    public void OnListener(String method, String PkgPath);
}
