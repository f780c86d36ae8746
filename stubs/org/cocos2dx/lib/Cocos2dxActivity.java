// Stand-in for the Cocos2d-x engine's activity: keeps the context, loads the game's native library
// and shows the view that onCreateView() returns. The engine itself (renderer, game loop) is not here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	private static Context sContext;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
		try {
			// As the engine does: the library's name is the activity's android.app.lib_name meta-data.
			Bundle meta = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
			System.loadLibrary(meta.getString("android.app.lib_name"));
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
