/*
 * Callback interface with three event methods, for banner, full and Cp events, each passing an int
 * status and a Boolean load flag.
 */
package com.u3d.slingskiing.unityAndroid.AdListener;

public interface ImgCallBack {
    public void BannerAdvEventIsSuccess(int status,Boolean EventLoad);
    public void FullAdvEventIsSuccess(int status,Boolean EventLoad);
    public void  CpAdvEventIsSuccess(int status,Boolean EventLoad);
}
