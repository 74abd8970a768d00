/*
 * Callback interface with one method, ExtGame, which takes no arguments and returns nothing.
 */
package com.u3d.slingskiing.unityAndroid.AdListener;

public interface ExtGameCallBack {
    public void  ExtGame();
}
