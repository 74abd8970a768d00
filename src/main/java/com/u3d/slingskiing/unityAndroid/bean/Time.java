/*
 * Holds one package-visible long start value behind a plain getter and setter.
 */
package com.u3d.slingskiing.unityAndroid.bean;

public class Time {

	long startTime;

	public long getStartTime ()
	{
		return startTime;
	}

	public void setStartTime (long startTime)
	{
		this.startTime = startTime;
	}
}
