package com.u3d.slingskiing.unityAndroid.Views;

import com.u3d.slingskiing.unityAndroid.AdListener.VideoCallBack;

/**
 * The game's side of the video ad: the game sets the callback, UnityVideo2Android calls it when a
 * video ends.
 */
public class Unity1Android {
    public static VideoCallBack videocallback;
}
