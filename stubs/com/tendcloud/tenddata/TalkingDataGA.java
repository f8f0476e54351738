// Stand-in for the TalkingData game analytics SDK: keeps every call in the in-memory events list and logs it.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TalkingDataGA {

	/** Every call to the TalkingData stand-ins, as "name:arg1,arg2,...", in call order. */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public static void init(Context context, String appId, String channel) {
		record("init", appId, channel);
	}

	public static void onEvent(String eventId, Map<String, Object> data) {
		record("onEvent", eventId, data);
	}

	/** Adds "name:args" (arguments joined with ",") to events and logs it. */
	static void record(String name, Object... args) {
		StringBuilder event = new StringBuilder(name).append(':');
		for (int i = 0; i < args.length; i++) {
			if (i > 0) {
				event.append(',');
			}
			event.append(args[i]);
		}
		events.add(event.toString());
		Log.i("TalkingData", event.toString());
	}
}
