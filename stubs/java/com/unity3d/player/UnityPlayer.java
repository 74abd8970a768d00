/*
 * Stand-in for the Unity engine's player class, which the game that loads this library brings.
 * The library only declares a field of this type.
 */
package com.unity3d.player;

public class UnityPlayer {
}
