/*
 * Single-method callback interface that passes a File, named apkFile, to its implementer.
 */
package com.u3d.slingskiing.unityAndroid.AdListener;

import java.io.File;

public interface CallBack {
    public void ResultSuccess(File apkFile);
  }
