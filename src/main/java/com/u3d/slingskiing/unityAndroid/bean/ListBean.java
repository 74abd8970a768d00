/*
 * Declares an empty class with no fields or methods, so its instances carry no state.
 */
package com.u3d.slingskiing.unityAndroid.bean;

public class ListBean {
}
