/*
 * Single-method callback interface that passes one string value to its implementer.
 */
package com.u3d.slingskiing.unityAndroid.AdListener;

  public interface CalBack {
    public void setData(String data);
  }
