/*
 * Shows the start screen with two text links and two start controls. The links open bundled HTML
 * agreement pages in a WebViewAlert dialog. Both start controls share startGame, which launches
 * the activity named in the manifest metadata and closes this screen.
 */
package rentebex.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import rentebex.baseframe.kengsdk.R;
import rentebex.dialog.WebViewAlert;
import rentebex.utils.Utils;

public class GameStartActivity extends KengBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Utils.init(this) runs before the layout and before any Utils call made from the click
		// handlers below.
		Utils.init(this);
		setContentView(R.layout.v2_gamestart);
		TextView main_pro=findViewById(R.id.sxk_public);
		main_pro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebViewAlert.show("file:///android_asset/sxk_public.html","【史小坑游戏】用户协议");
			}
		});
		TextView main_pri=findViewById(R.id.sxk_private);
		main_pri.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebViewAlert.show("file:///android_asset/sxk_private.html","【史小坑游戏】隐私协议");
			}
		});
		TextView main_button=findViewById(R.id.startgame2);
		main_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startGame();
			}
		});
		ImageView main_start=findViewById(R.id.startgame);
		main_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startGame();
			}
		});
	}
	/**
	 * The target class comes from the "KENG_ACTIVITY" metadata key, and finish() removes this
	 * screen so Back from the game does not return to it.
	 */
	private void startGame() {
		Utils.runActivity(Utils.getMetaDataKey("KENG_ACTIVITY"));
		finish();
	}
}
