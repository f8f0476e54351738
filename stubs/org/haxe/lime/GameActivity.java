// Stand-in for the Lime (Haxe) game engine's activity: a plain android.app.Activity.
package org.haxe.lime;

import android.app.Activity;

public class GameActivity extends Activity {
}
