/*
 * Forwards each lifecycle step of the game activity to the KengSDK singleton, always after the
 * superclass handler, and hands this activity to init in onCreate.
 */
package com.dorletor.keng14;

import android.os.Bundle;

import org.haxe.lime.GameActivity;

import rentebex.core.KengSDK;

public class MainActivity extends GameActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KengSDK.getInstance().init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		KengSDK.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		KengSDK.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		KengSDK.getInstance().onDestroy();
	}
}
